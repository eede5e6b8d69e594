package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The "units" block of a weather response. No field of it is read by the app, so it carries none;
 * it is kept so the DTOs that hold it stay parcelable.
 */
class UnitsDto() : Parcelable {
    constructor(parcel: Parcel) : this()

    /**
     * Writes nothing, so the Parcel constructor reads nothing. A field added later must be written
     * here and read there in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UnitsDto> {
        override fun createFromParcel(parcel: Parcel): UnitsDto = UnitsDto(parcel)

        override fun newArray(size: Int): Array<UnitsDto?> = arrayOfNulls(size)
    }
}
