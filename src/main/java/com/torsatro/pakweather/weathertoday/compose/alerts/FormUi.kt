/*
 * Holds the editable state of an alert form (its list of fields, an optional location and an
 * optional time) and turns it into a request to create a quick notification.
 * toQuickNotificationRequest maps each form field to a field request and builds a notification
 * from the form's own location, time and fields. It then overlays the template's identity and
 * display text and tags the request with the cached user id.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.alerts.models.CreateQnRequest
import com.torsatro.pakweather.weathertoday.compose.alerts.models.Location
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.utills.CacheManager

data class FormUi(
    var fields: MutableList<AlertForm.FormField> = mutableListOf(),
    var location: AlertForm.LocationField? = null,
    var time: AlertForm.Time? = null,
) {
    fun toQuickNotificationRequest(template: QuickNotification): CreateQnRequest {
        // Field requests keep the order of the fields list, and an empty list gives a notification
        // with no fields.
        val list = fields.map { it.field.toFieldRequest() }
        val notification = QuickNotification(
            location = location?.location,
            time = time?.timeString.toString(),
            fields = list
        )
        // Identity and display text are copied from the template, and isCustomized is forced true.
        // The request id and oid both reuse the template's _id.
        val request = CreateQnRequest(
            notification_id = template._id.toString(),
            user_id = CacheManager.userId().toString(),
            obj = notification.copy(
                _id = template._id,
                oid = template._id,
                body = template.body ?: "",
                date = template.date,
                isCustomized = true,
                title = template.title,
                subTitle = template.subTitle,
                type = template.type
            )
        )
        return request
    }
}
