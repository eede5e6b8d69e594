/*
 * Shows a share screen where the user pages between a gradient and a plain weather card for one
 * cached location, then either captures the visible card as a bitmap for the system share sheet or
 * opens the camera activity with the same weather data. The pager's current page drives isGradient
 * through a snapshotFlow, and the radio buttons scroll the pager, so the two stay in step. Capture
 * is asynchronous: Share only calls capture(), and a later recomposition picks up the bitmap,
 * writes it with saveImage and sends its FileProvider URI through shareImageUri. Camera access
 * moves between a permission dialog, a denial dialog and the shareCamRequest flag, which starts
 * the camera on a recomposition after the permissions are granted. Toolbar and system back both go
 * through goBack, which a file-level flag guards.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.FileProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.selletra.screenshot.rememberScreenshotState
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.camera.ActivityCamera
import com.torsatro.pakweather.weathertoday.compose.components.SpacerVertical
import com.torsatro.pakweather.weathertoday.compose.home.DialogGpsStayOff
import com.torsatro.pakweather.weathertoday.compose.home.DialogLocationPermDenied
import com.torsatro.pakweather.weathertoday.compose.home.DialogOneData
import com.torsatro.pakweather.weathertoday.compose.home.DialogVideoRepPermission
import com.torsatro.pakweather.weathertoday.compose.home.PermissionDialogType
import com.torsatro.pakweather.weathertoday.compose.home.components.SectionHeading
import com.torsatro.pakweather.weathertoday.compose.videoReporting.RadioTextButton
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.DividerText
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.launch

/**
 * File-level flag shared by every ScreenShare instance: goBack sets it when it pops and a timer
 * clears it, so repeated back presses inside that window pop only once.
 */
private var isMethodCalled = false

