package com.torsatro.pakweather.weathertoday.dialogs

import com.torsatro.pakweather.weathertoday.compose.alerts.models.Location
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui.DialogListItem
import com.torsatro.pakweather.weathertoday.models.Settings
import com.torsatro.pakweather.weathertoday.network.response.User
import com.torsatro.pakweather.weathertoday.utills.CacheManager

/**
 * Process-wide values shared between screens for the current run of the app. Nothing here is
 * persisted: CacheManager keeps the stored user id and settings in step when it saves or loads them.
 */
object Constants {
    /** Id of the signed-in (or guest) user, set by CacheManager whenever the user changes. */
    var userId: String? = null

    /**
     * Null until settings is first read. After that it holds the value loaded from CacheManager or
     * the last one set.
     */
    private var cachedSettings: Settings? = null

    /** The unit and language settings: the stored ones until CacheManager saves new ones. */
    var settings: Settings
        get() = cachedSettings ?: CacheManager.settings.also { cachedSettings = it }
        set(value) {
            // Only the in-memory value changes here; nothing is stored.
            cachedSettings = value
        }

    /** Location of the first card, reported to the server and used for quick notifications. */
    var currentLocation: Location? = null

    /** Latest FCM registration token. */
    var FIREBASE_TOKEN: String? = null

    /** Device id sent when registering a guest; a random key is used when it is null. */
    var deviceId: String? = null

    /** Phone number read by header enrichment, used once to pre-fill the login number. */
    var msisdn: String? = null

    /** Placeholder user for headers shown before a real one is loaded. */
    var tempUser: User = User.MOCK_USER

    /** Choices offered by the weather-condition picker when no list is passed to it. */
    var weatherConditions: List<DialogListItem> = emptyList()

    /** True when login should continue to the subscription screen. */
    var gotoSubScreen: Boolean? = null

    /** Package type picked on the subscription screen before logging in. */
    var packageType: Int? = null

    /** Set when a sign-up finished, so the nav drawer shows the success sheet. */
    var showSuccessSheet: Boolean? = null

    // "Shown once per run" flags for the location dialogs.
    var dialogOutOfPkShownAlready: Boolean = false
    /**
     * These flags live in this object, so they reset only when the process restarts, not when a
     * screen is recreated.
     */
    var missingPermDialogShownAlready: Boolean = false
    var gpsDialogShownAlready: Boolean = false

    /** 1 once the location dialog of the quick-notification screen was closed this run. */
    var dlgQuickNotifScrCount: Int = 0

    /** 1 once the location dialog of the share screen was closed this run. */
    var dlgShareScrCount: Int = 0
}
