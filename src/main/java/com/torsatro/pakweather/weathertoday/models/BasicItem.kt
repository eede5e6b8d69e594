/*
 * Named, mutable string value adapted to BaseItem, with iconX fixed at -1 and nameX returning
 * name.
 */
package com.torsatro.pakweather.weathertoday.models

import com.torsatro.pakweather.weathertoday.base.BaseItem

class BasicItem(val name: String, var value: String="") : BaseItem {
    override val iconX: Int
        get() = -1
    override val nameX: String
        get() = name
}
