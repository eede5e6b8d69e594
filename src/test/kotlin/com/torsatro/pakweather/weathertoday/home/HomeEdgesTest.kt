package com.torsatro.pakweather.weathertoday.home

import android.Manifest
import android.app.Application
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.ActivityWebView
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.compose.waitFor
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The fixed coordinates VmHome and ScreenHome fall back to (TorsaTro HQ). */
private const val HQ_LAT = 33.65875017
private const val HQ_LNG = 73.05349535

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp") // a phone-sized screen: every control the test taps is on it
class HomeEdgesTest {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    /** The stand-in's weather for HQ is on the card and HQ is what the app reported as the user's location. */
    private fun seesHq() {
        compose.waitFor(standInWeather(HQ_LAT, HQ_LNG)[0], 15_000)
        // The location report can land after the card shows, so it is awaited.
        compose.waitUntil(10_000) { backend.userLocations[CacheManager.userId()] != null }
        val sent = backend.userLocations[CacheManager.userId()]!!
        // The coordinates must arrive unrounded: 1e-8 is below the constants' last digits.
        assertEquals(HQ_LAT, sent["lat"].toString().toDouble(), 1e-8)
        assertEquals(HQ_LNG, sent["long"].toString().toDouble(), 1e-8)
    }

    /** J19: the videos from youtube/all are listed; tapping the first opens its link in ActivityWebView. */
    @Test
    fun weeklyVideoOpensLink() {
        compose.feedFix(33.70, 73.06)
        compose.waitFor("Weekly Weather Video", 15_000)
        compose.onNodeWithContentDescription("ww icon").performScrollTo()
        // The video tiles have no text: they are the clickable nodes between the heading and the footer.
        val heading = compose.onNodeWithText("Weekly Weather Video").fetchSemanticsNode().positionInRoot.y
        val logo = compose.onNodeWithContentDescription("ww icon").fetchSemanticsNode().positionInRoot.y
        // x >= 0 drops tiles scrolled off to the left; sorting by x makes the first the leftmost.
        val tiles = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.positionInRoot.x >= 0 && it.positionInRoot.y > heading && it.positionInRoot.y < logo }
            .sortedBy { it.positionInRoot.x }
        // Matched by semantics id, as the tile has no text or description to match on.
        compose.onNode(androidx.compose.ui.test.SemanticsMatcher("first tile") { it.id == tiles.first().id }).performClick()

        assert(backend.requests.any { it.endsWith("youtube/all") })
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(ActivityWebView::class.java.name, started.component!!.className)
        assertEquals("https://www.youtube.com/watch?v=standin00001", started.getStringExtra("url"))
        assertEquals("Punjab", started.getStringExtra("title"))
    }

    /** J20: more than ten taps on the footer logo open the debugging info for the shown page. */
    @Test
    fun footerTapsOpenDebugInfo() {
        compose.feedFix(33.70, 73.06)
        compose.waitFor(standInWeather(33.70, 73.06)[0], 15_000)
        compose.onNodeWithContentDescription("ww icon").performScrollTo()
        // Ten taps are not enough; the eleventh opens the info.
        repeat(10) { compose.onNodeWithContentDescription("ww icon").performClick() }
        compose.onNodeWithText("User Id").assertDoesNotExist()
        compose.onNodeWithContentDescription("ww icon").performClick()
        compose.waitFor("User Id", 15_000)
        compose.onNodeWithText(CacheManager.userId().toString()).assertExists()
    }

    /** J16: a fix outside coverage ("for these coordinates") opens the outside-Pakistan dialog; OK loads HQ. */
    @Test
    fun outsideCoverageFallsBackToHq() {
        // The flag is static; if an earlier test showed the dialog it would be skipped here.
        Constants.dialogOutOfPkShownAlready = false
        // A fix outside Pakistan.
        compose.feedFix(51.50, -0.12)
        compose.waitFor("Outside of Pakistan", 15_000)
        compose.onNodeWithText("Ok").performClick()
        seesHq()
    }

    /** J16: GPS switched off before any fix loads HQ and offers the location settings. */
    @Test
    fun gpsOffFallsBackToHq() {
        Constants.gpsDialogShownAlready = false
        // Waits until the app listens for GPS, so switching the provider off is seen by it; idling
        // lets that request be made.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty()
        }
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Runs the main-looper work due in the next 500 ms, where the app reacts to the disabled
        // provider.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        compose.waitFor("Location Service Disabled", 15_000)
        seesHq()
        compose.onNodeWithText("Enable").performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.action)
    }

    /**
     * J16: the location permission taken away before any fix (the user comes back from the system
     * settings): the home loads HQ and asks for the permission; after two denied requests, "Enable
     * Location" opens this app's settings page instead.
     */
    @Test
    fun permissionDeniedTwiceOpensAppSettings() {
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty()
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Going through STARTED back to RESUMED is the return from the system settings, where the
        // permission is checked again.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        compose.waitFor("Allow your Location", 15_000)
        seesHq()
        // Two requests counted as denied already, so the tap opens the settings page instead of
        // asking a third time.
        CacheManager.locPermReqCount = 2
        compose.onNodeWithText("Enable Location").performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The package: URI names this app's own settings page.
        assertEquals("package:${app.packageName}", started.dataString)
        compose.onNodeWithText("Allow your Location").assertDoesNotExist()
    }

    /** A failing weather load with nothing shown yet leads to the network error screen. */
    @Test
    fun backendErrorShowsErrorScreen() {
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty()
        }
        // Stopped in try and restarted in finally, so the shared backend is up for later tests
        // even if the wait fails.
        backend.stop()
        try {
            compose.feedFix(33.70, 73.06)
            compose.waitFor("It looks like you have no internet", 15_000)
        } finally {
            backend.start()
        }
    }
}
