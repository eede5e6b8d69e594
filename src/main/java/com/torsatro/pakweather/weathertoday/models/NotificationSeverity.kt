/*
 * String constants naming the three notification severity levels.
 */
package com.torsatro.pakweather.weathertoday.models

object NotificationSeverity {
    val medium = "medium"
    val high = "high"
    val low = "low"
}
