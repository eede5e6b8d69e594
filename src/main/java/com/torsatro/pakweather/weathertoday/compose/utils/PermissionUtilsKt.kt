/*
 * Detects a permission that is neither granted nor eligible for a rationale.
 */
package com.torsatro.pakweather.weathertoday.compose.utils

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
fun PermissionState.isPermanentlyDenied(): Boolean {
    // Also true before the permission is first requested, because no rationale applies then.
    return !status.shouldShowRationale && !status.isGranted
}
