/*
 * Request body carrying one user's sentiment about a given notification.
 */
package com.torsatro.pakweather.weathertoday.network.requests

data class AlertSentimentRequest(
    val notificationID: String,
    val sentiment: String,
    val userID: String,
)
