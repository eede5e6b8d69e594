/*
 * Click handler for sharing with the camera: when every camera permission is granted it hands the
 * weather data to ActivityCamera and starts it, otherwise it raises flags that request permissions
 * and show the permission dialog. The analytics event is logged on every click, granted or not.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.camera.ActivityCamera
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails

@OptIn(ExperimentalPermissionsApi::class)
class OpenCameraClick(
    private val cameraPermissions: MultiplePermissionsState,
    private val location: WeatherDetails,
    private val context: Context,
    private val shareCamRequestState: MutableState<Boolean>,
    private val dialogCameraPermsState: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        if (cameraPermissions.allPermissionsGranted) {
            shareCamRequestState.value = false
            // Weather data is set before startActivity so it is already in place when the activity
            // launches.
            ActivityCamera.setWeatherData(location)
            context.startActivity(Intent(context, ActivityCamera::class.java))
        } else {
            // Records that a camera share is pending while the permission dialog flag is raised.
            shareCamRequestState.value = true
            dialogCameraPermsState.value = true
        }
        AnalyticsType.SHARE_WITH_CAMERA.log()
    }
}
