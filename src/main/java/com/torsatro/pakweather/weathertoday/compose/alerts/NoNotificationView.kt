/*
 * Explains the weather alerts section when it is empty, then draws a short vertical connector line
 * down to one sample alert card so the user sees what a real alert will look like. The sample card
 * is built from fixed text, with only its time stamp read from the current client clock. Tapping
 * the card only shows a short toast. The preview renders the view with the default Modifier.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.indicator_color
import com.torsatro.pakweather.weathertoday.compose.ui.theme.severityNormal
import com.torsatro.pakweather.weathertoday.compose.widgets.NotificationItem
import com.torsatro.pakweather.weathertoday.compose.widgets.NotificationItemData
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun NoNotificationView(modifier: Modifier = Modifier) {
    // The context is read here during composition because the onClick lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "This section is about Weather Alerts. Once you receive a weather alert, you will find them here as shown below:",
            color = MaterialTheme.colorScheme.outlineVariant,
            textAlign = TextAlign.Center,
            style = typographyM3.bodyMedium.copy(
                fontSize = Extensions.getTextDp(16),
                fontWeight = FontWeight.Medium
            )
        )

        // A 100dp height with a 1dp width turns the divider into a vertical line between the text
        // and the card; the 16dp top padding is taken from inside that 100dp.
        Divider(
            modifier = Modifier
                .height(100.dp)
                .width(1.dp)
                .padding(top = 16.dp),
            color = indicator_color
        )

        // The border is drawn with 16dp corners, while the content is clipped to 12dp corners.
        Surface(
            modifier = Modifier
                .border(
                    BorderStroke(1.dp, indicator_color),
                    RoundedCornerShape(16.dp)
                )
                .clip(RoundedCornerShape(12.dp)),
            color = MaterialTheme.colorScheme.background
        ) {
            // The card data is rebuilt on each recomposition, so the date is reformatted from the
            // current time each time, as a 12-hour clock time with AM/PM followed by the day and
            // short month name.
            val notificationItemData = NotificationItemData(
                title = "Rain Alert",
                body = "Heavy rain spell expected in the next hour in the main city area.",
                isRead = false,
                date = DateUtils.getClientDate("hh:mm a, dd MMM"),
                severityColor = severityNormal,
                iconId = com.torsatro.pakweather.weathertoday.R.drawable.ic_location_pin_figma_100,
                isHome = null,
                location = "Islamabad"
            )
            // The click handler only shows a toast; it does not mark the sample as read or open
            // any screen.
            NotificationItem(
                modifier = Modifier.padding(16.dp),
                onClick = {
                    Toast.makeText(context, "This is an example alert", Toast.LENGTH_SHORT).show()
                },
                itemData = notificationItemData
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewNoNotificationView() {
    NoNotificationView()
}
