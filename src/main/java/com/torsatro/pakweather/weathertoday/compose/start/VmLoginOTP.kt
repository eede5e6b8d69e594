/*
 * ViewModel for OTP login exposing a single verification entry point.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.lifecycle.ViewModel

class VmLoginOTP: ViewModel() {



    fun verifyOTP() {
    }
}
