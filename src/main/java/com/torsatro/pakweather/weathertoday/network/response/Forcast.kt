/*
 * Carries one forecast entry, covering the day, temperatures, sun, moon and wind data, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes every field in
 * constructor-parameter order. The Parcel constructor reads them back in that same order, so the
 * two lists must change together. The CREATOR companion is what the platform calls to rebuild
 * single instances and arrays.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

data class Forcast(
        val dayOfWeek: String,
        val hum: Double,
        val maxTemp: Int,
        val minTemp: Int,
        val moonPhase: String? = "",
        val moonrise: String? = "",
        val moonset: String? = "",
        val narrative: String? = "",
        val prec: Double,
        val precType: String? = null,
        val sunrise: String? = null,
        val sunset: String? = null,
        val temp: Double,
        val time: String,
        val uv: Double,
        val weatherCondition: String? = null,
        val weatherConditionUrdu: String? = null,
        val weatherConditionIcon: String? = null,
        val weatherConditionSecondary: Int? = null,
        val windDir: Int,
        val windSpeed: Double,
) : Parcelable {
    /**
     * Reads fields by position, so a type or order mismatch with writeToParcel shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt(),
            parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dayOfWeek)
        parcel.writeDouble(hum)
        parcel.writeInt(maxTemp)
        parcel.writeInt(minTemp)
        parcel.writeString(moonPhase)
        parcel.writeString(moonrise)
        parcel.writeString(moonset)
        parcel.writeString(narrative)
        parcel.writeDouble(prec)
        parcel.writeString(precType)
        parcel.writeString(sunrise)
        parcel.writeString(sunset)
        parcel.writeDouble(temp)
        parcel.writeString(time)
        parcel.writeDouble(uv)
        parcel.writeString(weatherCondition)
        parcel.writeString(weatherConditionUrdu)
        parcel.writeString(weatherConditionIcon)
        // Presence flag, followed by the value when present
        if (weatherConditionSecondary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weatherConditionSecondary)
        }
        // windDir and windSpeed come after the variable-length flag block and must stay there to
        // match the constructor's reads.
        parcel.writeInt(windDir)
        parcel.writeDouble(windSpeed)
    }

    /**
     * Returns 0 because there are no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Forcast> {
        override fun createFromParcel(parcel: Parcel): Forcast {
            return Forcast(parcel)
        }

        /**
         * The slots start as null, and the caller fills them.
         */
        override fun newArray(size: Int): Array<Forcast?> {
            return arrayOfNulls(size)
        }
    }
}
