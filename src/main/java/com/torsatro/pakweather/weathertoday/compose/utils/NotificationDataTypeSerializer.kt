package com.torsatro.pakweather.weathertoday.compose.utils

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.google.gson.Gson
import com.torsatro.pakweather.weathertoday.network.response.NotificationBody
import com.torsatro.pakweather.weathertoday.network.response.NotificationData

class NotificationDataTypeSerializer :
    DestinationsNavTypeSerializer<NotificationData> {

    override fun toRouteString(value: NotificationData): String {
        // Fields are joined with ';' (the body as JSON, with any ';' written as a JSON unicode escape), so the title
        // is the only field that may still contain ';'.
        return "${value._id};${value.title};${Gson().toJson(value.body).replace(";", "\\u003b")};${value.severity};${value.postedOn};${value.topic}"
    }

    override fun fromRouteString(routeStr: String): NotificationData {
        // Reads the id from the front and body, severity and postedOn from the end; the rest is the title. Topic is left unset.
        val notificationData = routeStr.split(";")
        val last = notificationData.lastIndex
        return NotificationData(_id = notificationData[0], title = notificationData.subList(1, last - 3).joinToString(";"), body = Gson().fromJson(notificationData[last - 3], NotificationBody::class.java), severity = notificationData[last - 2], postedOn = notificationData[last - 1])
    }
}
