/*
 * Callback with no parameters; invoking it does nothing.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

internal object ScreenTriggersNoOp5 : Function0<Unit> {
    override fun invoke() {
    }
}
