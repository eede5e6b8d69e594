/*
 * Hosts the app's navigation inside a modal bottom sheet layout. It resolves the current
 * destination, then creates a bottom sheet navigator and registers it with the passed
 * NavHostController. The file also adds a debug helper that prints a back stack as destination
 * class names with suffixes taken from each entry's text form.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.plusAssign
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.ramcosta.composedestinations.annotation.Destination
import com.torsatro.pakweather.weathertoday.compose.NavGraphs
import com.torsatro.pakweather.weathertoday.compose.appCurrentDestinationAsState
import com.torsatro.pakweather.weathertoday.compose.appDestination
import com.torsatro.pakweather.weathertoday.compose.startAppDestination
import java.util.Arrays

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class,
    androidx.compose.foundation.ExperimentalFoundationApi::class,
    ExperimentalMaterialNavigationApi::class)
@Composable
fun PlaygroundScaffold(navController: NavHostController,
                       scaffoldState: ScaffoldState,
                       topBar: @Composable (destination: Destination) -> Unit,
                       bottomBar: @Composable (destination: Destination) -> Unit,
                       drawerContent: @Composable (ColumnScope.(destination: Destination) -> Unit),
                       content: @Composable (padding: PaddingValues) -> Unit) {
    // Falls back to the root graph's start destination while the current destination state holds
    // null.
    val destination = navController.appCurrentDestinationAsState().value ?: NavGraphs.root.startAppDestination
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    // Registering the navigator with the controller's provider lets bottom-sheet destinations be
    // shown by the layout below, which is bound to the same navigator instance.
    navController.navigatorProvider += bottomSheetNavigator

        ModalBottomSheetLayout(
            bottomSheetNavigator = bottomSheetNavigator,
            sheetShape = RoundedCornerShape(16.dp),
        ) {
        }

}

fun ArrayDeque<NavBackStackEntry>.print(prefix: String = "stack") {
    // Each entry becomes its destination's simple class name plus the text between the first and
    // second '@' of the entry's toString, so "A@b1@c" gives "b1"; if toString has no '@', the
    // index 1 lookup throws.
    val list = this.toMutableList().map { "${it.appDestination()::class.java.simpleName}@${it.toString().split("@")[1]}" }
    // Arrays.toString wraps the items in brackets and separates them with commas, as in "stack =
    // [X@b1, Y@c2]", and println writes the line to standard output.
    println("$prefix = ${Arrays.toString(list.toTypedArray())}")
}
