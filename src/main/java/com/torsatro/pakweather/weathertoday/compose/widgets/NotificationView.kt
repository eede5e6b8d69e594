/*
 * Renders a notification entry as a Box whose content sits at the top-start corner. A preview
 * builds a sample item with a title, body, read flag, date, severity colour and icon, and passes
 * it in.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.torsatro.pakweather.weathertoday.R

@Composable
fun NotificationView(modifier: Modifier = Modifier, notificationItemData: NotificationItemData) {
    // The caller's modifier goes on the Box, so size and padding set outside apply to the whole
    // entry.
    Box(modifier, contentAlignment = Alignment.TopStart) {

        Text("NotificationView")
    }
}

@Composable
@Preview
private fun PreviewNotificationView() {
    val notificationItemData = NotificationItemData(
        title = "Heatwave Alert",
        body = "Extreme weather baby",
        isRead = false,
        date = "04:00 PM, 21 Apr",
        severityColor = Color.Yellow,
        iconId = R.drawable.ic_location_pin_figma_100,
    )
    NotificationView(
        notificationItemData = notificationItemData
    )
}
