/*
 * A no-argument function object whose invocation does nothing and returns Unit.
 */
package com.torsatro.pakweather.weathertoday.compose.home

private object DialogDeleteAccountCallback1: Function0<Unit> {
    override fun invoke() {
    }

}
