/*
 * Composable check that reports whether notification policy access is granted, and shows
 * PermissionDialog when it is not.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable

@Composable
fun checkNotificationPolicyAccess(
    notificationManager: NotificationManager,
    context: Context
): Boolean {
    // Below API 23, access is treated as granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted) {
        PermissionDialog(context)
        return false
    }
    return true
}
