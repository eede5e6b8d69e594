/*
 * Single-string predicate that ignores its input and always returns true.
 */
package com.torsatro.pakweather.weathertoday.compose.start

@Suppress("ktlint:standard:function-naming")
internal object OtpCodeVerifyScreenLambda3 : kotlin.jvm.functions.Function1<String,Boolean> {
    override fun invoke(it: String): Boolean {
        return true
    }
}
