/*
 * Profile edit payload; every field is nullable and defaults to null.
 */
package com.torsatro.pakweather.weathertoday.network.requests

class EditUserRequest(
    val id: String? = null,
    val name: String? = null,
    val gender: String? = null,
    val personalityType: String? = null,
    val profession_id: String? = null


)
