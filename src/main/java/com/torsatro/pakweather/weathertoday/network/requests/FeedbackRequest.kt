/*
 * Feedback form payload; every field has a default, and improvementOptions gets a fresh mutable
 * list for each instance.
 */
package com.torsatro.pakweather.weathertoday.network.requests

data class FeedbackRequest(
    val name: String = "",
    val email: String = "",
    val message: String = "",
    val phone: String = "",
    val status: String = "",
    val improvementOptions: MutableList<String> = mutableListOf()
)
