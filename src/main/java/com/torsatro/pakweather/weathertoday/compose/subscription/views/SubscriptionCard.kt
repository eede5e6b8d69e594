/*
 * Draws one tappable subscription plan card: a name badge, a single-line price, an optional extra
 * duration line and the duration text. Whether the plan is the current one sets the badge and
 * price colors. Focus adds a border, with a different stroke when the focused plan is the current
 * one. The card holds no state of its own: the caller passes focus in and handles clicks. A
 * preview shows it with mock data.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.defaultShadow
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorSecondary
import com.torsatro.pakweather.weathertoday.compose.ui.theme.stroke_color
import com.torsatro.pakweather.weathertoday.compose.utils.ResponsiveText
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun SubscriptionCard(
    modifier: Modifier = Modifier,
    data: SubscriptionCardData,
    focused: Boolean,
    onClick: () -> Unit = {},
) {

    // The current plan gets a pale grey badge with muted price text, and any other plan gets blue
    // tones for the badge text and the price.
    val style = when {
        data.current -> {
            CardStyle(
                badgeBg = Color(0XFFF8F8F8),
                badgeTextClr = Color(0XFF9295B5),
                priceTextClr = Color(0XFF5F6174),
            )
        }

        else -> {
            CardStyle(
                badgeBg = Color(0XFFF2F7FF),
                badgeTextClr = Color(0XFF397DFF),
                priceTextClr = Color(0XFF397DFF),
            )
        }
    }
    // Order matters here: the combined current-and-focused case is checked before plain focus, so
    // a focused current plan gets stroke_color rather than colorSecondary, and an unfocused card
    // gets null.
    val border = when {
        data.current && focused -> stroke_color
        focused -> colorSecondary
        else -> null
    }


    // A null border becomes Color.Transparent, so the border modifier stays in the chain either
    // way. Clip and border share the same 10dp corner shape. Clickable comes before padding, so
    // the 12dp inset is also tappable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .defaultShadow()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .border(1.5.dp, border ?: Color.Transparent, RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Background is applied before padding, so the rounded tint spans the text plus its 4dp
        // and 8dp inset.
        Text(
            modifier = Modifier
                .background(
                    color = style.badgeBg,
                    shape = RoundedCornerShape(5.dp)
                )
                .padding(vertical = 4.dp, horizontal = 8.dp),
            text = data.name,
            style = typographyM3.labelSmall.copy(
                color = style.badgeTextClr,
                fontSize = Extensions.getTextDp(12),
                fontWeight = FontWeight.W500
            )
        )
        Spacer(Modifier.height(16.dp))
        // The price row has a fixed 42dp height and one line, so its height stays the same
        // whatever the price text is.
        ResponsiveText(
            modifier = Modifier.height(42.dp),
            text = data.price,
            style = typographyM3.labelSmall.copy(
                fontSize = Extensions.getTextDp(30),
                fontWeight = FontWeight.W600
            ),
            color = style.priceTextClr,
            maxLines = 1
        )
        Spacer(Modifier.height(4.dp))
        // This line is only emitted when durationExtra is non-null; without it the duration
        // follows the 4dp spacer directly.
        data.durationExtra?.let {
            Text(
                text = it,
                style = typographyM3.labelSmall.copy(
                    color = MaterialTheme.colorScheme.outlineVariant,
                    fontSize = Extensions.getTextDp(10),
                    fontWeight = FontWeight.W500
                )
            )
        }
        // The duration is always shown, as the last line of the card.
        Text(
            text = data.duration,
            style = typographyM3.labelSmall.copy(
                color = MaterialTheme.colorScheme.outlineVariant,
                fontSize = Extensions.getTextDp(12),
                fontWeight = FontWeight.W500
            )
        )
    }
}

@Preview
@Composable
private fun PreviewSubscriptionCard() {

    Box(
        modifier = Modifier
            .background(Color.LightGray)
            .padding(24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The preview passes focused as true, so one of the two border colors is drawn, depending
        // on the mock data's current flag.
        SubscriptionCard(
            modifier = Modifier
                .padding(24.dp),
            data = SubscriptionCardData.MOCK,
            focused = true
        )
    }
}
