/*
 * Renders a white bottom navigation bar with one item per BottomBarItem entry, highlighting the
 * entry whose direction equals the destination observed from the controller. On each click, the
 * entry's analytics type is logged and onHomeClick runs when the first entry is tapped while home
 * is showing. The click then either goes to onCustomClickListener or navigates the controller,
 * depending on the entry's autoClick flag.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.navigation.popBackStack
import com.ramcosta.composedestinations.navigation.popUpTo
import com.ramcosta.composedestinations.utils.isRouteOnBackStack
import com.torsatro.pakweather.weathertoday.compose.appCurrentDestinationAsState
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.TypedDestination
import com.torsatro.pakweather.weathertoday.compose.ui.theme.dock_color
import com.torsatro.pakweather.weathertoday.compose.ui.theme.indicator_color

/**
 * The default controller is built from the composition's context, so selection and back stack
 * reflect the app's graph only when the caller passes the real NavHostController.
 */
@Composable
fun BottomBar(
    controller: NavHostController = NavHostController(LocalContext.current),
    onCustomClickListener: (BottomBarItem) -> Unit = {},
    onHomeClick: () -> Unit= {}
) {
    // Delegated state, so the bar recomposes and moves the selection whenever the controller's
    // destination changes.
    val currentDestination: TypedDestination<*>? by controller.appCurrentDestinationAsState()
    // Remembered so the same interaction source survives recompositions and feeds the ripple
    // indication below.
    val interaction = remember { MutableInteractionSource() }
    val rippleColor: Color = Color.Red
    val shape = RoundedCornerShape(16.dp)
    BottomNavigation(
        backgroundColor = Color.White
    ) {
        val context = LocalContext.current
        // Items follow enum declaration order, so index 0 is the first declared entry, which the
        // home-reselect check relies on.
        BottomBarItem.values().forEachIndexed { index, screen ->
            val selected = currentDestination == screen.direction
            // Read at composition time and captured by the click lambda below.
            val isOnBackStack: Boolean = controller.isRouteOnBackStack(screen.direction)
            val clicked: () -> Unit = {
                screen.analyticsType.log()
                if (currentDestination == ScreenHomeDestination && index==0) {
                    // Runs before the navigation branch, so a home reselect fires this callback
                    // and also the entry's normal handling.
                    onHomeClick()
                }
                if (!screen.autoClick) {
                    // Entries with autoClick false skip all controller navigation and leave the
                    // outcome to the caller.
                    onCustomClickListener(screen)
                } else if (isOnBackStack)  {
                    // Already on the stack: pop back to it but keep it, instead of pushing a
                    // second copy.
                    controller.popBackStack(screen.direction, inclusive = false)
                } else {
                    controller.navigate(screen.direction) {
                        // Pop up to the home destination to
                        // avoid building up a large stack of destinations
                        // on the back stack as users select items
                        popUpTo(ScreenHomeDestination) {
                            // Saves the state of destinations popped above home so restoreState
                            // can bring it back when that item is chosen again.
                            saveState = true
                            inclusive = false
                        }
                        // Avoid multiple copies of the same destination when
                        // reselecting the same item
                        launchSingleTop = true
                        // Restore state when reselecting a previously selected item
                        restoreState = true
                    }
                }
            }

            // Selected items use dock_color and unselected ones use indicator_color.
            BottomNavigationItem(
                modifier = Modifier.indication(interaction, ripple(bounded = false, radius = 8.dp, color = rippleColor)),
                icon = {
                    Icon(
                        painter = painterResource(id = screen.iconId),
                        contentDescription = stringResource(id = screen.label),
                        modifier = Modifier
                            .size(24.dp)
                            .padding(bottom = 4.dp)
                    )
                },
                selected = selected,
                onClick = clicked,
                selectedContentColor = dock_color,
                unselectedContentColor = indicator_color
            )
        }
    }
}

@Preview
@Composable
private fun PreviewScreenBottomNav() {
}
