/*
 * Parcelable form of a condition field that can be passed between Android components. It holds
 * only the seven string values, without the dropdown list or selection that Field carries.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.models

import android.os.Parcel
import android.os.Parcelable

data class FieldRequest(
    val dropDownApi: String? = null,
    val fieldOperator: String? = null,
    val inputType: String? = null,
    val title: String? = null,
    val unit: String? = null,
    val value: String? = null,
    val param: String? = null
) : Parcelable {
    /**
     * Reads the strings back in the same order writeToParcel writes them. Changing either order
     * swaps values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dropDownApi)
        parcel.writeString(fieldOperator)
        parcel.writeString(inputType)
        parcel.writeString(title)
        parcel.writeString(unit)
        parcel.writeString(value)
        parcel.writeString(param)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Convert FieldRequest to Field
     */
    fun toField(): Field {
        // The dropdown list comes back empty and the selection null, because neither is stored
        // here. Values that toFieldRequest filled with defaults stay as those defaults.
        return Field(
            dropDownApi,
            fieldOperator,
            inputType,
            title,
            unit,
            value,
            param
        )
    }


    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FieldRequest> {
        override fun createFromParcel(parcel: Parcel): FieldRequest {
            return FieldRequest(parcel)
        }

        override fun newArray(size: Int): Array<FieldRequest?> {
            return arrayOfNulls(size)
        }
    }


}
