/*
 * Starts the Subscribe login flow from a sign-up sheet: sets the flow type, navigates to the
 * login-number screen with the sheet's msisDn, flags the success sheet and logs a sign-in event.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.alerts.BottomSheetScreen
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginNumberDestination
import com.torsatro.pakweather.weathertoday.compose.start.LoginFlowType
import com.torsatro.pakweather.weathertoday.dialogs.Constants

class SubscribeAndNavigate(
    private val navController: DestinationsNavigator?,
    private val currentSheet: BottomSheetScreen,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        LoginFlowType.setFlow(LoginFlowType.Subscribe())
        // currentSheet must be a SheetBeginSignUp or the cast throws; a null navigator skips
        // navigation while the later steps still run.
        navController?.navigate(ScreenLoginNumberDestination((currentSheet as BottomSheetScreen.SheetBeginSignUp).msisDn))

        // Set whether or not navigation happened, since it does not depend on navController.
        Constants.showSuccessSheet = true
        AnalyticsType.SIGN_IN.log(context)
    }

}
