/*
 * Rounding and decimal-formatting extensions for doubles, floats and numeric strings.
 */
package com.torsatro.pakweather.weathertoday.utills

import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.roundToInt

object NumericUtils {

    /**
     * Scales, rounds to an integer and scales back: 3.14159 with 2 digits becomes 314.159, then
     * 314, then 3.14; a NaN input makes roundToInt throw.
     */
    fun Double.roundTo(numFractionDigits: Int): Double {
        val factor = 10.0.pow(numFractionDigits.toDouble())
        return (this * factor).roundToInt() / factor
    }

    fun Float.roundTo(numFractionDigits: Int): Float {
        val factor = 10.0.pow(numFractionDigits.toDouble())
        return ((this * factor).roundToInt() / factor).toFloat()
    }

    /**
     * Every # is an optional digit, so 12.0 prints as 12 and 3.14 as 3.1.
     */
    fun Double.toSingleDecimal(): String =
        DecimalFormat("##.#").format(this)
    fun Float.toSingleDecimal(): String =
        DecimalFormat("##.#").format(this)
    fun Double.toFiveDecimal(): String =
        DecimalFormat("##.#####").format(this)
    fun Double.toDecimalPlaces(pattern:String): String =
        DecimalFormat(pattern).format(this)


    /**
     * Returns an empty string when the text is not a number, whereas toFiveDecimal below lets the
     * NumberFormatException through.
     */
    fun String.toSingleDecimal(): String {
        var number = ""
        try {
           number =  DecimalFormat("##.#").format(this.toDouble())
        } catch (e:Exception){}
        return number
    }

    fun String.toFiveDecimal() =
        DecimalFormat("##.#####").format(this.toDouble())
}
