/*
 * Carries a quick notification together with its notification and user ids.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.models

data class CreateQnRequest(
    val notification_id: String, val user_id: String, val obj: QuickNotification,
    val isiOS: Boolean = false
)
