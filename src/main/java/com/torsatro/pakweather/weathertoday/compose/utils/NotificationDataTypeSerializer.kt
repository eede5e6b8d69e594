package com.torsatro.pakweather.weathertoday.compose.utils

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.google.gson.Gson
import com.torsatro.pakweather.weathertoday.network.response.NotificationBody
import com.torsatro.pakweather.weathertoday.network.response.NotificationData

class NotificationDataTypeSerializer :
    DestinationsNavTypeSerializer<NotificationData> {

    override fun toRouteString(value: NotificationData): String {
        // Fields are joined with ';' (the body as JSON), so a field that contains ';' shifts every later field when
        // the string is read back.
        return "${value._id};${value.title};${Gson().toJson(value.body)};${value.severity};${value.postedOn};${value.topic}"
    }

    override fun fromRouteString(routeStr: String): NotificationData {
        // Reads the first five fields by position and leaves topic unset.
        val notificationData = routeStr.split(";")
        return NotificationData(_id = notificationData[0], title = notificationData[1], body = Gson().fromJson(notificationData[2], NotificationBody::class.java), severity = notificationData[3], postedOn = notificationData[4])
    }
}
