package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification

class IndexedContentType(private val items: List<QuickNotification>): (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Every item uses the default content type
        items[p1]
        // Reading items[p1] still throws for an index outside the list.
        return null
    }
}
