/*
 * Shows a picker of quick notification templates, driven by a network result state held in a
 * MutableState. The caller owns that state, and assigning a new value to it recomposes the screen.
 * The screen then shows a retry view, a spinner or the template list under a shared toolbar.
 * Tapping a template passes it to onPickTemplate, and the retry view calls onRefreshRequest so the
 * caller can reload and update the state.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.compose.widgets.WeakInternetView

/**
 * Only onRefreshRequest has no default. When data is omitted, the state starts as Loading, so the
 * screen shows the spinner.
 */
@Composable
fun SheetPickTrigger(
    onBackIconClick: () -> Unit = {},
    onPickTemplate: (QuickNotification) -> Unit = {},
    data: MutableState<NetworkResult<List<QuickNotification>>> = mutableStateOf(NetworkResult.Loading()),
    onRefreshRequest: () -> Unit,
) {
    // The column takes 90% of the available height and stacks the toolbar above whichever content
    // the current result selects.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(.9f)
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toolbar(
            title = stringResource(id = R.string.create_notification),
            modifier = Modifier,
            onIconClick = { onBackIconClick() }
        )
        // Reading data.value here subscribes this composition to the state, so a later assignment
        // switches branches. Binding it to a val lets each branch smart-cast the result. Idle
        // draws nothing below the toolbar.
        when (val networkResult = data.value) {
            is NetworkResult.Error -> {
                WeakInternetView(
                    { onRefreshRequest() }
                )
            }
            is NetworkResult.Idle -> {
            }
            is NetworkResult.Loading -> {
                // weight(1f) gives the box all height left below the toolbar, so the 40dp spinner
                // centers in that remaining space rather than in the whole sheet.
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.Center), color = colorTertiary
                    )
                }
            }
            is NetworkResult.Success -> {
                // The list also takes the remaining height, so it scrolls within the sheet instead
                // of pushing past it.
                LazyColumn(modifier = Modifier.weight(1f)) {

                    // A null list falls back to an empty one, so Success with no data shows only
                    // the trailing spacer. Each item becomes one button labeled with its title.
                    itemsIndexed(networkResult.data ?: arrayListOf()) { index, item ->
                        ButtonPrimary(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp)
                                .padding(top = 16.dp),
                            text = item.title,
                            onClick = {
                                onPickTemplate(item)
                            },
                            backgroundColor = Color(0xFFF1F1F1),
                            textColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    // Adds 46dp of blank scrollable space after the last button.
                    item {
                        Spacer(modifier = Modifier.height(46.dp))
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewScreenPickTrigger() {
    // Only the required callback is passed, so the preview renders the default Loading state.
    SheetPickTrigger(onRefreshRequest = {})
}
