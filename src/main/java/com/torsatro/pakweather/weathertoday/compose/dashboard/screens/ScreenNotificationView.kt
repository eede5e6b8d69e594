/*
 * Renders one notification as a full-screen Compose view: a faded logo sits centred behind a
 * padded column of title, posted time, a thin divider and the body text. All text comes from the
 * passed NotificationData and is turned into strings with toString, with darkText2 used for the
 * title and darkText for the rest. Only the body scrolls, so the header stays visible while long
 * text moves. A preview function feeds it fixed sample data.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.ui.theme.msGrey
import com.torsatro.pakweather.weathertoday.network.response.NotificationBody
import com.torsatro.pakweather.weathertoday.network.response.NotificationData
import com.torsatro.pakweather.weathertoday.network.response.TitleText

@Composable
fun ScreenNotificationView(
    modifier: Modifier = Modifier,
    notificationData: NotificationData = NotificationData(),
    task_id: Int = -1
) {
    // Box draws its children in order, so the logo added first stays behind the column text.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Decorative watermark: no content description, 180dp tall, centred regardless of the
        // Box's TopStart alignment, at 30% opacity.
        Image(
            painterResource(id = R.drawable.ic_torsatro_logo),
            null,
            modifier = Modifier
                .height(180.dp)
                .align(Alignment.Center), alpha = 0.3f
        )
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = notificationData.title.toString(),
                color = darkText2,
                style = typographyM3.titleLarge
            )
            Text(
                text = notificationData.postedOn.toString(),
                color = darkText,
                style = typographyM3.labelSmall
            )
            // Padding is applied before height and background, so the grey line is 1dp thick with
            // a 16dp gap below it, giving a 17dp tall divider.
            Spacer(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(msGrey)
            )
            // Remembering the scroll state keeps the body's scroll position across recompositions.
            val state = rememberScrollState()
            // The body is stringified whole with toString, so the text shown depends on how the
            // body object formats itself.
            Text(
                text = notificationData.body.toString(),
                color = darkText,

                textAlign = TextAlign.Justify,
                modifier = Modifier.verticalScroll(state),
                style = typographyM3.bodyMedium
            )
        }
    }
}

@Preview
@Composable
private fun PreviewScreenNotificationView() {
    // Sample body pairs an English and an Urdu title, each with body text.
    val hashMap = NotificationBody(
        TitleText("this is title", "this is body"),
        TitleText("اردو ٹائیٹل", "this is body")
    )
    ScreenNotificationView(
        notificationData = NotificationData(
            body = hashMap,
            postedOn = "09:01 PM, 16 June",
            title = "Urban Flodding"
        ),
        task_id = 0
    )
}
