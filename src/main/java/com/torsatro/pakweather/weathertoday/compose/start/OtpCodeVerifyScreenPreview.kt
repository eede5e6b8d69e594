/*
 * Renders OtpCodeVerifyScreenSkeleton with a fixed sample phone number.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.runtime.Composable

val OtpCodeVerifyScreenPreview: @Composable () -> Unit = {
    OtpCodeVerifyScreenSkeleton(phoneNumber = "+8801234567891")
}
