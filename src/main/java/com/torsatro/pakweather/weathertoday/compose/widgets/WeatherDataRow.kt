/*
 * Renders an accordion-style list of weather metric rows in which the parent's single expanded
 * index decides which row is open. WeatherDataRows owns that index and hands each row `isHidden =
 * expandedItem != index`. A tap on a row only calls onExpand or onHide, and the parent then
 * updates the index, which recomposes every row with new flags. A collapsed WeatherDataRow shows a
 * small upright progress bar, its icon, title, value and an arrow. An expanded one also shows a
 * gradient progress bar and labels for its sub-items inside a fixed-height scrolling column.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.RowInfo
import com.torsatro.pakweather.weathertoday.compose.home.components.GradientLinearProgress
import com.torsatro.pakweather.weathertoday.compose.ui.theme.heatIndexEnd
import com.torsatro.pakweather.weathertoday.compose.ui.theme.heatIndexStart
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.compose.utils.toDp
import com.torsatro.pakweather.weathertoday.utills.Extensions
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Draws one metric row whose open or closed look comes entirely from isHidden, which the caller
 * supplies. The defaults give a sample row for the preview.
 */
@Composable
fun WeatherDataRow(
    modifier: Modifier = Modifier,
    progressColor: Color = Color(0xFFFF8000),
    data: RowInfo.RowData = RowInfo.RowData(
        title = "Wind Chill",
        body = "Humidity is the amount of water vapor in the air. It indicates the moisture in the atmosphere.",
        progressColors = listOf(heatIndexStart, heatIndexEnd)
    ),
    onExpand: () -> Unit = {},
    onHide: () -> Unit = {},
    isHidden: Boolean = false,
) {
    // This is a plain local copy, not remembered state, so it is reset to isHidden on every
    // recomposition. Toggling it only chooses which callback to fire; the row's appearance changes
    // only once the caller passes a new isHidden.
    var hidden = isHidden
    val context = LocalContext.current
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Both the whole-row click and the arrow button use this same flip-then-dispatch
                // logic. A collapsed row (hidden true) flips to false and calls onExpand, while an
                // open row calls onHide.
                hidden = !hidden
                if (!hidden) {
                    onExpand.invoke()
                } else {
                    onHide.invoke()
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only in the collapsed state does a compact progress bar lead the row. It is 40dp
            // long and rotated 270 degrees so that it stands vertically.
            AnimatedVisibility(isHidden) {
                // data.progress is treated as a percentage, so 45f becomes 0.45f for the
                // indicator. The expanded gradient bar below applies the same division.
                LinearProgressIndicator(
                    progress = data.progress / 100,
                    modifier = Modifier
                        .width(40.dp)
                        .rotate(270f)
                        .clip(RoundedCornerShape(4.dp)),
                    color = progressColor,
                )
            }

            // The icon is loaded asynchronously from iconUrl through Coil and tinted with the
            // theme outline colour, so the remote image renders in a single colour.
            val painter = rememberAsyncImagePainter(data.iconUrl)
            // The start padding is 0dp when collapsed because the vertical progress bar already
            // occupies the leading space. It is 16dp when expanded, where that bar is absent.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .padding(
                        start = if (!isHidden) 16.dp else 0.dp,
                    )
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.outline
            )
            // The weight of 1f lets the title take all leftover width, which pushes the value and
            // arrow against the end of the row.
            Text(
                text = data.title,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = typographyM3.labelLarge.copy(
                    fontSize = Extensions.getTextDp(14)
                )
            )

            val style = typographyM3.titleSmall.copy(
                fontSize = Extensions.getTextDp(14)
            )
            // The value text uses the same 14-unit size as the title but a heavier weight of 550
            // and the onBackground colour.
            Text(
                text = data.value,
                modifier = Modifier.padding(end = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight(550),
                style = style
            )
            // The arrow is rotated 0 degrees (pointing down) while collapsed and 180 degrees
            // (pointing up) while expanded. Its click repeats the row-click toggle.
            IconButton(
                onClick = {
                    hidden = !hidden
                    if (!hidden) {
                        onExpand.invoke()
                    } else {
                        onHide.invoke()
                    }
                },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .padding(4.dp)
                    .rotate(if (isHidden) 0f else 180f),
            ) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null
                )
            }
        }

        // The expanded state replaces the small bar with a 10dp-high gradient bar that uses the
        // row's own progressColors.
        AnimatedVisibility(!isHidden) {
            GradientLinearProgress(
                modifier = Modifier
                    .padding(16.dp)
                    .height(10.dp),
                progress = data.progress / 100,
                colors = data.progressColors
            )
        }
        var rowWidth by remember {
            mutableStateOf(0f)
        }
        // Rows without sub-items skip this block entirely, so expanding them shows only the
        // gradient bar.
        if (data.subItems.isNotEmpty())
            AnimatedVisibility(
                visible = !isHidden
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                        .onGloballyPositioned {
                            rowWidth = it.size.width.toDp(context)
                        },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each sub-item gets weight 1f, so all labels share the row width equally;
                    // with three sub-items each gets a third of the width minus the 8dp gaps.
                    data.subItems.forEach {
                        DividerWithText(
                            modifier = Modifier
                                .weight(1f)
                                .width(IntrinsicSize.Min),
                            text = it.title
                        )
                    }
                }
            }
    }
}

