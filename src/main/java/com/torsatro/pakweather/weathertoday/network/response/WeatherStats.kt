/*
 * WeatherStats holds one station's weather readings and lets Android pass them between components
 * as a Parcel. writeToParcel writes the properties in declaration order, and the Parcel
 * constructor reads them back in that same order. The two must therefore always be changed
 * together. Nested Forcast and HourlyDto items write and read their own layout through their
 * CREATOR objects. The companion CREATOR is what the framework calls to rebuild instances and
 * arrays.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

// Data class representing the main weather information
data class WeatherStats(
    val __v: Int,
    val _id: String? = "",
    val aqi: Double? = 0.0,
    val dew: Double? = 0.0,
    val forcast: List<Forcast> = ArrayList(),
    val hostID: String? = "",
    val hourly: List<HourlyDto> = ArrayList(),
    val hum: Double? = 0.0,
    val lastSyncDate: String? = "",
    val lastSyncTime: String? = "",
    val lat: Double? = 0.0,
    val logs: String? = "",
    val long: Double? = 0.0,
    val maxTemp: Float?,
    val minTemp: Float?,
    val moonPhase: String? = "",
    val moonrise: String? = "",
    val moonset: String? = "",
    val narrative: String? = "",
    val ownedBy: String? = "",
    val poi: String? = "",
    val prec: Double? = 0.0,
    val precType: String? = "",
    val rainfall: Double?,
    val regDate: String? = "",
    val stationID: String? = "",
    val stationID_DB: String? = "",
    val stationName: String? = "",
    val sunrise: String? = "",
    val sunset: String? = "",
    val temp: Double? = 0.0,
    val uv: Double? = 0.0,
    val vis: Double? = 0.0,
    val weatherCondition: String? = "",
    val weatherConditionIcon: String? = "",
    val windDir: Double? = 0.0,
    val windSpeed: String? = "",
    val feelsLike: Double? = 0.0

) : Parcelable {

    // Nullable numbers are stored as a presence flag (0 = null) followed by the value;
    // lists as their size followed by the items.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        List(parcel.readInt()) { Forcast.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        List(parcel.readInt()) { HourlyDto.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    /**
     * A Parcel stores no field names, so this sequence is the whole format. Adding, dropping or
     * reordering one write without the mirror change in the constructor shifts every later read
     * onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(__v)
        // writeString accepts null and readString returns it as null, so strings need no presence
        // flag. A null _id comes back as null, not as the "" default.
        parcel.writeString(_id)
        // Worked example: aqi = 42.5 writes int 1 then double 42.5. A null aqi writes only int 0,
        // and the reader skips readDouble, so dew's flag is the next int read.
        if (aqi == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(aqi) }
        if (dew == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(dew) }
        // The size prefix lets the reader call List(size) and run Forcast.CREATOR exactly that
        // many times. An empty list writes 0 and reads back as an empty list.
        parcel.writeInt(forcast.size)
        for (item in forcast) {
            // Each item appends its own bytes here, in the middle of this stream, so its layout is
            // part of this one too.
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(hostID)
        // The same size-then-items scheme as forcast, using HourlyDto.CREATOR on the reading side.
        parcel.writeInt(hourly.size)
        for (item in hourly) {
            item.writeToParcel(parcel, flags)
        }
        if (hum == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(hum) }
        parcel.writeString(lastSyncDate)
        parcel.writeString(lastSyncTime)
        if (lat == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(lat) }
        parcel.writeString(logs)
        if (long == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(long) }
        // maxTemp and minTemp are Float, so they use writeFloat and readFloat. Reading them as
        // doubles would consume the wrong number of bytes.
        if (maxTemp == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeFloat(maxTemp) }
        if (minTemp == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeFloat(minTemp) }
        parcel.writeString(moonPhase)
        parcel.writeString(moonrise)
        parcel.writeString(moonset)
        parcel.writeString(narrative)
        parcel.writeString(ownedBy)
        parcel.writeString(poi)
        if (prec == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(prec) }
        parcel.writeString(precType)
        // rainfall has no default value in the primary constructor, but it is encoded with the
        // same flag scheme as the defaulted doubles.
        if (rainfall == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(rainfall) }
        parcel.writeString(regDate)
        parcel.writeString(stationID)
        parcel.writeString(stationID_DB)
        parcel.writeString(stationName)
        parcel.writeString(sunrise)
        parcel.writeString(sunset)
        if (temp == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(temp) }
        if (uv == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(uv) }
        if (vis == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(vis) }
        parcel.writeString(weatherCondition)
        parcel.writeString(weatherConditionIcon)
        if (windDir == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(windDir) }
        parcel.writeString(windSpeed)
        // feelsLike is the last value written and the last argument read, so the stream ends here.
        if (feelsLike == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(feelsLike) }
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherStats> {
        /**
         * This delegates to the secondary constructor, which consumes the bytes in write order
         * from the parcel's current position.
         */
        override fun createFromParcel(parcel: Parcel): WeatherStats {
            return WeatherStats(parcel)
        }

        override fun newArray(size: Int): Array<WeatherStats?> {
            // This returns an array of the requested size filled with nulls, for the framework to
            // fill when reading typed arrays.
            return arrayOfNulls(size)
        }
    }
}
