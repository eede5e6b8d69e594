/*
 * Holds a user record from the network, with every field optional, and derives flags from it:
 * premium from status or the package-change flag, a carrier match, and a check against one fixed
 * phone number. It converts into an edit request or a User, and falls back to male when gender is
 * missing.
 */
package com.torsatro.pakweather.weathertoday.network.response

import com.torsatro.pakweather.weathertoday.models.GenderType
import com.torsatro.pakweather.weathertoday.models.Profession
import com.torsatro.pakweather.weathertoday.network.requests.EditUserRequest
import java.util.Locale

data class UserDto(
    val __v: Int? = null,
    val _id: String? = null,
    var gender: String? = null,
    var language: String? = null,
    var name: String? = null,
    var personalityType: String? = null,
    var phone: String? = null,
    var status: String? = null,
    val regDate: String? = null,
    val profession: Profession? = null,
    val network_type: Int? = null,
    val package_type: Int? = null,
    val carrier: String? = null,
    val is_pkg_chng: Boolean? = null
) {
    // Evaluated once at construction; later phone changes do not affect it
    val isDummy: Boolean = phone == "03001234567"

    /**
     * A null status becomes the text "null", so only is_pkg_chng can make it true then; "PREMIUM"
     * also counts because the case is ignored.
     */
    val isPremium: Boolean
        get() = status?.lowercase(Locale.ROOT).toString() == "premium" || is_pkg_chng == true

    companion object {
        val sample: UserDto = UserDto(
            gender = "male",
            name = "Default Name",
            personalityType = "professional"
        )
    }

    fun getGenderType(): GenderType {
        return try {
            // A null gender makes !! throw and a name with no matching GenderType makes valueOf
            // throw; both fall to the catch.
            GenderType.valueOf(gender?.uppercase(Locale.ROOT)!!)
        } catch (e: Exception) {
            GenderType.MALE
        }
    }

    /**
     * The profession id comes from the caller, not from the profession field.
     */
    fun toEditUser(professionId: String): EditUserRequest {
        return EditUserRequest(
            _id,
            name,
            gender ?: "male",
            personalityType,
            professionId
        )
    }

    fun hasJazz(): Boolean {
        return carrier?.lowercase(Locale.ROOT) == "jazz"
    }
    /**
     * The ninth argument is true unless status lowercases to "restricted"; a null status gives
     * "null" and so yields true.
     */
    fun toUser(): User {
        // Map all required properties from UserDto to User
        return User(
            _id,
            gender,
            language,
            name,
            personalityType,
            phone,
            status,
            profession,
            status.toString().lowercase(Locale.ROOT) != "restricted",
            carrier,
            is_pkg_chng
        )
    }
}
