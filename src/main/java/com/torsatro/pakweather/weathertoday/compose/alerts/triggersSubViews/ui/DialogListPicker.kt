/*
 * Shows a fixed-height dialog with an optional title, a search field and a scrollable list of
 * DialogListItem entries that narrows as the user types. A single remembered query string drives
 * everything: the field writes it, the placeholder and clear button read it, and the list
 * recomputes its filtered data from it on each recomposition. Tapping a row is forwarded through
 * onItemPicked by CommonListItem, and dismissal is delegated to BaseDialog via onDismissRequest.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * The modifier parameter is applied to the LazyColumn, not to the outer dialog Column. With the
 * default arguments the dialog lists Constants.weatherConditions under the "Weather conditions"
 * title. Passing title = null removes the header row.
 */
@Composable
fun DialogListPicker(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onItemPicked: (DialogListItem) -> Unit = {},
    list: List<DialogListItem> = Constants.weatherConditions,
    title : String? = "Weather conditions"
) {
    // The query lives only while the dialog is in composition, so reopening the dialog starts with
    // an empty search. Every write triggers recomposition of the placeholder, the clear button and
    // the filtered list.
    var query by remember {
        mutableStateOf("")
    }
    BaseDialog({ onDismissRequest() }) {
        // The 400.dp height caps the dialog, so a long list scrolls inside the LazyColumn instead
        // of growing the dialog. Clipping to the same 12.dp shape keeps child content inside the
        // rounded background corners.
        Column(
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(12.dp)
                )
                .clip(
                    RoundedCornerShape(12.dp)
                )
                .height(
                    400.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
          if(title != null){
            Text(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp) // Align text to the top with padding
                ,
                style = typographyM3.labelLarge.copy(
                    fontSize = Extensions.getTextDp(14)
                ),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center
            )
          }
            // Modifier order matters here. The outer 16.dp padding leaves a margin around the
            // field. The shadow and white background are then drawn on the same 16.dp rounded
            // shape, and the inner 8.dp padding spaces the text from that shape's edge.
            BasicTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth()
                    .padding(16.dp)
                    .shadow(4.dp, RoundedCornerShape(16.dp))
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(8.dp)
                    .fillMaxWidth(),
                textStyle = typographyM3.labelLarge.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = Extensions.getTextDp(14)),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {

                }),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = "Search",
                            tint = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The placeholder is composed before innerTextField in the same Box, so
                        // the editable text is drawn on top of it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // The placeholder shows only while the query is empty. The first typed
                            // character removes it.
                            if (query.isEmpty()) {
                                Text(
                                    "Search",

                                    color = MaterialTheme.colorScheme.onSurface
                                )
                            }
                            innerTextField()
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // The clear button appears only once there is text. Clicking it resets the
                        // query to empty, which hides the button again and restores the full list
                        // on the next recomposition.
                        if (query.isNotEmpty()) {
                            IconButton(
                                onClick = {
                                    query = ""
                                },
                                modifier = Modifier
                                    .size(24.dp)
                                    .background(
                                        MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                            alpha = 0.2f
                                        ), shape = CircleShape
                                    )
                            ) {
                                IconWrapper.imageIcon(
                                    modifier = Modifier
                                        .padding(start = 4.dp),
                                    size = 12,
                                    imageVector = Icons.Default.Close,
                                    contentDescription = "Clear Search"
                                )
                            }
                        }
                    }
                }
            )
            // The same state object is passed both to the LazyColumn and to drawVerticalScrollbar,
            // so the scrollbar follows this list's scroll position.
            val lazyListState = rememberLazyListState()
            LazyColumn(
                modifier = modifier
                    .fillMaxWidth()
                    .drawVerticalScrollbar(lazyListState),
                state = lazyListState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // An empty query shows the list unchanged. Otherwise items are kept whose
                // getText() contains the query as a case-insensitive substring. For example,
                // "rain" keeps "Light Rain" and "RAINY", but "rn" keeps neither. The filter runs
                // again whenever the query changes.
                val data = if (query.isEmpty()) list else {
                    list.filter { key ->
                        key.getText().contains(query, ignoreCase = true)
                    }
                }
                // Each row receives the current query along with the pick callback, so
                // CommonListItem can use the search text when rendering the row.
                items(data) { item ->
                    CommonListItem(item = item, query = query, onItemPicked = onItemPicked)
                }
            }

        }
    }
}
/**
 * The preview renders the dialog with all default arguments on a white background, showing the
 * weather-conditions list with an empty search.
 */
@Preview(apiLevel = 34, showBackground = true, backgroundColor = 0xffffff)
@Composable
private fun PreviewDialogListPicker() {
    DialogListPicker()
}
