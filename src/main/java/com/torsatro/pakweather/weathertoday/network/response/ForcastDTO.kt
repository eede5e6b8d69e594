/*
 * Carries one forecast entry, with every field optional, so it can be passed between Android
 * components inside a Parcel. writeToParcel writes the fields in declaration order: strings
 * directly, and numbers, the boolean and the intraday list behind an int presence flag.
 * Creator.createFromParcel reads them back in that same order and passes them to the constructor
 * by position. The two routines must stay in lockstep, because adding, removing or reordering a
 * property in only one of them misaligns every later read. Nested intraday entries are written by
 * IntraDay's own writeToParcel and rebuilt through IntraDay.CREATOR.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so a partly filled instance is valid. createFromParcel depends
 * on this parameter order because it calls the constructor with positional arguments.
 */
data class ForcastDTO(
    val date: String? = null,
    val dayOfWeek: String? = null,
    val dayPart: String? = null,
    val expectedRainfall: Float? = null,
    val heatIndex: Float? = null,
    val hum: Float? = null,
    val maxTemp: Float? = null,
    val minTemp: Float? = null,
    val moonPhase: String? = null,
    val moonrise: String? = null,
    val moonset: String? = null,
    val narrative: String? = null,
    val intraday: List<IntraDay>? = null,
    val prec: Float? = null,
    val precType: String? = null,
    val rainSnowChance: Boolean? = null,
    val sunrise: String? = null,
    val sunset: String? = null,
    val temp: Float? = null,
    val uv: Float? = null,
    val visibility: Float? = null,
    val weatherConditionCategory: String? = null,
    val weatherConditionEnglish: String? = null,
    val weatherConditionImage: String? = null,
    val weatherConditionUrdu: String? = null,
    val weatherPictocode: Int? = null,
    val windChill: Float? = null,
    val windDir: Float? = null,
    val windDirectionCardinal: String? = null,
    val windGust: Float? = null,
    val windSpeed: Float? = null
) : Parcelable {
    class Creator : Parcelable.Creator<ForcastDTO> {
        override fun createFromParcel(parcel: Parcel): ForcastDTO {
            // Each read consumes bytes from the parcel, so the argument order here must match the
            // write order exactly. For example, the fourth argument reads expectedRainfall's flag
            // and then, only if the flag is nonzero, its float.
            return ForcastDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<IntraDay>().apply {
                    // The list is read as a flag, then a count, then that many IntraDay records. A
                    // flag of 1 with a count of 0 gives an empty list rather than null, so the two
                    // cases stay distinct after the round trip.
                    repeat(parcel.readInt()) {
                        add(IntraDay.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for use when the framework
         * unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<ForcastDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForcastDTO> = Creator()
    }

    /**
     * Returning 0 declares that the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(dayOfWeek)
        parcel.writeString(dayPart)
        if (expectedRainfall == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(expectedRainfall)
        }
        if (heatIndex == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(heatIndex)
        }
        if (hum == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(hum)
        }
        if (maxTemp == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(maxTemp)
        }
        if (minTemp == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(minTemp)
        }
        parcel.writeString(moonPhase)
        parcel.writeString(moonrise)
        parcel.writeString(moonset)
        parcel.writeString(narrative)
        if (intraday == null) parcel.writeInt(0) else {
            // The size is written before the elements so the reader knows how many IntraDay
            // records to consume. The flags are passed through unchanged to each element.
            parcel.writeInt(1); parcel.writeInt(intraday.size); intraday.forEach {
                it.writeToParcel(
                    parcel,
                    flags
                )
            }
        }
        if (prec == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(prec)
        }
        parcel.writeString(precType)
        if (rainSnowChance == null) parcel.writeInt(0) else {
            // The boolean is stored as an int, 1 for true and 0 for false. The reader turns it
            // back into a boolean with != 0.
            parcel.writeInt(1); parcel.writeInt(if (rainSnowChance == true) 1 else 0)
        }
        parcel.writeString(sunrise)
        parcel.writeString(sunset)
        if (temp == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(temp)
        }
        if (uv == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(uv)
        }
        if (visibility == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(visibility)
        }
        parcel.writeString(weatherConditionCategory)
        parcel.writeString(weatherConditionEnglish)
        parcel.writeString(weatherConditionImage)
        parcel.writeString(weatherConditionUrdu)
        if (weatherPictocode == null) parcel.writeInt(0) else {
            // weatherPictocode is the only Int field, so it uses writeInt after its flag. This
            // matches the readInt that follows its flag in createFromParcel.
            parcel.writeInt(1); parcel.writeInt(weatherPictocode)
        }
        if (windChill == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(windChill)
        }
        if (windDir == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(windDir)
        }
        parcel.writeString(windDirectionCardinal)
        if (windGust == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(windGust)
        }
        if (windSpeed == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeFloat(windSpeed)
        }
    }

    /**
     * precType.toString() turns a null precType into the string "null", so both isRain and isSnow
     * return false when precType is null. The match is exact and case-sensitive, so "Rain" also
     * returns false.
     */
    fun isRain(): Boolean = precType.toString() == "rain"
    fun isSnow(): Boolean = precType.toString() == "snow"
}
