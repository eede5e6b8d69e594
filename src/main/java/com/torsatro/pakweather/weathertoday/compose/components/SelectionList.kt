/*
 * Draws a column of check-box rows from a list the caller owns and reports taps back by position;
 * it never changes a selection itself. Each row's checked state is read from item.isSelected on
 * every recomposition, so a tap shows only after the caller updates its list.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.models.SelectableItem

/**
 * A list of check boxes. Tapping a row reports its index; the caller owns the items and flips
 * isSelected itself.
 */
@Composable
fun SelectionList(
    modifier: Modifier = Modifier,
    items: List<SelectableItem>,
    onItemClick: (Int) -> Unit
) {
    Column(modifier = modifier) {
        // The index given to onItemClick is the item's position in items, so the caller must look
        // it up in the same list it passed in.
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(index) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box reports the same index as the row, so a tap on the box and a tap on the
                // text both call onItemClick with that index.
                Checkbox(checked = item.isSelected, onCheckedChange = { onItemClick(index) })
                Text(
                    text = item.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = typographyM3.bodyMedium
                )
            }
        }
    }
}
