/*
 * Carries an optional address and city for a location and moves them through an Android Parcel as
 * two strings. The private Parcel constructor, reached through CREATOR, reads address and then
 * city, matching the order writeToParcel writes them. Changing the order on only one side would
 * swap the two values.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Address and city of a location.
 */
@Keep
data class Locality(
    /**
     * Address of the location.
     */
    val address: String? = null,

    /**
     * City of the location.
     */
    val city: String? = null
) : Parcelable
{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Locality> = object : Parcelable.Creator<Locality> {
            override fun createFromParcel(source: Parcel): Locality = Locality(source)
            override fun newArray(size: Int): Array<Locality?> = arrayOfNulls(size)
        }
    }
    @SuppressLint("ParcelClassLoader")
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(address)
        writeString(city)
    }
}
