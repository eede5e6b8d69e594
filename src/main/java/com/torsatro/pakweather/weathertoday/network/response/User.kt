/*
 * Holds a user profile received from the network and derives flags from its status string and
 * packageChanging: access, premium, restricted and guest. It also maps gender to an avatar
 * drawable and converts the profile into an EditUserRequest. Parcelable support is written by
 * hand, so the secondary Parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.models.GenderType
import com.torsatro.pakweather.weathertoday.models.Profession
import kotlinx.parcelize.parcelableCreator
import com.torsatro.pakweather.weathertoday.network.requests.EditUserRequest

/**
 * Any hasAccess value passed in is discarded, because init recomputes it from status and
 * packageChanging.
 */
data class User(
    val _id: String? = null,
    var gender: String? = null,
    var language: String? = null,
    var name: String? = null,
    var personalityType: String? = null,
    var phone: String? = null,
    var status: String? = null,
    val profession: Profession? = null,
    var hasAccess: Boolean = false,
    var carrier: String? = null,
    val packageChanging: Boolean? = null,
) : Parcelable {

    // Fixed at construction from the phone number of the test account
    val isDummy: Boolean = phone == "03001112233"

    /**
     * With status "Restricted" and packageChanging null, this yields false. A null status becomes
     * the string "null", which differs from "restricted", so this yields true.
     */
    init {
        // Access is derived from the status, replacing the passed-in flag
        this.hasAccess = this.status.toString().lowercase() != "restricted" || packageChanging == true
    }

    companion object {
        val MOCK_USER: User = User(
            "",
            "male",
            "English",
            "Dummy",
            "Professional",
            "03000000000",
            "premium",
            Profession("", "", ""),
            true,
            null,
            false,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The comparison is case-sensitive, so "Free" does not count as a guest. A null status gives
     * "null", which is not a guest either.
     */
    val isGuestUser: Boolean get() = this.status.toString() == "free"

    fun hasJazz(): Boolean {
        return this.carrier?.lowercase() == "jazz"
    }

    /**
     * When packageChanging is true, the user counts as premium whatever the status is.
     */
    val isPremium: Boolean
        get() = this.status?.lowercase().toString() == "premium" || packageChanging == true

    fun isRestricted(): Boolean {
        return this.status?.lowercase().toString() == "restricted"
    }

    /**
     * valueOf throws IllegalArgumentException for a gender with no matching GenderType constant,
     * such as "unknown". A null gender falls back to MALE.
     */
    val genderType: GenderType
        get() {
            return GenderType.valueOf(this.gender?.uppercase() ?: "MALE")
        }

    /**
     * The catch turns a throw from genderType into the male drawable.
     */
    fun avatarId(): Int = try {
        when (genderType) {
            GenderType.FEMALE -> R.drawable.ic_figma_avatar_female
            GenderType.MALE -> R.drawable.ic_avatar_dummy
            GenderType.OTHERS -> R.drawable.ic_figma_avatar_neutral
        }
    } catch (e: Exception) {
        R.drawable.ic_avatar_dummy // defaulting to male if the gender is not male/female
    }

    fun isNormalUser(): Boolean {
        return this.status.toString() != "free"
    }

    /**
     * A null gender is sent as "male".
     */
    fun toEditUser(professionId: String) = EditUserRequest(
        id = this._id,
        name = this.name,
        gender = this.gender ?: "male",
        personalityType = this.personalityType,
        profession_id = professionId,
    )

    /**
     * Each nullable non-string field is preceded by a presence int, where 0 means null. The
     * hasAccess value read here is then overwritten by init.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Profession>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString(),
        when (parcel.readInt()) {
            // After a nonzero presence marker, the next int holds the Boolean value.
            0 -> null
            else -> parcel.readInt() != 0
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(gender)
        parcel.writeString(language)
        parcel.writeString(name)
        parcel.writeString(personalityType)
        parcel.writeString(phone)
        parcel.writeString(status)
        // The presence marker lets the constructor skip the Profession creator when profession is
        // null.
        if (profession != null) {
            parcel.writeInt(1)
            profession.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (hasAccess) 1 else 0)
        parcel.writeString(carrier)
        if (packageChanging != null) {
            parcel.writeInt(1)
            parcel.writeInt(
                when (packageChanging) {
                    true -> 1
                    false -> 0
                }
            )
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
