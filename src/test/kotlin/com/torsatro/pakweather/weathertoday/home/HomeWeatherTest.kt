package com.torsatro.pakweather.weathertoday.home

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.dialogs.LottieUrls
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.text.DecimalFormat

/** The device's location host: Robolectric's LocationManager, which the app's location stand-in reads. */
internal val locationManager: LocationManager
    get() = ApplicationProvider.getApplicationContext<Context>().getSystemService(LocationManager::class.java)!!

/** Waits until the app asks for a fix (running the main looper's pending work), then delivers one as the GPS would. */
internal fun androidx.compose.ui.test.junit4.ComposeTestRule.feedFix(lat: Double, lng: Double) {
    waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty()
    }
    runOnIdle {
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }
}

/** What the stand-in computes for a point: (temperature as the card prints it, condition, address, station). */
internal fun standInWeather(lat: Double, lng: Double): List<String> {
    val dto = TestBackend.backend.weather.at(lat, lng, null)!!
    @Suppress("UNCHECKED_CAST") val nowcast = dto["nowcast"] as Map<String, Any?>
    @Suppress("UNCHECKED_CAST") val locality = dto["locality"] as Map<String, Any?>
    return listOf(DecimalFormat("##.#").format(nowcast["temp"] as Double) + "°C", nowcast["weatherConditionEnglish"].toString(),
        locality["address"].toString(), dto["stationName"].toString())
}

@RunWith(AndroidJUnit4::class)
class HomeWeatherTest {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    private fun seesWeatherOf(lat: Double, lng: Double) {
        val (temp, condition, address, _) = standInWeather(lat, lng)
        compose.waitUntil(15_000) { compose.onAllNodesWithText(temp).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(condition).assertExists()
        compose.onNodeWithText(address).assertExists()
        val sent = backend.userLocations[CacheManager.userId()]!!
        assertEquals(lat, sent["lat"].toString().toDouble(), 1e-6)
        assertEquals(lng, sent["long"].toString().toDouble(), 1e-6)
    }

    /** J15, J17: two GPS fixes (the second by pull-to-refresh) show the stand-in's weather; the pin shows the station. */
    @Test
    fun weatherForTwoFixes() {
        compose.feedFix(33.70, 73.06)
        seesWeatherOf(33.70, 73.06)
        // The card's animation is the one that the served icon code names.
        assertTrue(LottieUrls.getLink(CacheManager.getLocations().first().miniStats).isNotEmpty())

        // The pin beside the locality (no text of its own) opens the station info.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Islamabad")) and !hasText("Islamabad", substring = true)).performClick()
        compose.onNodeWithText(standInWeather(33.70, 73.06)[3], substring = true).assertExists()
        androidx.test.espresso.Espresso.pressBack()
        compose.onNode(isDialog()).assertDoesNotExist()

        compose.onNodeWithText("Today").performTouchInput { swipeDown(centerY, centerY + 400f) }
        compose.feedFix(24.85, 67.03)
        seesWeatherOf(24.85, 67.03)
    }
}
