package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

/**
 * Body of the nav drawer scaffold, drawn by [ScreenNavDrawerBody]: the drawer nav graph (Home,
 * Locations, Triggers, About us, Feedback) on [navHostController], with the network ticker drawn
 * over it at the bottom. The screens share [vmHome]; Home opens the drawer through the scaffold
 * state kept in [vmHome], the same one [onHomeIconPress] opens. The caller pads for the bottom
 * bar, so no padding is handed on.
 */
@Composable
fun WeatherNavGraph(
    navHostController: NavHostController,
    onHomeIconPress: () -> Unit,
    vmHome: VmHome,
    context: Context,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    ScreenNavDrawerBody(navHostController, vmHome, scope, vmHome.customState.value, context)(PaddingValues())
}
