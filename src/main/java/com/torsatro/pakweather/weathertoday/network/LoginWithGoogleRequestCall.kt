/*
 * Sends a Google login request to Repository.appWebService.googleLogin and returns its reply.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.network.requests.GoogleLoginRequest

internal suspend fun loginWithGoogleRequestCall(
    data: GoogleLoginRequest
) = Repository.appWebService.googleLogin(data)
