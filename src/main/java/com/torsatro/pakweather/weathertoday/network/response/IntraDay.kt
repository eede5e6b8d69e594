/*
 * Holds the temperatures and weather phrase for one named part of a day, and lets it pass through
 * an Android Parcel. The writeToParcel method and the private Parcel constructor must handle the
 * four fields in the same order: name, minimum, maximum, phrase. CREATOR is what Android calls to
 * rebuild an instance through that constructor.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Temperatures predicted for one part of a day.
 */
@Keep
data class IntraDay(
    /**
     * Intra-day period name.
     */
    val daypartName: String? = null,

    /**
     * Minimum temperature of the intra-day.
     */
    val minTemp: Float? = null,

    /**
     * Maximum temperature of the intra-day.
     */
    val maxTemp: Float? = null,

    /**
     * Weather phrase describing the weather condition.
     */
    val romanEnglish: String? = null

) : Parcelable
{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IntraDay> = object : Parcelable.Creator<IntraDay> {
            override fun createFromParcel(source: Parcel): IntraDay = IntraDay(source)
            override fun newArray(size: Int): Array<IntraDay?> = arrayOfNulls(size)
        }
    }
    // Reads fields in exactly the order writeToParcel writes them. Each temperature is preceded by
    // an int flag, where 0 means null and no float follows.
    @SuppressLint("ParcelClassLoader")
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readInt().let { if (it == 0) null else source.readFloat() },
        source.readInt().let { if (it == 0) null else source.readFloat() },
        source.readString()
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(daypartName)
        // A nullable Float is not written bare, so a flag int goes first. For example, a minTemp
        // of 12.5 writes 1 and then 12.5, while null writes only 0, and the reader then skips
        // readFloat.
        if (minTemp == null)
        {
            writeInt(0)
        }
        else
        {
            writeInt(1)
            writeFloat(minTemp)
        }
        if (maxTemp == null)
        {
            writeInt(0)
        }
        else
        {
            writeInt(1)
            writeFloat(maxTemp)
        }
        writeString(romanEnglish)
    }
}
