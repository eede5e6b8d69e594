/*
 * Shows one search result as a full-width, tappable text row, bolding the first place where the
 * query occurs in the item's text, ignoring case. Selected items are drawn in the primary color
 * and the others in onSurface. The query only affects how the row looks; the picker does the
 * filtering itself.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

/**
 * One row of DialogListPicker. The part of the text that matches the search query is shown bold,
 * so the user sees why the row survived the filter; tapping the row reports the item.
 */
@Composable
fun CommonListItem(item: DialogListItem, query: String, onItemPicked: (DialogListItem) -> Unit) {
    val text = item.getText()
    // An empty query or no match gives -1, which leaves the whole text plain. Only the first match
    // is found; for "New York" and "york" start is 4.
    val start = if (query.isEmpty()) -1 else text.indexOf(query, ignoreCase = true)
    Text(
        text = buildAnnotatedString {
            // The plain branch also covers a row whose text no longer contains the query.
            if (start < 0) {
                append(text)
            } else {
                // The text is split into three parts: the part before the match, the match, and
                // the part after it. For "New York" with start 4 these are "New ", "York" and "".
                append(text.substring(0, start))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    // The bold part is cut from the item's own text, so it keeps the item's casing
                    // rather than the casing typed in the query.
                    append(text.substring(start, start + query.length))
                }
                append(text.substring(start + query.length))
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemPicked(item) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        style = typographyM3.labelLarge,
        color = if (item.isSelected()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
    )
}
