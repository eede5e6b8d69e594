/*
 * Renders a headed, scrollable list of quick notifications and reports each row's actions to the
 * caller by the row's position in list. Each row gets its own remembered callbacks that bind its
 * index, then hands them to TriggerItem. A clear-all button follows the last row inside the same
 * lazy list.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.home.components.SectionHeading

/**
 * Every callback receives an index into list, so callers must look it up in the same list they
 * passed in.
 */
@Composable
fun QnListView(
    modifier: Modifier = Modifier,
    list: List<QuickNotification>,
    onDeleteRequest: (Int) -> Unit = {},
    onItemClick: (Int) -> Unit = {},
    onChangeEnable: (itemIndex: Int, enabled: Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeading(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 16.dp),
            text = "My Notifications"
        )
        LazyColumn(
            modifier = Modifier
                .weight(1F)
                .background(color = MaterialTheme.colorScheme.background)
        ) {
            itemsIndexed(list) { index: Int, item: QuickNotification ->

                val onDelete = remember(onDeleteRequest, index) {
                    {
                        onDeleteRequest(index)
                    }
                }
                val onEnable = remember(onChangeEnable, index) {
                    {
                        // Enable and disable share onChangeEnable and differ only in the boolean
                        // flag.
                        onChangeEnable(index, true)
                    }
                }
                val onDisable = remember(onChangeEnable, index) {
                    {
                        onChangeEnable(index, false)
                    }
                }
                val onClick = remember(onItemClick, index) {
                    {
                        onItemClick(index)
                    }
                }

                TriggerItem(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(vertical = 8.dp),
                    notification = item,
                    onDeleteClick = onDelete,
                    onEnable = onEnable,
                    onDisable = onDisable,
                    onItemClick = onClick
                )
            }
            // Added after every row, so it scrolls with the list and still shows when list is
            // empty.
            item {
                ClearAllButton()
            }
        }
    }
}
