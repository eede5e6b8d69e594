/*
 * Stores the response's user on the view model; a null response or null user sets it to null.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.network.response.UserResponse

class SetUserFromResponse(private val viewModel: VmHome) : (UserResponse?) -> Unit {
    override fun invoke(response: UserResponse?) {
        viewModel.user = response?.user?.toUser()
    }
}
