package com.torsatro.pakweather.weathertoday.models

/**
 * Every field defaults to an empty string, so omitted values are sent as "" rather than absent,
 * while explicit nulls stay possible. Copy with named arguments to change only chosen fields.
 * Includes password, so toString output exposes it.
 */
data class UpdateProfileReq(
    val id: String? = "",                    // Unique ID
    val userName: String? = "",              // Username
    val name: String? = "",                   // Name
    val email: String? = "",                  // Email
    val gender: String? = "",                 // Gender
    val personalityType: String? = "",        // Personality type
    val language: String? = "",               // Language
    val phone: String? = "",                  // Phone number
    val subscriptionType: String? = "",       // Subscription type
    val paymentMethod: String? = "",          // Payment method
    val paymentSourceAccount: String? = "",   // Payment source account
    val status: String? = "",                 // Status
    val joiningDate: String? = "",            // Joining date
    val password: String? = ""                // Password
)
