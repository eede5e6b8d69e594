/*
 * Shows a quick notification as a modal dialog built from a QuickNotification. A header shows a
 * location pin, the locality's address and city, and a close icon, followed by an animated weather
 * icon, a title, a body and a footer. Back press and outside taps are turned off, leaving the
 * header's close icon as the control here that calls onDismissRequest. Both parameters have
 * defaults, and every field read goes through a null-safe call, so the dialog still renders with a
 * null notification; the title, body, footer and icon then fall back to fixed values.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.popups

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.MarqueeText
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.dialogs.LottieIcon
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun DialogNotifyQuick(onDismissRequest: () -> Unit = {}, notification: QuickNotification? = null) {
    // The dismiss callback is passed to BaseDialog as well, but with both dismiss properties
    // false, neither back press nor a tap outside the dialog triggers it.
    BaseDialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {

        // The rounded background is drawn before the 16dp padding, so the surface colour also
        // fills the inset around the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                .padding(16.dp)
                .clip(RoundedCornerShape(12.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Box lets the centred location row and the close icon overlap. The row stays
            // centred on the full width while the icon is pinned to the right edge.
            Box(Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {

                    // Aligned to the top with a 4dp top offset, the pin sits beside the address
                    // line rather than centred between the address and the city.
                    Icon(
                        painter = painterResource(R.drawable.ic_location_pin_figma_100),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 4.dp, start = 4.dp)
                            .size(16.dp)
                            .align(Alignment.Top),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )

                    Column(
                        modifier = Modifier
                    ) {
                        // The 32dp end padding keeps the scrolling address clear of the 24dp close
                        // icon, which is drawn over the same row.
                        MarqueeText(
                            notification?.location?.locality?.address.toString(),
                            modifier = Modifier.padding(end = 32.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = typographyM3.titleMedium.copy()
                        )
                        // City text is sized at 12 through Extensions.getTextDp, matching the body
                        // text below.
                        Text(
                            text = notification?.location?.locality?.city.toString(),
                            style = typographyM3.labelMedium.copy(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = Extensions.getTextDp(12),
                                fontWeight = FontWeight.W500
                            )
                        )
                    }
                }
                // The close icon is the clickable control in the header. It has no content
                // description.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterEnd)
                        .clickable {
                            onDismissRequest()
                        },
                    painter = painterResource(R.drawable.ic_figma_cancel),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimaryContainer
                )

            }
            // A null notification or pc_icon falls back to icon 1, and the day/night variant is
            // always "D".
            LottieIcon(
                Modifier
                    .padding(vertical = 8.dp)
                    .size(90.dp),
                notification?.pc_icon ?: 1,
                dayNight = "D"
            )

            //title
            Text(
                text = notification?.title ?: "Title",
                color = MaterialTheme.colorScheme.onBackground,
                style = typographyM3.titleMedium.copy(
                    fontSize = Extensions.getTextDp(16),
                    fontWeight = FontWeight.SemiBold
                )
            )

            //body
            Text(
                text = buildAnnotatedString {
                    // An empty SpanStyle adds no styling, so the body's look comes entirely from
                    // the style, colour and alignment given to this Text.
                    withStyle(SpanStyle()) {
                        // Without a notification body, this placeholder is shown.
                        append(notification?.body ?: "Current Rain Chance:")
                    }
                },
                style = typographyM3.labelMedium.copy(
                    fontSize = Extensions.getTextDp(12),
                ),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(top = 4.dp),
                textAlign = TextAlign.Center
            )

            //footer
            Text(
                text = notification?.footer ?: "",
                style = typographyM3.labelSmall.copy(fontSize = Extensions.getTextDp(11)),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(top = 32.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Renders the dialog in the IDE preview with sample data and no location.
 */
@Preview
@Composable
private fun PreviewDialogNotifyQuick() {
    // Only the title, type, footer and body are given here, so the body text replaces the
    // placeholder and the preview shows the default icon 1.
    DialogNotifyQuick(notification = QuickNotification(title = "This is the title", type = "notifyQuick", footer = "This is the footer", body = "It has this and that"))
}
