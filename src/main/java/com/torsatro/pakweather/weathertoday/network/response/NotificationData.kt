/*
 * Carries one notification record (id, posting time, severity, title, topic, an optional
 * NotificationBody, an optional polygon of coordinates and an optional link) and makes it
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. The nested body and each polygon point are written inline by their
 * own writeToParcel and read back through their CREATORs.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

data class NotificationData(
    var __v: Int = 0,
    var _id: String? = "",
    var body: NotificationBody? = null,
    var postedOn: String? = "",
    var severity: String? = "",
    var title: String? = "",
    var topic: String? = "",
    val polygon: List<LatLng>? = null,
    val hyper_link: String? = null
) : Parcelable {
    /**
     * The read order is __v, _id, body flag and body, postedOn, severity, title, topic, polygon
     * flag with count and points, then hyper_link. Any change here must be matched in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else NotificationBody.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<LatLng>(size)
            for (i in 0 until size) {
                list.add(LatLng.CREATOR.createFromParcel(parcel))
            }
            list
        } else {
            null
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(__v)
        parcel.writeString(_id)
        // body is a var, so the local val lets Kotlin smart-cast it to non-null inside the else
        // branch.
        val body = body
        if (body == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            body.writeToParcel(parcel, flags)
        }
        parcel.writeString(postedOn)
        parcel.writeString(severity)
        parcel.writeString(title)
        parcel.writeString(topic)
        if (polygon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the points so the reader knows how many LatLng to create.
            parcel.writeInt(polygon.size)
            for (point in polygon) {
                point.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(hyper_link)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A coordinate pair parcelled as two doubles, lat then lng. Both are non-null, so no presence
     * flag is written.
     */
    data class LatLng(
        val lat: Double,
        val lng: Double
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(lat)
            parcel.writeDouble(lng)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LatLng> {
            override fun createFromParcel(parcel: Parcel): LatLng {
                return LatLng(parcel)
            }

            override fun newArray(size: Int): Array<LatLng?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData {
            return NotificationData(parcel)
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
