/*
 * Shows one received alert on a scrolling screen: its post date, an alert card, and like, dislike
 * and share buttons, plus a fixed map of the affected area when the alert has polygon coordinates.
 * Tapping share asks for a screenshot of the alert card. On a later recomposition the captured
 * bitmap gets rounded corners, is saved and shared, and is then cleared so it is handled once.
 * Like and dislike send a sentiment string to the optional view model, which also decides whether
 * each button is drawn as selected. The map starts centred on a computed point at zoom 8, then
 * animates to fit the polygon once it has loaded.
 */
package com.torsatro.pakweather.weathertoday.compose.notification

import android.app.Activity
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.torsatro.pakweather.weathertoday.compose.maps.GoogleMapOrStandIn as GoogleMap // Play services stand-in where they are missing
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Polygon
import com.selletra.screenshot.rememberScreenshotState
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.alerts.AlertsFooter
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.commons.ClickHelper
import com.torsatro.pakweather.weathertoday.compose.share.saveImage
import com.torsatro.pakweather.weathertoday.compose.share.shareImageUri
import com.torsatro.pakweather.weathertoday.compose.ui.theme.polygonFill
import com.torsatro.pakweather.weathertoday.compose.ui.theme.polygonOutline
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.utills.ImageUtils
import com.torsatro.pakweather.weathertoday.compose.utils.MapUtils
import com.torsatro.pakweather.weathertoday.compose.widgets.DividerText
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.models.ReceivedNotification
import com.torsatro.pakweather.weathertoday.network.response.NotificationData
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import com.torsatro.pakweather.weathertoday.utills.Extensions
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The view model may be null. Then the like and dislike buttons do nothing and are always drawn
 * unselected, because both sides of their checks read null.
 */
