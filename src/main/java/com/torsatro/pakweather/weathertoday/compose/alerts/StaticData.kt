package com.torsatro.pakweather.weathertoday.compose.alerts

/**
 * Trigger type codes read from QuickNotification.triggerType; ScreenTriggers picks the row for a
 * trigger by this code. The numbering follows the order of the screen's branches.
 */
object StaticData {
    /**
     * Each code must stay unique: two types that share a code would get the same row.
     */
    const val TRIGGER_WIND = 1
    const val TRIGGER_HEAT = 2
    const val TRIGGER_UV = 3
    const val TRIGGER_RAIN_CHANCE = 4
    const val TRIGGER_RAIN_VOL = 5
    const val TRIGGER_AIR_QUALITY = 6
    const val TRIGGER_AIR_POLLEN = 7
    const val TRIGGER_SNOW_CHANCE = 8
    const val TRIGGER_SNOW_VOL = 9
    const val TRIGGER_STORM = 10
}
