/*
 * Turns a WeatherNotification from the network into the values for one notification row. The
 * severity text is mapped to a theme colour, and the title and body are taken from the Urdu or
 * English text by the isUrdu flag. The posting time is reformatted, and a pin or star icon is
 * chosen by whether the alert is for the current location.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ui.theme.severityHigh
import com.torsatro.pakweather.weathertoday.compose.ui.theme.severityLow
import com.torsatro.pakweather.weathertoday.compose.ui.theme.severityNormal
import com.torsatro.pakweather.weathertoday.models.NotificationSeverity
import com.torsatro.pakweather.weathertoday.network.response.WeatherNotification
import com.torsatro.pakweather.weathertoday.utills.DateUtils

class NotificationItemData(
    val title: String,
    val body: String,
    val isRead: Boolean,
    val date: String,
    val severityColor: Color,
    @DrawableRes
    val iconId: Int,
    val isHome: Boolean? = null,
    val location: String? = null,
) {
    companion object {

        fun fromWeatherNotification(
            notification: WeatherNotification,
            isUrdu: Boolean
        ): NotificationItemData {

            // A missing severity becomes the text "null", which matches no case, so it falls
            // through to the normal colour just like any unrecognised value.
            val severity = notification.notificationData?.severity.toString()
            val color = when {
                (severity == NotificationSeverity.high) -> severityHigh
                (severity == NotificationSeverity.medium) -> severityNormal
                (severity == NotificationSeverity.low) -> severityLow
                else -> severityNormal
            }

            val notificationBody = notification.notificationData?.body
            val title: String
            val body: String
            // A missing body or language entry gives the literal text "null", not an empty string.
            if (isUrdu) {
                title = notificationBody?.urdu?.title.toString()
                body = notificationBody?.urdu?.text.toString()
            } else {
                title = notificationBody?.english?.title.toString()
                body = notificationBody?.english?.text.toString()
            }

            // Fall back to the raw posting date if it cannot be reformatted
            val date = try {
                // Reads postedOn as month/day/year with twelve-hour time and seconds, and rewrites
                // it as twelve-hour time followed by the day and short month name. A parse failure
                // throws into the catch.
                DateUtils.stringToStringDate(
                    notification.notificationData?.postedOn.toString(),
                    "MM/dd/yyyy, hh:mm:ss a",
                    "hh:mm a, dd MMM"
                ).toString()
            } catch (e: Exception) {
                notification.notificationData?.postedOn.toString()
            }

            // The pin icon is used only when isCurrentLocation is exactly true, and false or null
            // gives the star. isHome keeps the raw nullable value.
            return NotificationItemData(
                title = title,
                body = body,
                isRead = notification.isViewed(),
                date = date,
                severityColor = color,
                iconId = if (notification.isCurrentLocation == true) R.drawable.ic_location_pin_figma_100 else R.drawable.ic_sub_star,
                isHome = notification.isCurrentLocation,
                location = notification.location
            )
        }
    }
}
