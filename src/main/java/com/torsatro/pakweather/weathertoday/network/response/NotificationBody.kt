/*
 * Holds an optional English and an optional Urdu TitleText, mapped by Gson from the JSON keys
 * "English" and "Urdu", and makes the pair Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, or unparcelling will misread the stream.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationBody(
    @SerializedName("English")
    val english: TitleText? = null,
    @SerializedName("Urdu")
    val urdu: TitleText? = null
) : Parcelable {
    /**
     * Reads a flag, then english, then a flag, then urdu, matching the write order. Any flag other
     * than 0 counts as present.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TitleText.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TitleText.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
        if (english == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            english.writeToParcel(parcel, flags)
        }
        if (urdu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            urdu.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<NotificationBody> {
        override fun createFromParcel(parcel: Parcel): NotificationBody {
            return NotificationBody(parcel)
        }

        override fun newArray(size: Int): Array<NotificationBody?> {
            return arrayOfNulls(size)
        }
    }


}
