/*
 * Contract for items exposing an optional integer icon and a name.
 */
package com.torsatro.pakweather.weathertoday.base

interface BaseItem {
    val iconX: Int?
    val nameX: String
        get() = ""
}
