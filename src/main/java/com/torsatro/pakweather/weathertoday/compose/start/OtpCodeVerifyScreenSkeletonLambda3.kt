/*
 * No-argument callback; calling invoke has no effect and returns Unit.
 */
package com.torsatro.pakweather.weathertoday.compose.start

@Suppress("ktlint:standard:function-naming")
internal object OtpCodeVerifyScreenSkeletonLambda3 : Function0<Unit> {
    override fun invoke() {
    }
}
