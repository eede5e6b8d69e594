/*
 * Carries a weather reply and makes it Parcelable so it can pass between Android components. The
 * reply holds a message, a success flag, a sync time, a distance, an area and WeatherStats.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, including
 * the presence flags, or reads will drift out of step.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

data class WeatherApiResponse(
    val lastSync: String? = null,
    val msg: String,
    val success: Boolean,
    val distance: Double? = null,
    val reqArea: String? = null,
    val weatherStats: WeatherStats? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastSync)
        parcel.writeString(msg)
        parcel.writeInt(if (success) 1 else 0)
        // Each nullable field that Parcel cannot write as null first gets a 0/1 presence flag, and
        // the value follows only when the flag is 1. For example, a null distance writes just 0.
        if (distance == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
        parcel.writeString(reqArea)
        if (weatherStats == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Stats are written inline without a class tag, so reading relies on
            // WeatherStats.CREATOR consuming exactly what this call writes.
            weatherStats.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherApiResponse> {
        override fun createFromParcel(parcel: Parcel): WeatherApiResponse {
            // Arguments are read positionally in write order, and the `!!` on msg throws if that
            // slot holds a null string.
            return WeatherApiResponse(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WeatherStats.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WeatherApiResponse?> {
            return arrayOfNulls(size)
        }
    }


}
