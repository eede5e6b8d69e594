/*
 * Same content as OtpCodeVerifyScreenPreview: the skeleton with that sample number.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.runtime.Composable

val OtpCodeVerifyScreenPreviewAlt: @Composable () -> Unit = {
    OtpCodeVerifyScreenSkeleton(phoneNumber = "+8801234567891")
}
