/*
 * A list entry pairing a label with a selection flag; nameId defaults to -1.
 */
package com.torsatro.pakweather.weathertoday.compose.models

data class SelectableItem (var name: String = "", var isSelected: Boolean = false, var nameId: Int = -1)
