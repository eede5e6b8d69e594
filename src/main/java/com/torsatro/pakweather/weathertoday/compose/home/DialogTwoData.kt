/*
 * Defines an immutable data holder for a two-button dialog: an optional icon resource, title, body
 * text, two button labels, and colours and borders for each button. The constructor defaults
 * (white text, no borders, no icon tint, cancellable, no cross icon, 48 icon size) let each preset
 * state only what differs. The companion object holds ready-made instances for logout, account
 * deletion and phone-number change prompts.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ui.theme.alertRedLight
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorSecondary
import com.torsatro.pakweather.weathertoday.compose.ui.theme.on_background_light
import com.torsatro.pakweather.weathertoday.compose.ui.theme.on_surface_light
import com.torsatro.pakweather.weathertoday.compose.ui.theme.outline_variant_light
import com.torsatro.pakweather.weathertoday.compose.ui.theme.primaryBlue2
import com.torsatro.pakweather.weathertoday.compose.ui.theme.surface_variant_light

/**
 * Being a data class, any preset can be varied with copy(), for example
 * DialogTwoData.logout.copy(title = "..."), without touching the shared instance; iconSideDp is a
 * plain Int rather than a Dp value.
 */
data class DialogTwoData(
    val iconId: Int?,
    val title: String,
    val body: String,
    val btnOneText: String,
    val btnTwoText: String,
    val btnOneTextColor: Color = Color.White,
    val btnTwoTextColor: Color = Color.White,
    val btnOneBg: Color,
    val btnTwoBg: Color,
    val btnOneBorder: Color? = null,
    val btnTwoBorder: Color? = null,
    val iconTint: Color? = null,

    val isCancellable: Boolean = true,
    val hasCrossIcon: Boolean = false,

    val iconSideDp: Int = 48
)

{
    /**
     * Each preset is a single shared val created once with the companion object; since every
     * property is a val, callers can only derive variants through copy().
     */
    companion object {
        /**
         * Leaves iconTint, both borders and the flags at their defaults, so this is the one preset
         * with no tint that is also cancellable.
         */
        val logout = DialogTwoData(
            iconId = R.drawable.ic_logout_figma,
            title = "Disclaimer!",
            body = "By logging out, your premium access will be expired and you will be moved back to restricted mode. Are you sure you want to logout?",
            btnOneText = "Yes, Log out",
            btnTwoText = "Cancel",
            btnOneTextColor = Color.White,
            btnTwoTextColor = on_surface_light,
            btnOneBg = primaryBlue2,
            btnTwoBg = surface_variant_light
        )
        /**
         * Here the first button is "No" on a light grey fill and the second is "Yes" on
         * alertRedLight; isCancellable is false, and the "\n" in the body splits it into two
         * lines.
         */
        val delete = DialogTwoData(
            iconId = R.drawable.ic_figma_alert,
            title = "Are you sure?",
            body = "You are about to delete your account. This will restrict some features of the application. \n" +
                    "The change will also be communicated to you via SMS.",
            btnOneText = "No",
            btnTwoText = "Yes",
            btnOneTextColor = on_background_light,
            btnTwoTextColor = Color.White,
            btnOneBg = Color(0xFFF1F1F1),
            btnTwoBg = alertRedLight,
            iconTint = alertRedLight,
            isCancellable = false
        )

        /**
         * Differs from delete in three ways: the labels swap (first "Yes", second "No"), the first
         * button is white, and it gets an outline_variant_light border; the red fill stays on the
         * second slot.
         */
        val deleteNew = DialogTwoData(
            iconId = R.drawable.ic_figma_alert,
            title = "Are you sure?",
            body = "You are about to delete your account. This will restrict some features of the application. \n" +
                    "The change will also be communicated to you via SMS.",
            btnOneText = "Yes",
            btnTwoText = "No",
            btnOneTextColor = on_background_light,
            btnTwoTextColor = Color.White,
            btnOneBg = Color.White,
            btnTwoBg = alertRedLight,
            btnOneBorder = outline_variant_light,
            iconTint = alertRedLight,
            isCancellable = false
        )


        /**
         * Tints the icon with colorSecondary to match the first button's fill, and leaves
         * isCancellable at its default true, unlike the delete presets.
         */
        val disclaimerPhoneEdit = DialogTwoData(
            iconId = R.drawable.ic_figma_alert,
            title = "Disclaimer",
            body = "Are you sure you want to change your number?",
            btnOneText = "Yes",
            btnTwoText = "No",
            btnOneTextColor = Color.White,
            btnTwoTextColor = on_surface_light,
            btnOneBg = colorSecondary,
            btnTwoBg = surface_variant_light,
            iconTint = colorSecondary
        )

        /**
         * Same as disclaimerPhoneEdit except for the longer body and the second button, which has
         * a white fill with an outline_variant_light border instead of surface_variant_light.
         */
        val disclaimerPhoneEditNew = DialogTwoData(
            iconId = R.drawable.ic_figma_alert,
            title = "Disclaimer",
            body = "Changing your number will delete your previously saved locations & alerts, Do you want to continue?",
            btnOneText = "Yes",
            btnTwoText = "No",
            btnOneTextColor = Color.White,
            btnTwoTextColor = on_surface_light,
            btnOneBg = colorSecondary,
            btnTwoBg = Color.White,
            btnTwoBorder = outline_variant_light,
            iconTint = colorSecondary
        )


        /**
         * Matches delete in colours, but its labels read "Yes" then "No", the first button also
         * gets an outline border, and the body names what is deleted.
         */
        val deleteAccountProfile = DialogTwoData(
            iconId = R.drawable.ic_figma_alert,
            title = "Are you sure?",
            body = "All your saved locations, settings and WW Alerts will be deleted permanently.",
            btnOneText = "Yes",
            btnTwoText = "No",
            btnOneTextColor = on_background_light,
            btnTwoTextColor = Color.White,
            btnOneBg = Color(0xFFF1F1F1),
            btnTwoBg = alertRedLight,
            btnOneBorder = outline_variant_light,
            iconTint = alertRedLight,
            isCancellable = false
        )


    }
}
