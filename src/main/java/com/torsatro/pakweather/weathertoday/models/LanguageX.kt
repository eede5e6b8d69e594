/*
 * Exposes a language's name as a list item with no icon, keeping its code alongside.
 */
package com.torsatro.pakweather.weathertoday.models

import com.torsatro.pakweather.weathertoday.base.BaseItem

class LanguageX(val name: String = "", val code: String = "") : BaseItem {
    override val nameX: String
        get() = name

    override val iconX: Int?
        get() = null
}
