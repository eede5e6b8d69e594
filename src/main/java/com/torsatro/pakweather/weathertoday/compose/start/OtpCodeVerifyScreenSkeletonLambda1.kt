/*
 * Two-string callback for phone number and code whose invoke does nothing with either.
 */
package com.torsatro.pakweather.weathertoday.compose.start

@Suppress("ktlint:standard:function-naming")
internal object OtpCodeVerifyScreenSkeletonLambda1 :
    Function2<String,String,Unit> {
    override fun invoke(
        phoneNumber: String,
        code: String
    ) {
    }
}
