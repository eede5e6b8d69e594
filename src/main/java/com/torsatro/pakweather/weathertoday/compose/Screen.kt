/*
 * Maps a fixed set of screens to string route names. Because the class is sealed, a when over
 * Screen can cover every case without an else branch.
 */
package com.torsatro.pakweather.weathertoday.compose

sealed class Screen(val route: String) {
    object ScreenLogin : Screen("scr_login")
    object ScreenSignupA : Screen("scr_signup_a")
    object ScreenSignupB : Screen("scr_signup_b")
    object ScreenDashboard : Screen("scr_db")
    object ScreenLocations : Screen("scr_locs")
    object ScreenNotifications : Screen("scr_notifs")
    object ScreenAboutUs : Screen("scr_about_us")
}
