/*
 * Describes one subscription package and makes it Parcelable by hand. Each nullable Int or Float
 * is written as a 0/1 flag, followed by the value only when the flag is 1. Strings go through
 * writeString, which handles null itself. createFromParcel must read the fields in exactly the
 * order writeToParcel writes them: duration, durationUnit, name, package_type, price.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription.models

import android.os.Parcel
import android.os.Parcelable

data class Package(
    val duration: Int? = null,
    val durationUnit: String? = null,
    val name: String? = null,
    val package_type: Int,
    val price: Float? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (duration == null) {
            parcel.writeInt(0) // индикатор для nullable значения
        } else {
            parcel.writeInt(1) // индикатор для nullable значения
            parcel.writeInt(duration)
        }
        parcel.writeString(durationUnit)
        parcel.writeString(name)
        parcel.writeInt(package_type)
        if (price == null) {
            parcel.writeInt(0) // индикатор для nullable значения
        } else {
            parcel.writeInt(1) // индикатор для nullable значения
            parcel.writeFloat(price)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Package> {
        override fun createFromParcel(parcel: Parcel): Package {
            // Arguments are evaluated left to right, so each flag is read before its value, and a
            // 0 flag leaves the value unread, matching the writer.
            return Package(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Package?> {
            return arrayOfNulls(size)
        }
    }
}