@OptIn(ExperimentalFoundationApi::class, ExperimentalPermissionsApi::class)
@Destination
@Composable
fun ScreenShare(
    modifier: Modifier = Modifier,
    navigator: DestinationsNavigator? = null,
    index: Int = -1,
    locationStatus: LocationStatus
) {

    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current

    var shareCamRequest by remember { mutableStateOf(false) }

    // Computed only on first composition: the dialog starts open for card index 0 when location is
    // not FINE and Constants.dlgShareScrCount is still 0. Both dialog buttons set that count to 1,
    // so a later composition of this screen starts with it closed.
    var showLocationDialog by remember {
        mutableStateOf(
            index == 0 && locationStatus != LocationStatus.FINE && Constants.dlgShareScrCount == 0
        )
    }

    var isGradient by remember {
        mutableStateOf(true)
    }

    var cardSize by remember {
        mutableStateOf(IntSize(100, 100))
    }
    // Exactly two pages: 0 is the gradient card and 1 the plain card. isGradient, both radio
    // buttons and the Share button's choice of screenshot state all rely on this mapping.
    val pagerState = rememberPagerState(
        initialPage = 0, initialPageOffsetFraction = 0f
    ) { 2 }

    var composableBounds by remember {
        mutableStateOf<Rect?>(null)
    }

    // One screenshot state per card style, so capturing yields a bitmap of that card alone.
    val screenshotStateGradient = rememberScreenshotState()
    val screenshotStatePlain = rememberScreenshotState()

    // Camera permissions
    val cameraPermissions = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
    )

    var dialogCameraPerms by remember { mutableStateOf(false) }
    var isDrag by remember { mutableStateOf(false) }
    var dialogPermDenial by remember { mutableStateOf(false) }
    // Takes the location at index, or the entry before it when index is past the end; with 3
    // cached locations and index 3, getOrNull returns null and locations[2] is used.
    val locations = CacheManager.getLocations()
    val details = locations.getOrNull(index) ?: locations[index - 1]

    // Runs during composition. Once capture() fills the bitmap, the next recomposition saves and
    // shares it, and clearing bitmapState stops the same image from being shared again on later
    // recompositions.
    screenshotStateGradient.bitmap?.let {
        val uri = saveImage(context, it)
        shareImageUri(context, uri!!)
        screenshotStateGradient.bitmapState.value = null
    }

    screenshotStatePlain.bitmap?.let {
        val uri = saveImage(context, it)
        shareImageUri(context, uri!!)
        screenshotStatePlain.bitmapState.value = null
    }

    // Keyed on pagerState, so the collector starts once and then follows swipes; swiping to page 1
    // emits 1, sets isGradient to false and checks the Plain button.
    LaunchedEffect(pagerState) {
        // Collect from a snapshotFlow reading the currentPage
        snapshotFlow { pagerState.currentPage }.collect { currentPager ->
            isGradient = currentPager == 0
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {

        Toolbar(
            title = stringResource(id = R.string.share_screen),
            onIconClick = {
                goBack(navigator)
            }
        )

        // weight(1f, true) gives this area all the height left under the toolbar, and
        // verticalScroll lets the card and buttons scroll when they do not fit.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, true)
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(scrollState)
        ) {
            val (wrapper, btns) = createRefs()

            Column(
                Modifier
                    .constrainAs(wrapper) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.matchParent
                        height = Dimension.fillToConstraints
                    }
            ) {

                // The 32dp end content padding leaves room for the next page to show at the right
                // edge.
                HorizontalPager(
                    contentPadding = PaddingValues(end = 32.dp),
                    modifier = Modifier.padding(vertical = 32.dp, horizontal = 0.dp),
                    state = pagerState
                ) { page ->

                    // Page 0 is the gradient card, page 1 the plain one; each is captured by its
                    // own screenshot state.
                    CardShare(
                        modifier = Modifier
                            .padding(end = 32.dp)
                            .layoutId("contentShare")
                            .onGloballyPositioned {
                                cardSize = it.size
                                composableBounds = it.boundsInWindow()
                            },
                        isGradient = page == 0,
                        screenshotState = if (page == 0) screenshotStateGradient else screenshotStatePlain,
                        location = details
                    )
                }


                SectionHeading(
                    text = "Card style",
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                )

                Row(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(
                        16.dp
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    RadioTextButton(
                        modifier = Modifier
                            .weight(
                                1f
                            )
                            .height(60.dp),
                        title = stringResource(id = R.string.gradient),
                        onCheckChanged = {
                            coroutineScope.launch {
                                // Setting isGradient at once updates the radio selection before
                                // the pager reaches page 0; the snapshotFlow then writes the same
                                // value.
                                isGradient = true
                                pagerState.scrollToPage(
                                    0, 0f
                                )
                            }
                        },
                        isChecked = isGradient
                    )


                    RadioTextButton(
                        modifier = Modifier
                            .weight(
                                1f
                            )
                            .height(60.dp),
                        title = stringResource(id = R.string.plain),
                        onCheckChanged = {
                            coroutineScope.launch {
                                isGradient = false
                                pagerState.scrollToPage(
                                    1, 0f
                                )
                            }
                        },
                        isChecked = isGradient.not()
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
            }

            // Chained below the card column and to the parent bottom, so the buttons follow the
            // card.
            Column(
                Modifier
                    .constrainAs(btns) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(wrapper.bottom)
                        bottom.linkTo(parent.bottom)
                    }
            ) {

                ButtonPrimary(
                    text = stringResource(id = R.string.share),
                    onClick = {
                        val screenShot = if (pagerState.currentPage == 0) {
                            screenshotStateGradient
                        } else {
                            screenshotStatePlain
                        }
                        screenShot.capture()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                )

                DividerText(Modifier.padding(vertical = 32.dp), "OR")

                Button(
                    onClick = {
                        if (cameraPermissions.allPermissionsGranted) {

                            // The Intent carries no extras; the weather data reaches the camera
                            // activity through this setter, so it must be called before
                            // startActivity.
                            ActivityCamera.setWeatherData(details)
                            context.startActivity(
                                Intent(
                                    context,
                                    ActivityCamera::class.java
                                )
                            )
                        } else {
                            // Both flags flip together: from false, both become true, opening the
                            // permission dialog and marking a pending camera request. A second tap
                            // while a request is pending sets both back to false.
                            dialogCameraPerms = shareCamRequest.not()
                            shareCamRequest = shareCamRequest.not()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 60.dp)
                        .padding(horizontal = 32.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.surface)
                ) {

                    RowText(
                        textStart = stringResource(id = R.string.drag_and_share),
                        textStartColor = MaterialTheme.colorScheme.onSurface,
                        textMid = stringResource(id = R.string.drag_card),
                        textEnd = stringResource(id = R.string.story),
                        textEndColor = MaterialTheme.colorScheme.primary
                    )

                    Icon(
                        modifier = Modifier
                            .size(24.dp),
                        painter = painterResource(id = R.drawable.ic_arrow_forward_24),
                        contentDescription = null
                    )
                }
                SpacerVertical(height = 32.dp)
            }

            if (dialogCameraPerms) {
                // Once the cached request count reaches 2, the positive action opens device
                // settings instead of asking again, and its label changes to match.
                val isPermDenied = CacheManager.getCameraPermReqCount() >= 2
                DialogVideoRepPermission(
                    {
                        // The first callback swaps to the denial dialog below.
                        dialogPermDenial = true
                    },
                    {
                        if (isPermDenied) {
                            context.openDeviceSettings()
                        } else {
                            cameraPermissions.launchMultiplePermissionRequest()
                        }
                        // Closes the dialog after either action while shareCamRequest stays true,
                        // so the camera check further down can start the activity once the grant
                        // arrives.
                        dialogCameraPerms = dialogCameraPerms.not()
                    },
                    PermissionDialogType.SHARE_CAMERA,
                    false,
                    buttonText = if (isPermDenied) {
                        "Open Settings"
                    } else "Allow"
                )
            }
        }

    }

    // The first callback goes back to the permission dialog; the second closes both dialogs and
    // drops the pending camera request, so a later tap on the camera button starts the flow again.
    if (dialogPermDenial) {
        DialogLocationPermDenied(
            {
                dialogCameraPerms = true
                dialogPermDenial = false
            },
            {
                dialogCameraPerms = false
                dialogPermDenial = false
                shareCamRequest = false
            },
            "Sorry!",
            "In order to use this feature, Camera and Microphone permissions are necessary.",
            "Allow",
            "Cancel"
        )
    }

    // Checked on every composition. When a grant updates the permissions state, the pending
    // request starts the camera once, and clearing the flag stops it from starting again on the
    // next recomposition.
    if (shareCamRequest && cameraPermissions.allPermissionsGranted) {

        ActivityCamera.setWeatherData(details)
        context.startActivity(
            Intent(
                context,
                ActivityCamera::class.java
            )
        )
        shareCamRequest = false
    }

    if (showLocationDialog) {
        // GPS_OFF gets the default-location text; any other status that opened the dialog gets the
        // permissions-denied text.
        val data: DialogOneData = if (locationStatus == LocationStatus.GPS_OFF) {
            DialogOneData.defaultLocation
        } else {
            DialogOneData.permissionsDenied
        }
        DialogGpsStayOff(
            onDismiss = {
                showLocationDialog = false
                Constants.dlgShareScrCount = 1
            },
            onOk = {
                showLocationDialog = false
                Constants.dlgShareScrCount = 1
            },
            data = data
        )
    }

    // System back uses the same guarded goBack as the toolbar icon, so the two cannot both pop
    // within the guard window.
    BackHandler {
        goBack(navigator)
    }
}

/**
 * The first call sets the flag and pops the back stack; any call made before the timer fires does
 * nothing. With a null navigator nothing is popped, but the flag is still set and reset in the
 * same way.
 */
fun goBack(navigator: DestinationsNavigator?) {
    if (isMethodCalled.not()) {
        isMethodCalled = true
        navigator?.popBackStack()
        // Allow another back navigation only after a short delay
        val resetTimer = Timer()
        // 300 * 10L is 3000 ms. The task runs on the Timer's own background thread, and cancel()
        // afterwards ends that thread, so each call leaves no timer running.
        resetTimer.schedule(300 * 10L) {
            isMethodCalled = false
            resetTimer.cancel()
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun PreviewScreenShare() {
    // Only locationStatus is passed, so navigator is null and index keeps its default of -1.
    ScreenShare(
        locationStatus = LocationStatus.FINE
    )
}

/**
 * Writes the bitmap as PNG to filesDir/images/shared_image.png and overwrites the file each time,
 * so every share reuses one file. It then returns a content URI for that file, or null if an
 * IOException is thrown before the URI is made.
 */
fun saveImage(context: Context, image: Bitmap): Uri? {
    val imagesFolder = File(context.filesDir, "images")
    var uri: Uri? = null
    try {
        // mkdirs returns false when the folder already exists; the result is ignored and the write
        // goes ahead.
        imagesFolder.mkdirs()
        val file = File(imagesFolder, "shared_image.png")
        val stream = FileOutputStream(file)
        // PNG is lossless, so Bitmap.compress ignores the quality value 90.
        image.compress(Bitmap.CompressFormat.PNG, 90, stream)
        stream.flush()
        stream.close()
        // The authority string must match a FileProvider that the app declares, and the file's
        // folder must be among that provider's configured paths.
        uri = FileProvider.getUriForFile(
            context,
            "com.mydomain.fileprovider",
            file
        )
    } catch (e: IOException) {
        Log.d("IMAGE", "IOException while trying to write file for sharing: " + e.message)
    }
    return uri
}

/**
 * Sends ACTION_SEND with the URI as EXTRA_STREAM. FLAG_GRANT_READ_URI_PERMISSION lets the
 * receiving app read the content URI without access to the app's private files, and the type tells
 * the system which apps can receive a PNG.
 */
fun shareImageUri(context: Context, uri: Uri) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.setType("image/png")
    context.startActivity(intent)
}
