/*
 * Holds the same six next-precipitation fields as NextRainSnow, declared in a different order, and
 * sends them through an Android Parcel. Here the companion object is itself named CREATOR and acts
 * as the Parcelable.Creator. Its Parcel layout follows the constructor order: date, day of week,
 * amount, type, status, condition. That differs from NextRainSnow's layout, so a parcel written by
 * one class cannot be read correctly by the other.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class NextRainSnowDto (
    val date            : String? = null,
    val dayOfWeek       : String? = null,
    val prec            : Float?  = null,
    val precType        : String? = null,
    val status          : Boolean? = null,
    val weatherConditionEnglish : String? = null
) : Parcelable
{
    companion object CREATOR : Parcelable.Creator<NextRainSnowDto> {
        override fun createFromParcel(parcel: Parcel): NextRainSnowDto {
            return NextRainSnowDto(parcel)
        }

        override fun newArray(size: Int): Array<NextRainSnowDto?> {
            return arrayOfNulls(size)
        }
    }
    // Reads in the same order that writeToParcel writes. The prec and status fields each start
    // with a flag int, where 0 means null and nothing further is read.
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString()
            )

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
                writeString(date)
                writeString(dayOfWeek)
                if (prec == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeFloat(prec)
                }
                writeString(precType)
                if (status == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt((if (status) 1 else 0))
                }
                writeString(weatherConditionEnglish)
            }
        }
