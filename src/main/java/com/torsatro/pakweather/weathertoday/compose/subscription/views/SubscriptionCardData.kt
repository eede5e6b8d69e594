/*
 * Holds one subscription plan's display text plus mutable flags for being current or focused, its
 * package type and an optional extra duration line.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription.views

import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse

data class SubscriptionCardData(
    val name: String,
    val price: String,
    val duration: String,
    var current: Boolean,
    var packageType: Int,
    var focused: Boolean = false,
    var durationExtra: String? = null
)
{
    /**
     * MOCK is a single shared instance with var fields, so changing its flags changes them for
     * every place that reads it.
     */
    companion object {
        fun fromApi(packagesResponse: PackagesResponse){

        }
        // Mock data
        val MOCK = SubscriptionCardData(
            name = "Current Plan",
            price = "Free",
            duration = "3 Days",
            current = true,
            packageType = 0,
            focused = true,
            durationExtra = "From 16th Nov - 16th Dec"
        )
    }
}
