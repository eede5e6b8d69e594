/*
 * Wraps a list of WeatherLocationDTO records and parcels it as a count followed by each record
 * written inline. createFromParcel reads that count and rebuilds the list in the same order.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

import com.torsatro.pakweather.weathertoday.models.BasicResponse

data class WeatherLocationsResponse(
    val record: List<WeatherLocationDTO>
) : BasicResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many records to rebuild, and an empty list
        // writes only 0.
        parcel.writeInt(record.size)
        record.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WeatherLocationsResponse> {
        override fun createFromParcel(parcel: Parcel): WeatherLocationsResponse {
            val size = parcel.readInt()
            val record = ArrayList<WeatherLocationDTO>(size)
            repeat(size){
                // Each DTO must read back exactly what its writeToParcel wrote, otherwise every
                // later record is misread.
                val weatherLocationDTO = WeatherLocationDTO.CREATOR.createFromParcel(parcel)
                record.add(weatherLocationDTO)
            }
            return WeatherLocationsResponse(record)
        }

        override fun newArray(size: Int): Array<WeatherLocationsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
