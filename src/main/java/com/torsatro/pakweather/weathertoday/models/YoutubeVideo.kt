package com.torsatro.pakweather.weathertoday.models

import android.os.Parcel
import android.os.Parcelable

data class YoutubeVideo(
    var _id: String? = null,
    var stringYouTubeLink: String? = null,
    var province: String? = null,
    var createBy: String? = null,
    var img: String? =null,
    var createOn: String?=null,
    var __v: Int? = null
) : Parcelable {

    // Writes the data object's properties to a Parcel; __v is preceded by a presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The six strings must keep this order, because createFromParcel reads them back by
        // position with nothing to tell them apart.
        parcel.writeString(_id)
        parcel.writeString(stringYouTubeLink)
        parcel.writeString(province)
        parcel.writeString(createBy)
        parcel.writeString(img)
        parcel.writeString(createOn)
        val version = __v
        if (version == null) {
            // A 0 flag means __v was null, so the reader skips the second readInt; a non-null 0 is
            // written as 1 then 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<YoutubeVideo> {
        // Creates a YoutubeVideo instance from a Parcel.
        override fun createFromParcel(parcel: Parcel): YoutubeVideo {
            // Reads must follow writeToParcel's order exactly; the final readInt is the presence
            // flag for __v.
            return YoutubeVideo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        // Creates an array of YoutubeVideo objects.
        override fun newArray(size: Int): Array<com.torsatro.pakweather.weathertoday.models.YoutubeVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        // CREATOR is a static object used by the system to recreate the object.
        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeVideo> = Creator()
    }

}
