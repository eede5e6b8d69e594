/*
 * Closed set of alert-form entry kinds, each holding one payload; FormField and DropdownField both
 * wrap a Field, so only the subclass tells them apart.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.alerts.models.Field
import com.torsatro.pakweather.weathertoday.compose.alerts.models.Location

sealed class AlertForm {
    class LocationField(val location: Location): AlertForm()
    class FormField(val field: Field) : AlertForm()
    class DropdownField(val field: Field) : AlertForm()
    class Time(val timeString: String): AlertForm()
}
