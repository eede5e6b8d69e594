/*
 * Draws a collapsible sun-timeline card from a RowInfo.SunExpandableData. A header row is always
 * shown. A track row with the start and end icons and a sun marker, plus a row of start and end
 * times, appear only while isHidden is false. The caller owns the expanded state: taps only call
 * onExpand or onHide, and the layout changes when the caller recomposes with a new isHidden. The
 * marker's horizontal position is the divider's measured width times data.dayProgress, so it
 * settles only after the first layout pass has stored that width.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.RowInfo
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary
import com.torsatro.pakweather.weathertoday.compose.utils.toDp
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * The modifier parameter is not applied anywhere in the body; the root Column builds its own
 * Modifier.
 */
@Composable
fun SunExpandableView(
    modifier: Modifier = Modifier,
    progressColor: Color = Color(0xFFFF7A00),
    @DrawableRes imageId: Int = R.drawable.ic_indicator_sun_set,
    data: RowInfo.SunExpandableData = RowInfo.SunExpandableData.from("2022-11-08T06:31:21+0500", "2022-11-08T18:31:21+0500", "2022-11-08T07:31:21+0500"),
    onExpand: () -> Unit = {},
    onHide: () -> Unit = {},
    isHidden: Boolean = false
) {
    // Divider width in dp, written by onGloballyPositioned. It starts at 0, so the first frame
    // draws the sun marker at the track start until the measurement triggers a recomposition.
    var length by remember { mutableStateOf(0f) }
    // Distance in dp from the track start to the progress point. For example, a 200dp divider with
    // dayProgress 0.5 gives 100.
    val padding = length * data.dayProgress
    val context = LocalContext.current
    // Remembered so the same source survives recomposition; paired with indication = null, the
    // whole column reacts to taps without a ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // This local copy is reset from isHidden on every recomposition, so flipping it does not
    // persist. It only selects the callback: when isHidden is true a tap calls onExpand, otherwise
    // it calls onHide.
    var hidden = isHidden
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                hidden = !hidden
                if (!hidden) onExpand() else onHide()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Compact progress bar shown only while collapsed. The 40dp bar is rotated 270 degrees
            // so it draws vertically, but rotate affects drawing only, so it still takes a
            // 40dp-wide layout slot in the row.
            AnimatedVisibility(visible = isHidden) {
                LinearProgressIndicator(
                    progress = data.dayProgress,
                    modifier = Modifier
                        .width(40.dp)
                        .rotate(270f)
                        .clip(RoundedCornerShape(4.dp)),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            // The 16dp start padding applies only when expanded. When collapsed, the rotated
            // progress bar already sits in front of the image.
            Image(
                painter = painterResource(id = imageId),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .padding(start = if (!isHidden) 16.dp else 0.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.outline)
            )
            Text(
                text = stringResource(id = data.titleId),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = typographyM3.labelLarge.copy(fontSize = Extensions.getTextDp(14))
            )
            // The arrow keeps the drawable's own direction when data.isDay is false and is flipped
            // 180 degrees when it is true.
            Icon(
                painter = painterResource(R.drawable.ic_figma_arrow_up),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(16.dp)
                    .rotate(if (!data.isDay) 0f else 180f),
                tint = MaterialTheme.colorScheme.onBackground
            )
            // The header repeats data.endTime, which the expanded time row also shows on the
            // right.
            Text(
                text = data.endTime,
                modifier = Modifier.padding(end = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight(550),
                style = typographyM3.titleSmall.copy(fontSize = Extensions.getTextDp(14))
            )
            // Uses the same toggle-and-callback logic as the column click. It is rotated 0 degrees
            // when collapsed and 180 when expanded. The 20dp size followed by a 4dp inner padding
            // leaves a 12dp content area.
            IconButton(
                onClick = {
                    hidden = !hidden
                    if (!hidden) onExpand() else onHide()
                },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .padding(4.dp)
                    .rotate(if (isHidden) 0f else 180f)
            ) {
            }
        }
        // Track row, composed only while expanded.
        AnimatedVisibility(visible = !isHidden) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(data.startIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 32.dp)
                        .size(30.dp),
                    tint = MaterialTheme.colorScheme.onBackground
                )

                // Takes the width left between the two 30dp icons, inset 16dp on each side. The
                // divider is centred vertically, and the sun marker is laid over it from the
                // top-start corner.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {

                    Divider(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .onGloballyPositioned {
                                // The pixel width is converted with toDp so it is in the same unit
                                // as the dp start padding below. Writing this state is what
                                // recomposes the view with the real length.
                                length = toDp(px = it.size.width, context = context)
                                //progress: 0-1, -> 0, length
                            }
                    )

                    // Subtracts the marker's 28dp size so its trailing edge lands on the progress
                    // point, clamping to 0 near the start. For example, with 200dp and progress
                    // 0.1 the point is 20, giving 0; with progress 0.5 it is 100, giving 72.
                    val paddingDp = if (padding < 28f) 0f else padding - 28f
                    // The surface-coloured background hides the divider behind the marker. The
                    // inner 4dp padding shrinks the glyph to 20dp inside its 28dp square.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_indicator_sun),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = paddingDp.dp)
                            .size(28.dp)
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(4.dp),
                        tint = colorTertiary
                    )
                }
                Icon(
                    painter = painterResource(data.endIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 32.dp)
                        .size(30.dp),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
        }
        // Time labels, shown only while expanded. The weighted start label pushes the end label to
        // the right edge, and the 32dp insets match the icons' 32dp padding so each time sits
        // under its icon.
        AnimatedVisibility(visible = !isHidden) {

            Row(
                modifier = Modifier.padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSurface)) {
                            append(data.startTime)
                        }
                    },
                    modifier = Modifier
                        .padding(start = 32.dp)
                        .weight(1f), style = typographyM3.titleSmall.copy(fontSize = Extensions.getTextDp(14))
                )
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSurface)) {
                            append(data.endTime)
                        }
                    },
                    modifier = Modifier.padding(end = 32.dp), style = typographyM3.titleSmall.copy(fontSize = Extensions.getTextDp(14))
                )
            }

        }
    }

}


/**
 * Renders the widget with all defaults, including the three sample timestamps parsed by
 * RowInfo.SunExpandableData.from.
 */
@Preview
@Composable
private fun PreviewSunExpandableView() {
    SunExpandableView()
}
