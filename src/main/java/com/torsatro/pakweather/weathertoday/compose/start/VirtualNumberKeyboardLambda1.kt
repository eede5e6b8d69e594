/*
 * String-consuming callback returning Unit whose invoke discards its argument entirely.
 */
package com.torsatro.pakweather.weathertoday.compose.start

@Suppress("ktlint:standard:function-naming")
internal object VirtualNumberKeyboardLambda1 : kotlin.jvm.functions.Function1<String,Unit> {
    override fun invoke(it: String) {
    }
}
