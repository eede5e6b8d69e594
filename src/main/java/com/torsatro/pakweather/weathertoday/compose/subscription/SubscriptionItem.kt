/*
 * Draws one subscription plan choice as a full-width rounded row holding a radio button, the plan
 * title, and a two-colored "price/duration" label. The caller passes in the selected state, and
 * only that state changes the look: a selected row gets a blue outline and a filled radio. Font
 * sizes for both text elements come from getTextDp(14), and their font family comes from
 * typographyM3.labelLarge.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions.getTextDp

@Composable
fun SubscriptionItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    price: String = "Rs 5",
    duration: String = "Day",
    title : String = "Daily"
) {
    // Both branches clip to an 8dp rounded shape before painting the surface background, so the
    // background corners come out rounded. The selected branch also draws a 1dp blue border in the
    // same 8dp shape, so the outline follows the clipped edge.
    val modifierA: Modifier =
        if (selected) {
            modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        8.dp
                    )
                )
                .background(MaterialTheme.colorScheme.surface)
                .border(
                    BorderStroke(
                        1.dp, Color(0XFF397DFF)
                    ), RoundedCornerShape(8.dp)
                )
        } else {
            modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        8.dp
                    )
                )
                .background(MaterialTheme.colorScheme.surface)
        }
    // Vertical centering keeps the radio button and both text elements on one line, even though
    // the radio is taller than the text.
    Row(
        modifier = modifierA,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        RadioButton(
            selected = selected,
            onClick = { },
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colorScheme.primary,
                unselectedColor = MaterialTheme.colorScheme.onSurface
            )
        )
        // weight(1f) gives the title all the width left after the radio, the price label and the
        // spacer, which pushes the price to the row's right end.
        Text(
            text = title, modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp), style = typographyM3.labelLarge.copy(
                fontSize = getTextDp(14),
                fontWeight = FontWeight.W500
            )
        )
        // Two spans share size, weight and font but not color. With the default arguments the
        // label reads "Rs 5/Day", with "Rs 5" in blue and "/Day" in the paler color.
        Text(buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color(0XFF397DFF),
                    fontSize = getTextDp(14),
                    fontWeight = FontWeight.W500,
                    fontFamily = typographyM3.labelLarge.fontFamily
                )
            ) { append(price) }

            withStyle(
                style = SpanStyle(
                    color = Color(0XFFBFC3EC),
                    fontSize = getTextDp(14),
                    fontWeight = FontWeight.W500,
                    fontFamily = typographyM3.labelLarge.fontFamily
                )
            ) { append("/$duration") }
        })


        // Leaves a 16dp gap between the price label and the row's right edge.
        Spacer(Modifier.width(16.dp))
    }

}

/**
 * Renders the unselected default row showing "Daily" and "Rs 5/Day".
 */
@Composable
private fun PreviewSubscriptionItem() {
    SubscriptionItem()
}
