/*
 * Flattens date-grouped notifications into one list for a sectioned display. A Header item carries
 * a group's date, and the Data items after it carry that date's notifications. Groups and
 * notifications keep their input order. A group whose notification list is null or empty adds no
 * items at all, so no header is ever emitted without data after it.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.network.response.BaseNotification
import com.torsatro.pakweather.weathertoday.network.response.WeatherNotification

sealed class HeaderDataItem<out T> {
    class Header<T>(val date: String) : HeaderDataItem<T>()
    class Data<T>(val notification: T) : HeaderDataItem<T>()

    companion object {
        fun fromBaseNotifications(baseNotifications: List<BaseNotification>): List<HeaderDataItem<WeatherNotification>> {
            val result = mutableListOf<HeaderDataItem<WeatherNotification>>()

            baseNotifications.forEach { baseNotification ->
                // Add header if notifications are not empty
                if (!baseNotification.notifications.orEmpty().isEmpty()) {
                    result.add(Header(baseNotification.date.toString()))
                }

                // Add notifications
                baseNotification.notifications.orEmpty().forEach { notification ->
                    result.add(Data(notification))
                }
            }

            return result
        }
    }
}
