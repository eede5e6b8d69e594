/*
 * A latitude and longitude pair that can be passed through an Android Parcel.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.models

import android.os.Parcel
import android.os.Parcelable

data class LatLng(
    val latitude: Double, val longitude: Double
): Parcelable {
    /**
     * Reads latitude and then longitude, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild LatLng instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LatLng> {
        override fun createFromParcel(parcel: Parcel): LatLng {
            return LatLng(parcel)
        }

        override fun newArray(size: Int): Array<LatLng?> {
            return arrayOfNulls(size)
        }
    }
}
