package com.torsatro.pakweather.weathertoday.models

import android.os.Parcel
import android.os.Parcelable

data class WeatherStats(
    // This field holds the "feels like" temperature.
    var feelsLike: Float? = 0.0F,
    // This field holds the latitude of the weather location.
    var lat: Float? = 0.0F,
    // This field holds the longitude of the weather location.
    var long: Float? = 0.0F,
    // This field holds the maximum temperature.
    var maxTemp: Float? = null,
    // This field holds the minimum temperature.
    var minTemp: Float? = null,
    // This field holds the current temperature.
    var temp: Float? = 0.0F,
    // This field holds the weather condition described in text.
    var weatherCondition: String? = "",
    // This field holds the weather condition translated into Urdu.
    var weatherConditionUrdu: String? = "",
    // This field holds the icon representing the weather condition.
    var weatherConditionIcon: String? = "",
    // This field holds a secondary weather condition value.
    var weatherConditionSecondary: Int? = null,
    // This field indicates whether it is "day" or "night".
    val dayOrNight: String = ""
) : Parcelable {

    // Writes the data object's properties to a Parcel; each nullable number is preceded by a presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back in that
        // same order, so any reordering or new field must change both places together.
        writeNullableFloat(parcel, feelsLike)
        writeNullableFloat(parcel, lat)
        writeNullableFloat(parcel, long)
        writeNullableFloat(parcel, maxTemp)
        writeNullableFloat(parcel, minTemp)
        writeNullableFloat(parcel, temp)
        parcel.writeString(weatherCondition)
        parcel.writeString(weatherConditionUrdu)
        parcel.writeString(weatherConditionIcon)
        val secondary = weatherConditionSecondary
        if (secondary == null) {
            // A 0 flag stands for null with no value after it; 1 is followed by the value. Writing
            // a float with no flag would make null and 0.0 look the same once read back.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(secondary)
        }
        // dayOrNight is non-null, so the reader's !! only succeeds because this always writes a
        // string; an empty string is still written and read back as "".
        parcel.writeString(dayOrNight)
    }

    /**
     * Each call writes one int flag, and for a non-null value also one float. The reader must take
     * the flag first and read a float only when the flag is not 0.
     */
    private fun writeNullableFloat(parcel: Parcel, value: Float?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WeatherStats> {
        // Creates a WeatherStats instance from a Parcel, in the order writeToParcel wrote it.
        override fun createFromParcel(parcel: Parcel): WeatherStats {
            // Argument positions match the constructor, and each readInt flag comes before its own
            // readFloat. Example: feelsLike = null writes only 0, so the next readInt already
            // belongs to lat.
            return WeatherStats(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!
            )
        }

        // Creates an array of WeatherStats objects.
        override fun newArray(size: Int): Array<WeatherStats?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        // CREATOR is a static object used by the system to recreate the object.
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherStats> = Creator()
    }
}
