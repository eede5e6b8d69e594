/*
 * Holds a requested location together with a nearby station's coordinates, distance, name and
 * locality, plus a flag for GPS-sourced positions, and can be passed between Android components as
 * a Parcelable. isWithin100Meters compares this record's lat/long with another's using a haversine
 * distance in kilometres. writeToParcel and the private Parcel constructor form a matched pair:
 * each nullable number and the locality get an Int marker first, 0 for null and 1 for present, and
 * both sides walk the fields in the same order, so changing one side alone misaligns every later
 * read.
 */
package com.torsatro.pakweather.weathertoday.models.newModels

import android.os.Parcel
import android.os.Parcelable
import com.torsatro.pakweather.weathertoday.network.response.Locality

data class MiniLocation(
    var lat: Double? = null,
    var long: Double? = null,
    var reqArea: String? = null,
    var stationLat: Float? = null,
    var stationLong: Float? = null,
    var distance: Float? = null,
    var stationName: String? = null,
    var locality: Locality? = null,
    var isGpsLocation: Boolean = false

) : Parcelable {

    // Missing coordinates on either side count as not nearby
    fun isWithin100Meters(location: MiniLocation): Boolean {
        try {
            // 0.1 km is the 100-metre threshold; for example, two points that differ by 0.001
            // degrees of latitude are about 0.111 km apart, so the result is false.
            if (measureDistance(
                    location.lat!!,
                    location.long!!,
                    lat!!,
                    long!!
                ) <= 0.1
            )
                return true
            else return false
        } catch (ignored: Exception) {

        }
        return false
    }

    // Haversine distance in km
    private fun measureDistance(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Double {
        // r is an Int, so r * c is widened to Double and the result comes out in kilometres.
        val r = 6371 // Radius of the earth km
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a: Double = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                (Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                        * Math.sin(dLon / 2) * Math.sin(dLon / 2))
        // c is the central angle in radians between the two points.
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        return r * c

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a marker of 0 yields null and
     * skips reading the value.
     */
    private constructor (parcel: Parcel) : this(
        lat = parcel.readInt().let {
            if (it == 0) null
            else parcel.readDouble()
        },
        long = parcel.readInt().let {
            if (it == 0) null
            else parcel.readDouble()
        },
        reqArea = parcel.readString(),
        stationLat = parcel.readInt().let {
            if (it == 0) null
            else parcel.readFloat()
        },
        stationLong = parcel.readInt().let {
            if (it == 0) null
            else parcel.readFloat()
        },
        distance = parcel.readInt().let {
            if (it == 0) null
            else parcel.readFloat()
        },
        stationName = parcel.readString(),
        locality = parcel.readInt().let {
            // Locality's fields follow inline with no class name stored, so they are read directly
            // with its CREATOR.
            if (it == 0) null
            else Locality.CREATOR.createFromParcel(parcel)
        },
        isGpsLocation = parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        lat.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeDouble(it)
            }
        }
        long.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeDouble(it)
            }
        }
        dest.writeString(reqArea)
        stationLat.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
        stationLong.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
        distance.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
        dest.writeString(stationName)
        locality.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // Stored as an Int because the constructor reads it back as true for any nonzero value.
        dest.writeInt(if (isGpsLocation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MiniLocation> {
            override fun createFromParcel(parcel: Parcel): MiniLocation {
                return MiniLocation(parcel)
            }

            override fun newArray(size: Int): Array<MiniLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
