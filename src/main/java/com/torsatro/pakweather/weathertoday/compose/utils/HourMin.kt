package com.torsatro.pakweather.weathertoday.compose.utils

import java.util.Calendar
import java.util.Date

/** A time of day in whole minutes, used to place the sun between sunrise and sunset. */
data class HourMin(val hours: Int, val minutes: Int) {

    /** Minutes since midnight, e.g. 18:30 gives 1110. */
    fun toMinutes(): Int = hours * 60 + minutes

    companion object {
        /** The time of day of [date] in the device's time zone. */
        fun fromDate(date: Date): HourMin {
            // The default time zone applies, so the same Date gives different hours on devices in
            // different zones.
            val calendar = Calendar.getInstance().apply { time = date }
            // HOUR_OF_DAY is 0 to 23 and seconds are dropped, so 18:30:59 gives 18:30 and
            // toMinutes stays within 0 to 1439.
            return HourMin(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        }

        fun current(): HourMin = fromDate(Date())
    }
}
