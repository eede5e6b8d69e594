/*
 * Converts Celsius temperatures to the unit chosen in Settings, using Constants.settings when no
 * unit is passed.
 */
package com.torsatro.pakweather.weathertoday.utills

import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.Settings
import com.torsatro.pakweather.weathertoday.utills.NumericUtils.roundTo

object WeatherUtils {
    fun Double.toSetUnit(unit: Settings? = Constants.settings): Double {
        // A null unit throws at the non-null assertion; for example, 20.0 in Fahrenheit mode gives
        // 20*9/5+32 = 68.0.
        return if (unit!!.isUnitCelcius) this.roundTo(1) else (this * 9 / 5 + 32).roundTo(1)
    }

    fun Float.toSetUnit(unit: Settings? = Constants.settings): Float {
        return if (unit!!.isUnitCelcius) this.roundTo(1) else (this * 9 / 5 + 32).roundTo(1)
    }

    fun Int.toSetUnit(unit: Settings? = Constants.settings): Int {
        // Integer division truncates, so 21 gives 189/5 = 37, then 69 rather than 69.8.
        return if (unit!!.isUnitCelcius) this else this * 9 / 5 + 32
    }

}
