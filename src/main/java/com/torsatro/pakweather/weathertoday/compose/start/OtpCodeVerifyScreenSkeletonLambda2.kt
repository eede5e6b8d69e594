/*
 * String predicate that ignores its argument and always returns false, the opposite of
 * OtpCodeVerifyScreenLambda3.
 */
package com.torsatro.pakweather.weathertoday.compose.start

@Suppress("ktlint:standard:function-naming")
internal object OtpCodeVerifyScreenSkeletonLambda2 : kotlin.jvm.functions.Function1<String,Boolean> {
    override fun invoke(it: String): Boolean {
        return false
    }
}
