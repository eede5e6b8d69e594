/*
 * Builds a dialog that describes a weather point in three parts: a header with a close button, a
 * location block showing the address, the city and an optional station badge, and a distance
 * block. The distance label is worked out once, before the dialog content is composed. The content
 * composable then only reads that label and the nullable parameters. Every way of closing the
 * dialog leads to the same onDismissReq callback: the close icon, the back press and the outside
 * tap allowed by the DialogProperties. The caller owns the visible state and must stop showing the
 * dialog when onDismissReq fires.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.SpacerVertical
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.compose.ui.theme.gray_text
import com.torsatro.pakweather.weathertoday.compose.ui.theme.lightBackground
import com.torsatro.pakweather.weathertoday.utills.Extensions
import com.torsatro.pakweather.weathertoday.utills.Extensions.getTextDp
import com.torsatro.pakweather.weathertoday.utills.Extensions.isNotNullOrEmpty
import com.torsatro.pakweather.weathertoday.utills.NumericUtils.toSingleDecimal

@Suppress("UNUSED_PARAMETER")
@Composable
fun DialogLocationInfo(
    distance: Float? = null,
    lat: Double? = null,
    long: Double? = null,
    address: String? = null,
    city: String? = null,
    stationName: String? = null,
    onDismissReq: () -> Unit = {},
) {
    val context = LocalContext.current
    // distance is in km; below 1 km it is shown in meters
    val labelDistance = if (distance != null) {
        // For example, 0.2 becomes 0.2 * 1000, which is about 200, and is then formatted with
        // "meters away". An input of exactly 1 fails the check and takes the km branch. Any
        // negative value also lands in the meters branch, because only the less-than-one test is
        // applied.
        if (distance < 1) {
            "${((distance * 1000).toSingleDecimal())} meters away"
        } else {
            "${distance.toSingleDecimal()} km away"
        }
    } else {
        "--"
    }

    // The dismiss lambda and DialogProperties are handed to BaseDialog, so back-press and
    // outside-tap dismissals reach the same onDismissReq as the close button.
    BaseDialog(
        { onDismissReq() },
        DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ) {
        // The background is applied before the padding, so the rounded 12 dp surface covers the 16
        // dp inner padding as well.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This header row spreads its items with a 16 dp gap and centers them vertically, so
            // the pin image, the title and the close icon line up.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_location_point_figma),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null
                )

                // weight(1f) lets the title take all the width the fixed-size image and button
                // leave, which pushes the close button to the end of the row.
                Text(
                    "Weather Point",
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    style = typographyM3.titleMedium.copy(fontSize = getTextDp(14))
                )


                // The button is shrunk to 18 dp to match its icon, so its touch area is that small
                // too. The click calls onDismissReq directly.
                IconButton(
                    onClick = {
                        onDismissReq()
                    },
                    modifier = Modifier.size(18.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "",
                        modifier = Modifier.size(18.dp)
                    )
                }
            }
            SpacerVertical(height = 20.dp)

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.fillMaxWidth(),
            ) {

                // The row aligns to the top, so the 2.5 dp top padding nudges the icon down toward
                // the first text line beside it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_pin_figma_100),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .padding(top = 2.5.dp)
                        .size(22.dp)
                )

                // The end padding keeps long address and city text from touching the dialog edge
                // on the right.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        "Location",
                        color = MaterialTheme.colorScheme.onBackground,
                        style = typographyM3.labelLarge.copy(
                            fontSize = Extensions.getTextDp(14),
                            fontWeight = FontWeight.W500
                        )
                    )


                    // Only null falls back to "--". An empty string stays empty and shows as a
                    // blank line under the label.
                    val addressText = address ?: "--"
                    // The address is capped at three lines, so a long value is cut off at that
                    // point.
                    Text(
                        addressText,
                        color = gray_text,
                        modifier = Modifier
                            .padding(top = 8.dp),
                        maxLines = 3,
                        style = typographyM3.titleMedium.copy(
                            fontSize = Extensions.getTextDp(12)
                        ),
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // The city uses the same null-only fallback as the address and is limited to
                    // two lines.
                    val cityText = city ?: "--"
                    Text(
                        text = cityText,
                        maxLines = 2,
                        style = typographyM3.labelSmall.copy(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = getTextDp(12),
                            fontWeight = FontWeight.W500
                        ),
                    )



                    // The station badge is composed only when isNotNullOrEmpty(stationName)
                    // returns true. Otherwise the location column ends after the city text.
                    if (isNotNullOrEmpty(stationName)) {

                        // The modifier order matters here. The clip comes before the background so
                        // the fill has rounded corners, and the second padding comes after the
                        // background so the fill extends around the text.
                        Row(
                            Modifier
                                .padding(top = 16.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The elvis fallback gives Text a non-null String. The station name
                            // takes the leftover width, and the logo stays at a fixed 20 dp.
                            Text(
                                stationName ?: "",
                                color = MaterialTheme.colorScheme.onSurface,
                                modifier = Modifier.weight(1f),
                                style = typographyM3.labelLarge
                            )

                            Image(
                                painter = painterResource(id = R.drawable.ic_torsatro_logo),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp)
                            )
                        }
                    }
                }
            }


            SpacerVertical(height = 16.dp)

            // The modifier sets the divider to 1 dp high and then insets it by 28 dp on the start
            // and 16 dp on the end.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(start = 28.dp, end = 16.dp),
                color = lightBackground
            )

            SpacerVertical(height = 16.dp)

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.fillMaxWidth(),
            ) {

                // This distance row repeats the icon offset and the column layout of the location
                // row, so the two sections line up with each other.
                Icon(
                    painter = painterResource(id = R.drawable.ic_figma_location_arrow),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .padding(top = 2.5.dp)
                        .size(22.dp)
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        "Distance",
                        color = MaterialTheme.colorScheme.onBackground,
                        style = typographyM3.labelLarge.copy(
                            fontSize = Extensions.getTextDp(14),
                            fontWeight = FontWeight.W500
                        )
                    )


                    // This shows the precomputed labelDistance, which is "--" when no distance was
                    // passed in.
                    Text(
                        labelDistance,
                        color = gray_text,
                        modifier = Modifier
                            .padding(top = 8.dp),
                        style = typographyM3.titleMedium.copy(
                            fontSize = getTextDp(12),
                            fontWeight = FontWeight.W500
                        ),

                        )
                }
            }
        }
    }
}

/**
 * This preview calls the dialog with sample values so the layout can be inspected.
 */
@Composable
private fun PreviewDialogLocationInfo() {

    // Here 0.2f goes through the meters branch. Because stationName is passed by name, city is
    // skipped, so the city line shows "--" and the station badge is displayed.
    DialogLocationInfo(0.2f, 32.44444, 73.33333, "Islamabad hai bhai", stationName = "New city station name")
}
