/*
 * Holds the notification shown on screen as Compose state, so UI that reads it recomposes when it
 * changes. init should run first, because it stores the notification after stripping its id down
 * to hex digits, and the other two calls read that stored id. updateSentiment replaces the state
 * with a copy carrying the new sentiment before sending the request, and neither network call's
 * callback changes any state.
 */
package com.torsatro.pakweather.weathertoday.compose.notification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.torsatro.pakweather.weathertoday.models.ReceivedNotification
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.requests.AlertSentimentRequest
import com.torsatro.pakweather.weathertoday.utills.CacheManager

class VmViewNotification : ViewModel() {

    var notification: ReceivedNotification? by mutableStateOf(null)

    fun readNotification() {
        val userId: String = CacheManager.userId().toString()
        Repository.readNotification(userId, notification?._id ?: "",
            object : BaseRepository.ApiResult<Any> {

            })
    }

    fun updateSentiment(sentiment: String) {
        val notificationId: String = notification?._id.toString()
        val userId: String = CacheManager.userId().toString()
        val request = AlertSentimentRequest(notificationId, sentiment, userId)
        val tempNotification = notification
        notification =
            tempNotification?.copy(sentiment = sentiment)

        Repository.sentimentApi(request, object : BaseRepository.ApiResult<Any?> {

        })
    }

    fun init(notification: ReceivedNotification?) {
        // For example, the id "ab-12:cd" becomes "ab12cd", and with a null notification nothing is
        // assigned.
        val filteredId = notification?._id.toString().replace("[^0-9A-Fa-f]".toRegex(), "")
        notification?.apply {
            _id = filteredId
        }
        this.notification = notification

    }
}
