/*
 * Sealed UI event type whose single case carries the toast message text.
 */
package com.torsatro.pakweather.weathertoday.compose

sealed class ToastEvent {
    data class ShowToast(val message: String) : ToastEvent()
}
