/*
 * Carries the in-app update flags plus an optional title and body, and parcels them. The two
 * required booleans are stored as ints, and the nullable isMaintenance is stored as a presence int
 * followed by its value.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

data class InAppUpdateResponse(
    val isOptional: Boolean,
    val isAllowedVersion: Boolean,
    val isMaintenance: Boolean? = null,
    val title: String? = null,
    val body: String? = null
) : Parcelable {

    /**
     * A boolean reads as true for any nonzero int, and the order matches writeToParcel, so
     * isMaintenance consumes one int when absent and two when present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOptional) 1 else 0)
        parcel.writeInt(if (isAllowedVersion) 1 else 0)
        // presence flag, followed by the value when present
        if (isMaintenance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMaintenance) 1 else 0)
        }
        parcel.writeString(title)
        parcel.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InAppUpdateResponse> {
            override fun createFromParcel(parcel: Parcel): InAppUpdateResponse {
                return InAppUpdateResponse(parcel)
            }

            override fun newArray(size: Int): Array<InAppUpdateResponse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A fixed instance with every flag false and a non-null title and body.
         */
        val MockData = InAppUpdateResponse(
                isOptional = false,
                isAllowedVersion = false,
                isMaintenance = false,
                title = "Update",
                body = "Please update this app"
            )
    }
}
