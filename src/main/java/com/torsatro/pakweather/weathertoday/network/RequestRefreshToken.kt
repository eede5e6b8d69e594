/*
 * Sends a refresh-token request built from the cached user's current auth token and refresh token,
 * and returns the raw response for the caller to check.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.requests.RefreshTokenRequest
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import retrofit2.Response

// Request Refresh Token
suspend fun BaseRepository.requestRefreshToken(
    services: WebServices, userResp: UserResponse?
): Response<BaseResponse<RefreshTokenResponse>> {

    // If userResp or either of its fields is null, toString gives the string "null", so the
    // request is still sent rather than skipped.
    return services.refreshToken(
        RefreshTokenRequest(
            userResp?.authToken.toString(), userResp?.refreshToken.toString()
        )
    )
}
