/*
 * Wraps one phone string in a data class with value equality.
 */
package com.torsatro.pakweather.weathertoday.compose.login.models

data class RequestOTP(val phone: String)
