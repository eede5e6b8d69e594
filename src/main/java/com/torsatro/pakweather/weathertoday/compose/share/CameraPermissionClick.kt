/*
 * Click handler for a camera-permission dialog. Once the request count has expired, it opens this
 * app's page in the system settings. Otherwise it bumps the cached request count and launches the
 * permission request. Either way, it closes the dialog by clearing its shared flag.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.torsatro.pakweather.weathertoday.utills.CacheManager

@OptIn(ExperimentalPermissionsApi::class)
class CameraPermissionClick(
    private val countExpired: Boolean,
    private val context: Context,
    private val cameraPermissions: MultiplePermissionsState,
    private val dialogCameraPerms: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // countExpired is fixed when the handler is built, so a changed count needs a new
        // instance.
        if (countExpired) {
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts(
                "package",
                context.packageName,
                null
            )
            intent.data = uri
            ContextCompat.startActivity(context, intent, null)
        } else {
            CacheManager.cameraPermReqCount++
            cameraPermissions.launchMultiplePermissionRequest()
        }
        dialogCameraPerms.value = false
    }


}
