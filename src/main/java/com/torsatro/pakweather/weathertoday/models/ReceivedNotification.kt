/*
 * Models a push notification received through Firebase Cloud Messaging and built from the
 * message's string data map by fromPayload. Every field is nullable, so keys absent from the
 * payload stay null. isLiked turns the sentiment string into a three-state answer, and a fixed
 * mock instance supplies sample content.
 */
package com.torsatro.pakweather.weathertoday.models

import android.os.Parcelable
import com.google.firebase.messaging.RemoteMessage
import com.torsatro.pakweather.weathertoday.network.response.NotificationData
import kotlinx.parcelize.Parcelize
import org.json.JSONArray

@Parcelize
data class ReceivedNotification(
    val title: String? = null,
    val body: String? = null,
    val postedOn: String? = null,
    var _id: String? = null,
    val severity: String? = null,
    val polygon: List<NotificationData.LatLng>? = null,
    val sentiment: String? = null,
    val hyperLink: String? = null,
    val isCurrentLocation: Boolean? = null,
    val location: String? = null
) : Parcelable {

    /**
     * Gives true for "like", false for "dislike" and null for anything else, including a null
     * sentiment, so callers must treat null as no reaction.
     */
    fun isLiked(): Boolean? {
        return when (sentiment) {
            "like" -> true
            "dislike" -> false
            else -> null
        }
    }

    companion object {
        /**
         * Sample notification with sentiment "like", so isLiked returns true; it sets no polygon,
         * location or isCurrentLocation.
         */
        val mock = ReceivedNotification(
            title = "Rain Alert (mock)",
            body = "Chances of rain in Street 32, G-13. Find out more at: www.google.com. You can also find more on https://google.com, and also on http://google.com. Thank you very much",
            postedOn = "04:00",
            _id = "mock id",
            severity = "high",
            sentiment = "like",
            hyperLink = "www.google.com"
        )

        /**
         * Reads every field from the data map by key; the link comes from the "hyper_link" key
         * even though the property is hyperLink.
         */
        fun fromPayload(payload: RemoteMessage): ReceivedNotification {
            val data = payload.data
            val body = data["body"]
            val title = data["title"]
            val severity = data["severity"]
            val postedOn = data["postedOn"]
            val id = data["_id"]
            val sentiment = data["sentiment"]
            // A missing polygon key gives null, and a payload without a polygon leaves the polygon
            // null.
            val polygonJson = data["polygon"]
            val location = data["location"]
            // toBoolean gives true only for "true" in any letter case, false for any other text,
            // and a missing key stays null.
            val isCurrentLocation = data["isCurrentLocation"]?.toBoolean()

            // Parses the polygon as a JSON array of objects with numeric lat and lng, e.g.
            // [{"lat":33.6,"lng":73.0}] gives one LatLng; malformed JSON or a missing lat or lng
            // throws JSONException out of fromPayload.
            val polygon = polygonJson?.let { JSONArray(it) }?.let { jsonArray ->
                ArrayList<NotificationData.LatLng>().apply {
                    for (i in 0 until jsonArray.length()) {
                        val obj = jsonArray.getJSONObject(i)
                        val lat = obj.getDouble("lat")
                        val lng = obj.getDouble("lng")

                        add(NotificationData.LatLng(lat, lng))
                    }
                }
            }

            val hyperLink = data["hyper_link"]

            // Arguments are positional, so they must follow the constructor order, with id before
            // severity and polygon before sentiment.
            return ReceivedNotification(
                title, body, postedOn, id, severity, polygon, sentiment,
                hyperLink, isCurrentLocation, location
            )
        }
    }
}
