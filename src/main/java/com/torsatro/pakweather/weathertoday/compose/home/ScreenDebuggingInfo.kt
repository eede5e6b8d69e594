/*
 * Shows a debug screen that lists cached user and weather details for one saved location, drawn as
 * title/value rows over a faint settings icon with a random tint. ScreenDebuggingInfo builds its
 * rows from prepareData, which reads CacheManager and gets the app version from getVersionName.
 * DebugListItem draws each row. Tapping a row or its copy button sends the row's value to
 * copyToClipBoard, which shows a toast and puts the text on the system clipboard. CacheManager
 * must hold a WeatherDetails at the given index before the screen composes.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.components.SectionHeading
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.network.response.KeyVal
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlin.random.Random

@Composable
fun ScreenDebuggingInfo(
    index: Int = 0
) {

    Box(modifier = Modifier.fillMaxSize()) {

        // This colour is not remembered, so a new tint is picked each time this block recomposes.
        val randomColor = Color(
            red = Random.nextInt(256),
            green = Random.nextInt(256),
            blue = Random.nextInt(256)
        )

        Image(
            imageVector = Icons.Default.Settings,
            contentDescription = null,
            modifier = Modifier
                .size(400.dp)
                .align(Alignment.Center),
            alpha = 0.09f,
            colorFilter = ColorFilter.tint(randomColor),

        )

        LazyColumn(modifier = Modifier.fillMaxSize()) {

            // This runs inside the list builder, so the rows reflect whatever CacheManager holds
            // each time the builder runs.
            val preparedData = prepareData(index)

            items(preparedData) {
                // The key becomes the heading and the value becomes the body; only the value is
                // ever copied.
                DebugListItem(title = it.key, text = it.value)
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(0.7.dp)
                )
            }
        }
    }

}

@Composable
fun DebugListItem(title: String = "Title", text: String = "Test") {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Tapping anywhere on the row copies the same text as the icon button.
                copyToClipBoard(context, text)
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f),
           verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SectionHeading(text = title)
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onSurface,
                style = typographyM3.labelLarge,
            )
        }
        IconButton(onClick = {
            copyToClipBoard(context, text)
        }) {
            Icon(imageVector = Icons.Default.ContentCopy, contentDescription = null)
        }
    }
}


fun prepareData(index: Int): List<KeyVal> {
    val userID = CacheManager.userId()
    val user = CacheManager.userResponse?.user
    // The entry at index must be a WeatherDetails, or the cast throws and the screen fails to
    // compose.
    val weatherDetails = CacheManager.locations[index] as WeatherDetails
    // Missing values pass through toString on null and show as the text "null". For example, with
    // no weatherStats the Source row reads "null". A missing version name falls back to an empty
    // string instead.
    val results = arrayListOf(
        KeyVal("User's Status", user?.status.toString()),
        KeyVal("User Id", userID.toString()),
        KeyVal("Source", weatherDetails.weatherStats?.source.toString()),
        KeyVal("Version", getVersionName() ?: ""),
        KeyVal("Station ID", weatherDetails.weatherStats?.stationID.toString()),
        KeyVal("Ex2Source", weatherDetails.weatherStats?.ex2Source.toString()),
        KeyVal("Date", weatherDetails.weatherStats?.date.toString()),
        KeyVal("Time", weatherDetails.weatherStats?.time.toString()),
        KeyVal("Locality", weatherDetails.miniLocation.locality.toString()),
    )
    return results
}

fun getVersionName(): String? {
    // Yields null when Application.context is null. The flags value 0 asks for no extra package
    // information.
    return Application.context?.packageManager?.getPackageInfo(
        Application.context?.packageName.toString(), 0
    )?.versionName
}

fun copyToClipBoard(context: Context, text: String) {
    // The toast appears before the copy, so it shows even when no clipboard service is returned.
    Toast.makeText(context, "copied", Toast.LENGTH_SHORT).show()
    // With a null clipboard nothing is copied. Otherwise the text replaces the primary clip under
    // the label "data".
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    clipboard?.setPrimaryClip(ClipData.newPlainText("data", text))
}

@Preview
@Composable
private fun PreviewScreenDebuggingInfo() {
    // The preview uses index 0, so it needs CacheManager to hold at least one location.
    ScreenDebuggingInfo()
}
