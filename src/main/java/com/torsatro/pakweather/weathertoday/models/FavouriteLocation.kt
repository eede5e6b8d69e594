/*
 * Saved location with string coordinates, an optional cached weather response and list placement,
 * made Parcelable by hand. writeToParcel and createFromParcel must keep the same field order.
 */
package com.torsatro.pakweather.weathertoday.models

import android.os.Parcel
import android.os.Parcelable

import com.torsatro.pakweather.weathertoday.network.response.WeatherApiResponse

data class FavouriteLocation(
    var locationName:String = "",
    var lat:String = "",
    var long:String = "",
    var uuid:String = "",
    var weatherResponse: WeatherApiResponse? = null,
    var position:Int = -1,
    var isMainLocation:Boolean = false
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locationName)
        parcel.writeString(lat)
        parcel.writeString(long)
        parcel.writeString(uuid)
        // A 1/0 flag precedes the optional response so the reader knows whether WeatherApiResponse
        // data follows before position.
        if (weatherResponse == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            weatherResponse!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(position)
        // Booleans are written as 1/0 ints and read back with != 0.
        parcel.writeInt(if (isMainLocation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteLocation> {
        override fun createFromParcel(parcel: Parcel): FavouriteLocation {
            // Arguments are read in write order; each !! holds because every string property is
            // non-null when written.
            return FavouriteLocation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) WeatherApiResponse.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FavouriteLocation?> {
            return arrayOfNulls(size)
        }
    }
}
