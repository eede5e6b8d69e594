/*
 * Caches a received UserResponse after replacing its user with the UserDto supplied at
 * construction. A null response is cached as null.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager

class UserSaveAction(private val data: UserDto) : (UserResponse?) -> Unit {
    override fun invoke(userResponse: UserResponse?) {
        CacheManager.saveUserResponse(
            userResponse?.copy(user = data)
        )
    }
}
