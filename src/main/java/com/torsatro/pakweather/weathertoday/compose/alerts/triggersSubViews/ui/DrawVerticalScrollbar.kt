package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws a thin scrollbar thumb at the end edge of a LazyColumn that follows state. The thumb's
 * length is the visible share of the items and it is drawn only while some items are off screen.
 */
fun Modifier.drawVerticalScrollbar(state: LazyListState): Modifier = drawWithContent {
    // The content is drawn first so the thumb lies on top of it.
    drawContent()
    val info = state.layoutInfo
    val total = info.totalItemsCount
    val visible = info.visibleItemsInfo
    // With no items, or with every item visible, there is nothing to scroll and no thumb is drawn.
    if (total == 0 || visible.size >= total) return@drawWithContent
    // For example, a height of 100 px with 5 of 20 items visible gives a 25 px thumb. A first
    // visible index of 15 then gives a top of 75 * 15 / 15 = 75.
    val thumbHeight = size.height * visible.size / total
    val top = (size.height - thumbHeight) * visible.first().index / (total - visible.size).coerceAtLeast(1)
    val width = 4.dp.toPx()
    drawRoundRect(
        color = Color.Gray.copy(alpha = 0.6f),
        topLeft = Offset(size.width - width, top.coerceAtMost(size.height - thumbHeight)),
        size = Size(width, thumbHeight),
        cornerRadius = CornerRadius(width / 2)
    )
}
