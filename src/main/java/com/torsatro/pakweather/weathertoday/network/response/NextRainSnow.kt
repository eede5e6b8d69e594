/*
 * Describes the next forecast rain or snow event, with its precipitation type, amount and date,
 * and can be sent through an Android Parcel. The isRain and isSnow properties compare precType
 * against exact lowercase strings, so any other value, or null, makes both false. The Parcel order
 * is status, condition, type, amount, date and day of week, and writeToParcel and the private
 * constructor share it.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NextRainSnow(
    val status: Boolean? = null,

    val weatherConditionEnglish: String? = null,

    val precType: String? = null,

    val prec: Float? = null,

    val date: String? = null,

    val dayOfWeek: String? = null
) : Parcelable
{
    val isRain get() = precType == "rain"
    val isSnow get() = precType == "snow"
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NextRainSnow> = object : Parcelable.Creator<NextRainSnow> {
            override fun createFromParcel(source: Parcel): NextRainSnow = NextRainSnow(source)
            override fun newArray(size: Int): Array<NextRainSnow?> = arrayOfNulls(size)
        }
    }
    @SuppressLint("ParcelClassLoader")
    private constructor(source: Parcel) : this(
        source.readInt().let { if (it == 0) null else source.readInt() != 0 },
        source.readString(),
        source.readString(),
        source.readInt().let { if (it == 0) null else source.readFloat() },
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // A nullable Boolean takes two ints: a presence flag, then 1 for true or 0 for false. A
        // null status writes a single 0.
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (status) 1 else 0))
        }
        writeString(weatherConditionEnglish)
        writeString(precType)
        if (prec == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(prec)
        }
        writeString(date)
        writeString(dayOfWeek)
    }
}
