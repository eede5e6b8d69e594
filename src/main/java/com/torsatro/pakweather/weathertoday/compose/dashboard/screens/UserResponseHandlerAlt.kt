/*
 * Works like UserResponseHandler: converts response.user with toUser into viewModel.user, and
 * stores null when the response or its user is null.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.network.response.UserResponse

internal class UserResponseHandlerAlt(
    private val viewModel: VmHome
) : (UserResponse?) -> Unit {
    override operator fun invoke(response: UserResponse?) {
        viewModel.user = response?.user?.toUser()
    }
}