/**
 * Previews a single row built from the default sample data in its expanded state, since isHidden
 * defaults to false.
 */
@Preview
@Composable
private fun PreviewWeatherDataItems() {
    WeatherDataRow()
}

/**
 * Lays out every RowInfo from the provider as an accordion with dividers between rows. The
 * composable keeps the expanded index and a scroll target in remembered state.
 */
@Composable
fun WeatherDataRows(
    modifier: Modifier = Modifier,
    rowsDataProvider: () -> List<RowInfo> = { emptyList() },
) {
    val rows = rowsDataProvider()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // This is the horizontal inset applied to each divider on both sides.
    val dividerPadding = 42.dp
    // Holds the index of the one open row, where -1 means none is open. Because each row's
    // isHidden is derived from it, opening a row closes whichever row was open before.
    var expandedItem by remember {
        mutableStateOf(-1)
    }
    val scrollState = rememberScrollState()
    // Every RowData row overwrites this same value with its own y offset. It therefore holds the
    // offset of whichever row reported its placement most recently.
    var scrollToPosition by remember {
        mutableStateOf(0f)
    }
    // The height grows with the row count, so 5 rows give 360dp and an empty list gives 0dp.
    // Content taller than that scrolls through scrollState.
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
            .padding(16.dp)
            // Fixed height of 72dp per row
            .height((rows.size * 72).dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each row type gets its own composable and analytics call, but both types write the same
        // expandedItem. RowInfo subtypes other than these two draw nothing yet still receive a
        // divider.
        rows.forEachIndexed { index, rowInfo ->
            when (rowInfo) {
                is RowInfo.RowData -> {
                    WeatherDataRow(
                        modifier = Modifier.onGloballyPositioned {
                            // The offset is taken relative to the scrolling Column, which is the
                            // coordinate space animateScrollTo expects.
                            scrollToPosition = it.positionInParent().y
                        },
                        data = rowInfo,
                        onExpand = {
                            AnalyticsType.log(event = rowInfo.analyticsType)
                            expandedItem = index
                            // Scroll so the expanded last row becomes visible
                            if (index == rows.lastIndex) {
                                // animateScrollTo is a suspend function, so it runs in the
                                // composition's coroutine scope rather than directly inside the
                                // click callback.
                                scope.launch {
                                    scrollState.animateScrollTo(scrollToPosition.roundToInt())
                                }
                            }
                        },
                        onHide = {
                            expandedItem = -1
                        },
                        isHidden = expandedItem != index
                    )
                }

                is RowInfo.SunExpandableData -> {
                    // The sun row logs a fixed analytics event using the context, whereas data
                    // rows log the event type carried in their own RowInfo. The sun row does not
                    // trigger the scroll-to-last behaviour.
                    SunExpandableView(
                        data = rowInfo,
                        onExpand = {
                            AnalyticsType.SUN_RISE_SET_DETAILS.log(context)
                            expandedItem = index
                        },
                        onHide = {
                            expandedItem = -1
                        },
                        isHidden = expandedItem != index
                    )
                }

                else -> {}
            }
            // A divider follows every row except the last; with three rows, dividers appear after
            // indices 0 and 1.
            if (rows.lastIndex != index) {
                Divider(
                    modifier = Modifier.padding(horizontal = dividerPadding),
                    color = separator_color
                )
            }
        }
    }
}

/**
 * Previews the list with no rows, which renders as a zero-height column showing only its padding
 * and background.
 */
@Preview
@Composable
fun PreviewWeatherDataRows() {
    WeatherDataRows(rowsDataProvider = { emptyList() })
}
