/*
 * Moves a nullable ResponseOTP between a Bundle, a SavedStateHandle and route text, so it can
 * serve as a navigation argument. Bundle and saved-state access use the Parcelable object
 * directly. For routes, the injected Parcelable serializer turns the value into text, which is
 * escaped with encodeForRoute and later parsed back by the same serializer. A null value is
 * written and recognised through the fixed null marker without reaching the serializer.
 */
package com.torsatro.pakweather.weathertoday.compose.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP

class ResponseOTPNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) :
    DestinationsNavType<ResponseOTP?>() {

    override fun get(bundle: Bundle, key: String): ResponseOTP? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: ResponseOTP?) {
        bundle.putParcelable(key, value)
    }

    // A decoded route argument of "\u0002null\u0003" stands for a null value
    override fun parseValue(value: String): ResponseOTP? {
        // A cast is required because the serializer returns Parcelable; a different Parcelable
        // type here throws ClassCastException.
        return if (value == "\u0002null\u0003") null
        else this.stringSerializer.fromRouteString(value) as ResponseOTP
    }

    // Null is written into the route in its encoded form "%02null%03"
    override fun serializeValue(value: ResponseOTP?): String {
        return if (value == null) "%02null%03"
        else encodeForRoute(this.stringSerializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ResponseOTP? {
        return savedStateHandle.get<ResponseOTP>(key)
    }
}