@Composable
fun ScreenNotificationView(notification: ReceivedNotification = ReceivedNotification.mock, viewModel: VmViewNotification? = null) {

    // The toolbar's back action casts this context to Activity, so the screen must be hosted
    // directly by an Activity or that cast throws.
    val context = LocalContext.current
    // This scope is tied to the composition, so the camera animation below is cancelled if the
    // screen leaves composition. It is needed because onMapLoaded is not a suspend callback.
    val coroutineScope  = rememberCoroutineScope()

    // The same state goes to AlertCard and to the share button: the card supplies the view to
    // capture and the button starts the capture.
    val screenshotState = rememberScreenshotState()


    //Share Capture View
    val imageBitmap: Bitmap? = screenshotState.bitmap
    // This block runs during composition whenever a bitmap is present. A finished capture updates
    // bitmapState, which recomposes this function and reaches this point.
    imageBitmap?.let { bmp ->
        val shareBitmap = with(ImageUtils) { bmp.toRoundedCorners(16f) }
        // The rounded copy, not the raw capture, is what gets written and shared.
        val uri = saveImage(context, shareBitmap)
        // If saveImage returns null, the share is skipped.
        if (uri != null) shareImageUri(context, uri)
        // Clearing the bitmap stops every later recomposition from saving and sharing the same
        // image again.
        screenshotState.bitmapState.value = null
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // Finishing the Activity is the only back action; nothing is popped from a navigation
        // stack.
        Toolbar(title = stringResource(id = R.string.ww_alerts), onIconClick = { (context as Activity).finish() })

        // weight(1f) gives this scrolling column all the height left between the toolbar and the
        // footer, so the footer stays pinned while the content scrolls.
        Column(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.background
            )
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This pattern expects postedOn as month/day/year, a comma, then a 12-hour time with
            // seconds and an AM/PM marker. A new formatter is built on each recomposition.
            val sdf = SimpleDateFormat("MM/dd/yyyy, hh:mm:ss a", Locale.getDefault())

            // Every failure path shows the raw postedOn text: a parse exception, a null Date, or a
            // null formatted string. If postedOn is null, the template yields the text "null".
            val formattedDate = try {
                val date = sdf.parse("${notification.postedOn}")
                date?.let {
                    // The output looks like hours and minutes with AM/PM, a dash, then day, short
                    // month name and year.
                    with(DateUtils) { it.formatString("hh:mm a - dd MMM yyyy") } ?: "${notification.postedOn}"
                } ?: "${notification.postedOn}"
            } catch (e: Exception) {
                "${notification.postedOn}"
            }



            //Listing Divider Top Date
            DividerText(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 32.dp)
                    .background(MaterialTheme.colorScheme.background), // Background dynamic behind text
                text = formattedDate
            )


            //AlertCard
            AlertCard(modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp), notification, screenshotState)

            //Button Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Button Like
                Button(AlertButtonData.LikeButton.copy(isSelected = viewModel?.notification?.sentiment == "like")){
                    // The string sent here must match the one compared on the like button's
                    // isSelected check, or the button never shows as selected.
                    viewModel?.updateSentiment("like")
                }

                Spacer(Modifier.width(24.dp))

                // Button UnLike
                Button(AlertButtonData.UnLikeButton.copy(isSelected = viewModel?.notification?.sentiment == "dislike")){
                    // Same pairing for dislike: the string sent and the string compared are both
                    // "dislike".
                    viewModel?.updateSentiment("dislike")
                }

                // This weighted spacer takes all the free width, which pushes the share button to
                // the right edge.
                Spacer(Modifier.weight(1f)) // Bring Share Button in Right Side

                // Button Share
                Button(AlertButtonData.ShareButton){
                    // The capture is only requested here. The bitmap arrives later and is handled
                    // by the block near the top of this function.
                    ClickHelper.instance.clickOnce {
                        screenshotState.capture()
                    }
                }

            }

            Spacer(Modifier.height(32.dp))

            Divider(
                modifier = Modifier.padding(horizontal = 40.dp),
                color = separator_color      // Dynamic color
            )

            Spacer(Modifier.height(16.dp))


            //Polygon Text With Map
            val mapCoords = notification.polygon
            // The map section is skipped for a null or empty polygon. This check also makes sure
            // the centre and bounds code below always gets at least one point.
            if(!mapCoords.isNullOrEmpty()){

                // Alert Area Text
                Row(modifier = Modifier
                    .padding(horizontal = 32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)) {

                    // The click handler is empty, so this button only displays its icon.
                    IconButton(onClick = {}) {
                        Icon(painter = painterResource(R.drawable.ic_redirect), tint = MaterialTheme.colorScheme.primary, contentDescription = "null")
                    }

                    Text(
                        text = "The highlighted area below is the area that may be affected by the alert you received:",
                        style = typographyM3.labelMedium.copy(
                            color = MaterialTheme.colorScheme.outlineVariant,
                            fontSize = Extensions.getTextDp(12),
                            fontWeight = FontWeight.W500
                        )
                    )
                }

                Spacer(Modifier.height(24.dp))


                Text(
                    "Alert Area",
                    modifier = Modifier.padding(start = 40.dp),
                    style = typographyM3.labelMedium.copy(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = Extensions.getTextDp(16),
                        fontWeight = FontWeight.W600
                    )
                )

                Spacer(Modifier.height(16.dp))


                //Center Lat Lng Find
                val latLngList = mapCoords.map { LatLng(it.lat, it.lng) }
                // The result is asserted non-null. With the empty case excluded above, it is
                // computed from at least one point.
                val centerPoint = MapUtils.findCentralPoint(latLngList)!!

                val boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()

                // LatLngBounds.Builder.build throws if no point was included, which is another
                // reason for the non-empty check.
                latLngList.forEach(boundsBuilder::include)

                val bounds = boundsBuilder.build()
                // Camera state
                val cameraPositionState = rememberSaveable(
                    saver = CameraPositionState.Saver
                ) {
                    // rememberSaveable runs this initialiser only on first composition and
                    // restores the saved camera after configuration changes. A different polygon
                    // on a later recomposition therefore does not recentre the camera.
                    CameraPositionState().apply {
                        position = CameraPosition.fromLatLngZoom(centerPoint, 8f)
                    }
                }


                // Map section
                GoogleMap(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .fillMaxWidth()
                        .height(200.dp)
                        .clip(RoundedCornerShape(12.dp)) // rounded corner
                        .border(1.dp, separator_color, RoundedCornerShape(12.dp)), // optional border
                    cameraPositionState = cameraPositionState,
                    uiSettings =   MapUiSettings(
                        scrollGesturesEnabled = false,
                        tiltGesturesEnabled = false,
                        zoomControlsEnabled = false,
                        zoomGesturesEnabled = false
                    ),
                    onMapLoaded = {
                        val update = CameraUpdateFactory.newLatLngBounds(bounds, 70) // 70px padding
                        coroutineScope.launch {
                            // newLatLngBounds with padding needs the map to be laid out, which is
                            // why the fit runs from onMapLoaded rather than at creation. With 70px
                            // of padding, the polygon's outermost points end up at least 70px
                            // inside the 200dp map.
                            cameraPositionState.animate(update)
                        }
                    }
                ) {

                    // These are the same points as latLngList. They are rebuilt inside the map
                    // content lambda.
                    val points = mapCoords.map { point: NotificationData.LatLng ->
                        LatLng(point.lat, point.lng)
                    }
                    val borderShape = points

                    Polygon(
                        points = borderShape,
                        fillColor = polygonFill,
                        strokeColor = polygonOutline,
                    )

                }
            }


            // The bottom spacer keeps the last content clear of the footer when scrolled to the
            // end.
            Spacer(Modifier.height(32.dp))

        }

        // The footer sits outside the scrolling column, so it is always visible below the content.
        AlertsFooter()
    }
}
