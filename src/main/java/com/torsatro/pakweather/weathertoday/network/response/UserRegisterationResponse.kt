/*
 * Models the reply to a user registration: a message, a success flag and the stored record nested
 * as Record, with every field declared non-null, unlike the all-optional UserDto.
 */
package com.torsatro.pakweather.weathertoday.network.response

data class UserRegisterationResponse(
    val msg: String,
    val record: Record,
    val success: Boolean
) {
    data class Record(
        val __v: Int,
        val _id: String,
        val email: String,
        val gender: String,
        val language: String,
        val name: String,
        val password: String,
        val paymentMethod: String,
        val paymentSourceAccount: String,
        val personalityType: String,
        val phone: String,
        val regDate: String,
        val status: String,
        val subscriptionType: String
    )
}
