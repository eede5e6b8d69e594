/*
 * Composable content for the Feedback destination: it renders ScreenFeedback and wires its toolbar
 * icon to a back-stack pop on the given NavHostController.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.scope.DestinationScope

class FeedbackScreenContent(
    private val vanillaNavigator: NavHostController
) : @Composable (DestinationScope<Unit>) -> Unit {
    @Composable
    override fun invoke(scope: DestinationScope<Unit>) = with(scope) {
        // A new pop action is built on each call of invoke; it holds only the controller
        // reference.
        ScreenFeedback(
            onToolbarIconClick = FeedbackPopBackAction(
                vanillaNavigator = vanillaNavigator
            )
        )
    }
}
