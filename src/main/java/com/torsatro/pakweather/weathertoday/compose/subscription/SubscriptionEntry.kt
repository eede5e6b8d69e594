/*
 * Holds in one shared companion variable where the subscription screen was entered from. set()
 * stores an entry and clear() resets it to null.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

enum class SubscriptionEntry(val num: Int) {
    FROM_LOCK(0),
    FROM_NAV(1),
    FROM_CHANGE_NUM(0);

    companion object {
        var SUBSCRIPTION_ENTRY: SubscriptionEntry? = null

        fun clear() {
            SUBSCRIPTION_ENTRY = null
        }

        fun SubscriptionEntry.set() {
            SUBSCRIPTION_ENTRY = this
        }
    }
}
