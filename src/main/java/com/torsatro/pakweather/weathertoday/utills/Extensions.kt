package com.torsatro.pakweather.weathertoday.utills

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.NavGraphs
import com.torsatro.pakweather.weathertoday.models.YoutubeVideo

/** Small helpers shared by the screens. */
object Extensions {

    /**
     * A text size given in dp: it keeps its size whatever font scale the user set, so the
     * fixed-size cards and dialogs don't overflow.
     */
    val Int.textDp: TextUnit
        /**
         * toSp divides by the font scale. At a scale of 1.3, 16.textDp is about 12.3sp, which
         * still draws as 16dp.
         */
        @Composable get() = with(LocalDensity.current) { this@textDp.dp.toSp() }

    /** Function form of [textDp]. */
    @JvmName("textDpOf")
    @Composable
    fun Int.getTextDp(): TextUnit = textDp

    /** Function form of [textDp] taking the size as an argument. */
    @JvmName("textDpFor")
    @Composable
    fun getTextDp(size: Int): TextUnit = size.textDp

    /** An icon size; dp already ignores the font scale, so icons stay in step with [textDp]. */
    fun getIconDp(size: Int): Dp = size.dp

    /** Applies [modifier] only when [condition] holds. */
    fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
        if (condition) then(modifier(Modifier)) else this

    /**
     * Null and "" both give false.
     */
    fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** Tints the view's background with the colour resource [colorId]. */
    fun View.changeBgTint(context: Context, colorId: Int) {
        // valueOf gives one colour for every state, so pressed or disabled views get the same
        // tint.
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
    }

    /** Opens the video's link in the YouTube app, or the browser when it isn't installed. */
    fun openYoutube(context: Context, video: YoutubeVideo) {
        // Without a link nothing is started.
        val link = video.stringYouTubeLink ?: return
        // ACTION_VIEW lets the system pick whichever installed app handles the link.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /**
     * Navigates to [destination]; with [clearBackStack] everything before it is removed, so back
     * leaves the app instead of returning to the login screens.
     */
    fun navigate(destination: Direction, navController: DestinationsNavigator?, clearBackStack: Boolean) {
        // A null navigator makes this a no-op.
        navController?.navigate(destination) {
            if (clearBackStack) {
                // inclusive pops the root graph's own entry too, so nothing from before remains
                // under the destination.
                popUpTo(NavGraphs.root.route) { inclusive = true }
            }
        }
    }
}
