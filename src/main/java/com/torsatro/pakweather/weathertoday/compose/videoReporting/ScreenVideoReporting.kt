/*
 * Asks for camera and microphone access, plus storage write below Android 10, before video
 * reporting, and returns true to the caller once all of them are granted. A stored request counter
 * decides whether the rationale dialog's button launches the system prompt or opens this app's
 * page in settings. Dismissing the rationale hands off to a denied dialog, whose buttons either
 * reopen the rationale or navigate back with no result. A bottom sheet lists four rows, each an
 * icon beside a country name.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.home.DialogLocationPermDenied
import com.torsatro.pakweather.weathertoday.compose.home.DialogVideoRepPermission
import com.torsatro.pakweather.weathertoday.compose.home.PermissionDialogType
import com.torsatro.pakweather.weathertoday.utills.CacheManager

@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterialApi::class)
@Destination
@Composable
fun ScreenVideoReporting(
    modifier: Modifier = Modifier,
    navigator: ResultBackNavigator<Boolean>? = null
) {
    // Set by the grant-state effect and by the denied dialog's Allow button; cleared on dismiss or
    // right after a request is launched.
    var dialogRationale = remember { mutableStateOf(false) }

    // After repeated requests the system stops showing the prompt, so the user is sent to settings
    var countExpired = remember { mutableStateOf(CacheManager.cameraPermReqCount > 2) }

    // Raised only when the rationale dialog is dismissed, and lowered again by either of its own
    // buttons.
    var dialogPermDenied = remember { mutableStateOf(false) }

    val context = LocalContext.current

    // From Android 10 (API 29) on, the list holds only camera and audio; older versions also need
    // storage write.
    val multiplePermissionsState = rememberMultiplePermissionsState(
        permissions = mutableListOf(
            android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
        ).apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        })

    LaunchedEffect(Unit) {
    }

    ModalBottomSheetLayout(
        sheetContent = {
            ArrayList<String>().apply {
                add("UNITED STATES")
                add("China")
                add("UNITED NETHERLANDS")
                add("RUSSIA")
            }.forEach { country ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.bg_restricted_weather_us),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 16.dp,
                                bottom = 16.dp
                            )
                            .width(24.dp)
                            .height(24.dp),
                    )
                    Text(
                        text = country,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
    ) {
    }

    // This runs when the granted state changes, so the rationale dialog is opened while any
    // permission is still missing, without reopening right after being dismissed.
    LaunchedEffect(multiplePermissionsState.allPermissionsGranted) {
        // With no navigator, as in the preview, a full grant does nothing here.
        if (multiplePermissionsState.allPermissionsGranted) {
            navigator?.navigateBack(result = true)
        } else
            dialogRationale.value = true
    }

    if (dialogRationale.value) {
        // The button reads Open Settings once the counter has expired, and Allow before that.
        DialogVideoRepPermission(type = PermissionDialogType.VIDEO_REPORTING,
            buttonText = if (countExpired.value) "Open Settings" else "Allow",
            onDismiss = {
                dialogRationale.value = false
                dialogPermDenied.value = true
            },
            onAllowClick = {
                if (countExpired.value) {
                    // Opens this app's details page in system settings so the user can grant the
                    // permissions there; the counter is left unchanged on this path.
                    ContextCompat.startActivity(
                        context,
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        ),
                        null
                    )
                } else {
                    // Example: a stored count of 0 becomes 1, countExpired stays false and the
                    // next tap asks again. A stored count of 1 becomes 2, countExpired turns true
                    // and the button switches to Open Settings. The grant result arrives later
                    // through the grant-state effect below.
                    val count = CacheManager.cameraPermReqCount + 1
                    multiplePermissionsState.launchMultiplePermissionRequest()
                    CacheManager.cameraPermReqCount = count
                    dialogRationale.value = false
                    countExpired.value = count >= 2
                }
                AnalyticsType.WR_ALLOW_ALL.log()
            })
    }
    // Allow goes back to the rationale dialog, while Go Back leaves the screen without a result
    // and hides both dialogs.
    if (dialogPermDenied.value) {
        DialogLocationPermDenied(
            onPositiveClick = {
                dialogRationale.value = true
                dialogPermDenied.value = false
            },
            onNegativeClick = {
                navigator?.navigateBack()
                dialogRationale.value = false
                dialogPermDenied.value = false
            },
            title = "Sorry!",
            text = "In order to use this feature, please allow Camera and Microphone permissions.",
            positiveBtnText = "Allow",
            negativeBtnText = "Go Back"
        )
    }
}

/**
 * Renders with no navigator, so every navigation call is skipped.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewScreenVideoReporting() = ScreenVideoReporting()
