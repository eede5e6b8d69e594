/*
 * Holds one hourly weather reading and lets Android pass it between components as a Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. Each nullable
 * Int or Boolean is stored as a presence int (0 absent, 1 present) followed by its value only when
 * present. CREATOR lets the platform rebuild instances and arrays.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

data class HourlyDto(
    val dayOfWeek: String? = "",
    val dew: Float = 0f,
    val feelsLike: Double = 0.0,
    val heatIndex: Float = 0f,
    val hum: Float = 0f,
    val prec: Float = 0f,
    val precType: String? = "",
    val pressure: Float = 0f,
    val temp: Double = 0.0,
    val time: String? = "",
    val uv: Float = 0f,
    val vis: Float = 0f,
    val dayOrNight: String? = null,
    val weatherCondition: String? = "",
    val weatherConditionIcon: String? = "",
    val weatherConditionSecondary: Int? = null,
    val windChill: Float = 0f,
    val windDir: Float = 0f,
    val windGust: Float = 0f,
    val windSpeed: Float = 0f,
    val rainSnowChance: Boolean? = null,
    val weatherPictocode: Int? = null
):Parcelable
{
    // Reads must mirror writeToParcel field for field, so a new property needs its read and write
    // added at the same position, or every later value shifts. In each conditional, the first
    // readInt consumes the presence flag and the second reads the value; for example,
    // weatherConditionSecondary = 5 is written as 1, 5 and read back as 5, while null is written
    // as just 0.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readFloat(),
        parcel.readDouble(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt() == 1,
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dayOfWeek)
        parcel.writeFloat(dew)
        parcel.writeDouble(feelsLike)
        parcel.writeFloat(heatIndex)
        parcel.writeFloat(hum)
        parcel.writeFloat(prec)
        parcel.writeString(precType)
        parcel.writeFloat(pressure)
        parcel.writeDouble(temp)
        parcel.writeString(time)
        parcel.writeFloat(uv)
        parcel.writeFloat(vis)
        parcel.writeString(dayOrNight)
        parcel.writeString(weatherCondition)
        parcel.writeString(weatherConditionIcon)
        // presence flag, followed by the value when present
        if (weatherConditionSecondary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weatherConditionSecondary)
        }
        parcel.writeFloat(windChill)
        parcel.writeFloat(windDir)
        parcel.writeFloat(windGust)
        parcel.writeFloat(windSpeed)
        // true is written as 1, 1, false as 1, 0, and null as a single 0.
        if (rainSnowChance == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(if (rainSnowChance) 1 else 0)
        }
        if (weatherPictocode == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(weatherPictocode)
        }
    }

    /** Same precType test as ForcastDTO, used by the next rain/snow pills. */
    fun isRain(): Boolean = precType.toString() == "rain"
    // A null precType becomes the string "null" through toString, so both isRain and isSnow return
    // false instead of throwing.
    fun isSnow(): Boolean = precType.toString() == "snow"

    // Returning 0 declares that the parcel contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
    // framework looks up.
    companion object CREATOR : Parcelable.Creator<HourlyDto> {
        override fun createFromParcel(parcel: Parcel): HourlyDto {
            return HourlyDto(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<HourlyDto?> {
            return arrayOfNulls(size)
        }
    }
}
