/*
 * Holds an FCM token and an id; device defaults to "android".
 */
package com.torsatro.pakweather.weathertoday.compose.models

data class UpdateFcmReq(val device: String="android", val fcm: String, val id: String)
