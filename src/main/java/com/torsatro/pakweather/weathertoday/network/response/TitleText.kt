/*
 * Holds a notification's title and text and makes them parcelable by hand, writing both strings
 * and reading them back in the same order.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

/** Title and text of a notification in one language. */
data class TitleText(
    val title: String? = null,
    val text: String? = null
) : Parcelable {
    /**
     * Reads title then text, which mirrors writeToParcel; either may be null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TitleText> {
        override fun createFromParcel(parcel: Parcel): TitleText = TitleText(parcel)

        override fun newArray(size: Int): Array<TitleText?> = arrayOfNulls(size)
    }
}
