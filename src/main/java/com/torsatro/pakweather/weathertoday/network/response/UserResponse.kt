/*
 * A data holder with mutable auth token, refresh token and UserDto fields, each defaulting to
 * null.
 */
package com.torsatro.pakweather.weathertoday.network.response

data class UserResponse(var authToken : String? = null,
                        var refreshToken : String? = null ,
                        var user : UserDto? = null
                        )
