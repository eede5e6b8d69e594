/*
 * Carries a submitted OTP with phone, name and id; four optional fields default to null and source
 * defaults to 4.
 */
package com.torsatro.pakweather.weathertoday.compose.start.models

data class RequestVerifyOTP(
	val submittedOTP: String,
	val phone: String,
	val name: String,
	val id: String,
	val token: String? = null,
	val carrier: String? = null,
	val package_type: Int? = null,
	val network_type: Int? = null,
	val source: Int = 4
)
