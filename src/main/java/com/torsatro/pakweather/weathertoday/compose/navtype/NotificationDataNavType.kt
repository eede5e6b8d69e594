/*
 * Converts a nullable NotificationData navigation argument between a Bundle, a SavedStateHandle
 * and a route string. Bundle and saved-state reads and writes keep the object whole. Route text is
 * made by the injected serializer and escaped with encodeForRoute, then read back through the same
 * serializer. A fixed marker stands in for null, and in that case the serializer is never called.
 */
package com.torsatro.pakweather.weathertoday.compose.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.torsatro.pakweather.weathertoday.network.response.NotificationData

class NotificationDataNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<NotificationData>
) : DestinationsNavType<NotificationData?>() {
    override fun get(bundle: Bundle, key: String): NotificationData? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: NotificationData?) {
        return bundle.putParcelable(key, value)
    }

    // A decoded route argument of "\u0002null\u0003" stands for a null value
    override fun parseValue(value: String): NotificationData? {
        // No cast is needed here, because the serializer is typed to NotificationData itself
        // rather than to Parcelable.
        return if (value == "\u0002null\u0003") null
        else stringSerializer.fromRouteString(value)
    }

    // Null is written into the route in its encoded form "%02null%03"
    override fun serializeValue(value: NotificationData?): String {
        return if (value == null) "%02null%03"
        else encodeForRoute(stringSerializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): NotificationData? {
        return savedStateHandle.get<NotificationData>(key)
    }

}
