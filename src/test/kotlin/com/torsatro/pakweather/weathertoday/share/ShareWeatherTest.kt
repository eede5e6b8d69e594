package com.torsatro.pakweather.weathertoday.share

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.Granted
import com.torsatro.pakweather.weathertoday.compose.Network
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** J33 (issue 12): the drawer's Share Weather sends the weather card as a PNG. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp")
class ShareWeatherTest {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(
        Granted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    ).around(Network()).around(compose).around(object : org.junit.rules.TestWatcher() { // DEBUG
        override fun failed(e: Throwable?, d: org.junit.runner.Description) {
            java.io.File("/tmp/jshare/fail-${d.methodName.take(12)}.txt").writeText("$e\nrequests=${backend.requests}\n" +
                runCatching { compose.onRoot(useUnmergedTree = true).printToString(maxDepth = 60) }.getOrElse { it.toString() })
        }
    }) // DEBUG

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = compose.waitUntil(20_000) { shown(text) }
    private fun click(text: String) = compose.onAllNodesWithText(text).onLast().performClick()

    /** Home gets a GPS fix (Robolectric's LocationManager, as the device would) and caches its weather. */
    private fun homeWithWeather() {
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        compose.waitUntil(30_000) { gps.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        compose.runOnIdle { gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 33.70; longitude = 73.06; time = System.currentTimeMillis() }) }
        compose.waitUntil(20_000) { CacheManager.getLocations().firstOrNull()?.miniStats?.temp != null }
    }

    @Test
    fun `J33 Share Weather writes the card as a PNG and sends it through the FileProvider`() {
        homeWithWeather()
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        click("Share Weather")
        waitFor("OR")
        java.io.File("/tmp/jshare/s3.txt").writeText(compose.onRoot(useUnmergedTree = false).printToString(maxDepth = 60))
        click("Share")
        compose.waitUntil(10_000) { File(app.filesDir, "images/shared_image.png").exists() }
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.mydomain.fileprovider", "${uri.scheme}://${uri.authority}")
    }
}
