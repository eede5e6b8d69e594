/*
 * Converts a nullable InAppUpdateResponse navigation argument between a Bundle, a SavedStateHandle
 * and a route string. Bundle and saved-state access store and return the object as it is. Route
 * text goes through the injected Parcelable serializer and is then escaped with encodeForRoute.
 * Null skips the serializer in both directions and uses a fixed marker instead, so a null passed
 * to serializeValue comes back as null from parseValue.
 */
package com.torsatro.pakweather.weathertoday.compose.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse

class InAppUpdateResponseNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) :
    DestinationsNavType<InAppUpdateResponse?>() {

    override fun get(bundle: Bundle, key: String): InAppUpdateResponse? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: InAppUpdateResponse?) {
        bundle.putParcelable(key, value)
    }

    // A decoded route argument of "\u0002null\u0003" stands for a null value
    override fun parseValue(value: String): InAppUpdateResponse? {
        // The serializer is typed to Parcelable, so its result must be cast; a route string that
        // decodes to some other Parcelable type throws ClassCastException here.
        return if (value == "\u0002null\u0003") null
        else this.stringSerializer.fromRouteString(value) as InAppUpdateResponse
    }

    // Null is written into the route in its encoded form "%02null%03"
    override fun serializeValue(value: InAppUpdateResponse?): String {
        return if (value == null) "%02null%03"
        else encodeForRoute(this.stringSerializer.toRouteString(value))
    }

    /**
     * Yields null both when the key is absent and when null was stored under it.
     */
    override fun get(savedStateHandle: SavedStateHandle, key: String): InAppUpdateResponse? {
        return savedStateHandle.get<InAppUpdateResponse>(key)
    }
}
