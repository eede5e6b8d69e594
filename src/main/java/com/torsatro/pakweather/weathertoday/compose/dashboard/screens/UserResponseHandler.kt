/*
 * Sets the view model's user from the response through toUser; a null response or a null user
 * stores null.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.network.response.UserResponse

internal class UserResponseHandler(
    private val viewModel: VmHome
) : (UserResponse?) -> Unit {
    override operator fun invoke(response: UserResponse?) {
        viewModel.user = response?.user?.toUser()
    }
}
