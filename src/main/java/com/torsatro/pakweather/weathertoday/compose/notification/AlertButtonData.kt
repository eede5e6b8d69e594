/*
 * Describes one alert action button: its two tint colours, optional label, icon and selected
 * state. Ready-made instances cover like, dislike, share and a preview mock. The icon tint is
 * chosen from these values.
 */
package com.torsatro.pakweather.weathertoday.compose.notification

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.login.getStr
import com.torsatro.pakweather.weathertoday.compose.ui.theme.outline_light
import com.torsatro.pakweather.weathertoday.compose.ui.theme.outline_variant_light

data class AlertButtonData(
    val selectedColor: Color,
    val unselectedColor: Color,
    val text: String? = null,
    val isSelected: Boolean = false,
    @DrawableRes val icon: Int
) {
    /**
     * Computed once at construction, so a change of state needs copy; for example
     * LikeButton.copy(isSelected = true) tints 0xFF397DFF, while LikeButton stays outline_light.
     */
    val getIconColor: Color = if(!isSelected) unselectedColor
        else selectedColor

    companion object {
        /**
         * Matches LikeButton except that its unselected tint is outline_variant_light.
         */
        val Mock: AlertButtonData = AlertButtonData(
                selectedColor = Color(0xFF397DFF),
                unselectedColor = outline_variant_light,
                icon = R.drawable.ic_figma_like
            )
        val LikeButton: AlertButtonData = AlertButtonData(
                selectedColor = Color(0xFF397DFF),
                unselectedColor = outline_light,
                icon = R.drawable.ic_figma_like
            )

        val UnLikeButton: AlertButtonData = AlertButtonData(
                selectedColor = Color(0xFFFF613F),
                unselectedColor = outline_light,
                icon = R.drawable.ic_figma_dislike
            )

        val ShareButton: AlertButtonData = AlertButtonData(
                selectedColor = outline_variant_light,
                unselectedColor = outline_light,
                text = R.string.share.getStr(),
                icon = R.drawable.ic_share_two
            )
    }

}
