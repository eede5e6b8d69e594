/*
 * Holds the icon, title, body, button label and display flags for one dialog, plus ready-made
 * instances for the location, region, locked-feature and logout prompts. A caller picks one of
 * these and hands it to a dialog composable such as DialogGpsStayOff, which passes it on to
 * DialogOne.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.R

/**
 * When isCancellable, hasCrossIcon and iconSideDp are left out, they default to true, false and
 * 48.
 */
data class DialogOneData(
    val iconId: Int,
    val title: String,
    val body: String,
    val btnText: String,
    val isCancellable: Boolean = true,
    val hasCrossIcon: Boolean = false,
    val iconSideDp: Int = 48
){
    companion object{
        /**
         * It is not cancellable and has a cross icon and a 100 dp icon, so it differs from
         * defaultLocation only in its button text and these three flags.
         */
        val locationDisabled = DialogOneData(
            R.drawable.ic_figma_settings,
            title = "Location Service Disabled",
            body = "Your device\u2019s location service is disabled. Allow location services to get the weather update of your current location.",
            btnText = "Go to Settings",
            isCancellable = false,
            hasCrossIcon = true,
            iconSideDp = 100
        )
        /**
         * Same text as locationDisabled but with an "Ok" button and the defaults: cancellable, no
         * cross icon, 48 dp icon.
         */
        val defaultLocation = DialogOneData(
            R.drawable.ic_figma_settings,
            title = "Location Service Disabled",
            body = "Your device\u2019s location service is disabled. Allow location services to get the weather update of your current location.",
            btnText = "Ok",
            )
        /**
         * The button label "Ok" is passed by position as the fourth argument, btnText, and the
         * flags are the same as in locationDisabled.
         */
        val permissionsDenied = DialogOneData(
            R.drawable.ic_figma_settings,
            title = "Location Permission Disabled",
            body = "Your App location permissions are disabled. Allow location permissions to get the weather update of your current location.",
            "Ok",
            isCancellable = false,
            hasCrossIcon = true,
            iconSideDp = 100
        )
        /**
         * It uses the flag icon and keeps every default, so it is cancellable and has no cross
         * icon.
         */
        val outsidePakistan = DialogOneData(
            R.drawable.ic_pak_flag,
            title = "Outside of Pakistan",
            body = "Sorry, it looks like you're located outside of Pakistan. You will receive weather information of our Weather Walay HQ.",
            btnText = "Go to Settings",
            )
        /**
         * It stays cancellable but turns on the cross icon and uses a 43 dp icon.
         */
        val featureLocked = DialogOneData(
            R.drawable.ic_figma_lock,
            title = "Feature Locked",
            body = "Please sign in to unlock this feature.",
            btnText = "Unlock",
            hasCrossIcon = true,
            iconSideDp = 43
        )

        /**
         * Its button label is "Unlock", the same as featureLocked, and it keeps the default
         * cancellable, no-cross flags with a 40 dp icon.
         */
        val logout = DialogOneData(
            R.drawable.ic_logout_figma,
            title = "Disclaimer!",
            body = "By logging out, your premium access will expire and you will be moved back to restricted mode. Are you sure you want to logout?",
            btnText = "Unlock",
            iconSideDp = 40
        )
    }
}
