/*
 * Converts between dp and pixels using the screen density, where 160 dpi is one pixel per dp.
 */
package com.torsatro.pakweather.weathertoday.utills

import android.content.Context
import kotlin.math.roundToInt

object DimensionsUtils {

    fun convertDpToPixel(dp: Float, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // At 480 dpi the factor is 3, so 10 dp gives 30 px before rounding.
        val px = dp * (metrics.densityDpi / 160f)
        return px.roundToInt()
    }


    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return px / (metrics.densityDpi / 160f)
    }
}
