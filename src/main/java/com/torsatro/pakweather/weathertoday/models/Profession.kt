/*
 * Parcelable profession record whose id and English and Urdu names all default to null.
 */
package com.torsatro.pakweather.weathertoday.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Profession(
    val _id: String? = null,
    val profession_Eng: String? = null,
    val profession_Urdu: String? = null,
) : Parcelable
