package com.torsatro.pakweather.weathertoday.compose.home

/**
 * Types of permission dialog shown when
 * an action is not allowed without permissions.
 */
enum class PermissionDialogType {
    /**
     * VIDEO_REPORTING and SHARE_CAMERA name the actions that need permissions first.
     */
    VIDEO_REPORTING,
    SHARE_CAMERA
}
