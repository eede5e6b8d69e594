/*
 * Draws a 200 dp square test layout that shows a temperature reading "27.8 °C" next to an empty
 * green panel. The square is split by weight into two equal columns: a plain green box on the
 * left, and a gray row on the right holding the three styled text pieces. It reads no state and
 * takes no input apart from an optional modifier.
 */
package com.torsatro.pakweather.weathertoday

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.orangeIcon
import com.torsatro.pakweather.weathertoday.compose.ui.theme.textMain
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun Playground(modifier: Modifier = Modifier) {
    // The caller's modifier is chained before the fixed size, so anything it sets is applied first
    // and the square then takes 200 dp whenever the incoming constraints allow it.
    Row(
        modifier = modifier
            .size(200.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both children use weight 1f and no other child has a fixed width, so the 200 dp width is
        // shared equally and this box gets 100 dp.
        Box(
            modifier = Modifier
                .height(200.dp)
                .weight(1f)
                .background(Color.Green),
            contentAlignment = Alignment.TopStart
        ) {

        }

        // This gray row gets the remaining 100 dp, and the 60 dp number plus the two symbol texts
        // must fit inside it.
        Row(
            modifier = Modifier
                .height(200.dp)
                .weight(1f)
                .background(Color.LightGray),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The line height of 1 sp is far below the 40 sp font, and trimming both ends
                // removes the space above the first line and below the last, so the number stays
                // compact when centered vertically beside the smaller symbols.
                Text(
                    text = "27.8",
                    modifier = Modifier
                        .width(60.dp),
                    color = MaterialTheme.colorScheme.onSecondary,
                    style = typographyM3.labelSmall.copy(
                        fontSize = 40.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 1.sp,
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.Both
                        )
                    )
                )
                // A positive baseline shift lifts the degree sign above the shared baseline, and
                // 1.0 lifts it further than the 0.8 used for the letter C.
                Text(
                    text = "°",
                    style = typographyM3.labelSmall.copy(
                        color = orangeIcon,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        baselineShift = BaselineShift(1.0f)
                    )
                )
                // Unlike its neighbours, which use sp literals, this font size comes from
                // Extensions.getTextDp.
                Text(
                    text = "C",
                    style = typographyM3.labelSmall.copy(
                        color = textMain,
                        fontSize = Extensions.getTextDp(22),
                        fontWeight = FontWeight.SemiBold,
                        baselineShift = BaselineShift(0.8f),
                    )
                )

            }
        }
    }
}

/**
 * Renders the layout with the default Modifier, so it shows the full 200 dp square as drawn.
 */
@Preview
@Composable
private fun PreviewPlayground() {
    Playground()
}
