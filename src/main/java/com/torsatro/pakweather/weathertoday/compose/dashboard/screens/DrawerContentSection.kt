package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import kotlinx.coroutines.CoroutineScope

/**
 * The nav drawer's content: the menu built by [ScreenNavDrawerContent]. When a menu item changes
 * the screen title or the toolbar icon, [onTitleChange] receives both (title id, icon id).
 */
@Composable
fun ColumnScope.DrawerContentSection(
    vmHome: VmHome,
    navigator: DestinationsNavigator?,
    scope: CoroutineScope,
    context: Context,
    navController: NavHostController,
    scaffoldState: ScaffoldState,
    onTitleChange: (titleId: Int, iconId: Int) -> Unit,
) {
    // The defaults are the Home title and the menu toggler icon. The menu content overwrites both
    // as items are picked.
    val titleState = remember { mutableStateOf(R.string.home) }
    val navIconState = remember { mutableStateOf(R.drawable.ic_menu_toggler) }
    // This runs on first composition, so the caller gets the starting pair. It runs again whenever
    // the title or the icon changes.
    LaunchedEffect(titleState.value, navIconState.value) {
        onTitleChange(titleState.value, navIconState.value)
    }
    // The menu content writes titleState and navIconState; the effect above forwards them.
    ScreenNavDrawerContent(
        vmHome, navigator, scope, context, navController, scaffoldState, navIconState, titleState
    )(this)
}
