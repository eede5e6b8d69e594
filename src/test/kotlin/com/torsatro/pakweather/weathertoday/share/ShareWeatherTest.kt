package com.torsatro.pakweather.weathertoday.share

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.camera.ActivityCamera
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.compose.click
import com.torsatro.pakweather.weathertoday.compose.waitFor
import com.torsatro.pakweather.weathertoday.compose.shown
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO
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
    /**
     * Not annotated as a rule itself: startedApp wraps it in the chain below, so the activity
     * starts inside whatever that chain sets up first.
     */
    private val compose = createAndroidComposeRule<ActivityStarter>()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    /**
     * Runs the main-looper tasks queued so far; anything posted there from network threads waits
     * until this is called.
     */
    private fun idleMain() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /**
     * The home's first location with the stand-in's weather, cached as VmHome caches it
     * (WeatherLocationDTO.toWeatherDetails → CacheManager.saveLocations): the home's own GPS path
     * is another job's and not ready here.
     */
    private fun homeWithWeather() {
        // Waits for the Sign Up text first, so the start sequence has reached that screen before
        // the cache is inspected.
        compose.waitFor("Sign Up")
        // Home's own save of its locations (after the favourites answer) comes first. The answers
        // are posted to the main looper, which waitUntil alone does not run here.
        compose.waitUntil(20_000) { idleMain(); CacheManager.getLocations().isNotEmpty() }
        // The coordinates go in as strings, and only onSuccess is overridden, so a failed call
        // leaves the cache as Home saved it and the wait below times out.
        Repository.getWeatherByLatLng("33.70", "73.06", null, object : BaseRepository.ApiResult<WeatherLocationDTO> {
            override fun onSuccess(data: WeatherLocationDTO?, message: String?, success: Boolean?) {
                CacheManager.saveLocations(listOf(data!!.toWeatherDetails().apply { miniLocation.lat = 33.70; miniLocation.long = 73.06 }))
            }
        })
        // Passes once the first cached location has a temperature, which holds after the save
        // above, or earlier if Home's own first entry already had one.
        compose.waitUntil(20_000) { idleMain(); CacheManager.getLocations().firstOrNull()?.miniStats?.temp != null }
    }

    @Test
    fun `J33 Share Weather writes the card as a PNG and sends it through the FileProvider`() {
        homeWithWeather()
        // Several nodes can carry the Back description; the first is clicked to reach the screen
        // that lists Share Weather.
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        compose.click("Share Weather")
        // Waiting for OR ensures the share screen is composed before its buttons are clicked.
        compose.waitFor("OR")
        compose.click("Share")
        // Polls the file's length rather than its existence, so a created but still empty file
        // does not pass.
        compose.waitUntil(10_000) { File(app.filesDir, "images/shared_image.png").length() > 0 }
        // nextStartedActivity pops the oldest start Robolectric recorded, so the share intent must
        // be the first activity started.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the scheme and authority are compared, so the path inside the provider is free to
        // change.
        assertEquals("content://com.mydomain.fileprovider", "${uri.scheme}://${uri.authority}")
    }

    @Test
    fun `a refused camera permission does not open the camera`() {
        homeWithWeather()
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        compose.click("Share Weather")
        compose.waitFor("OR")
        compose.click("Drag and share the card to your story")
        compose.click("Allow") // the app's rationale, then the system's request, which the user refuses
        val asked = shadowOf(compose.activity).lastRequestedPermission
        // Both permissions must arrive in one request; comparing sets ignores their order.
        assertEquals(setOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toSet())
        compose.runOnIdle {
            // Answers that request with its own code and a denial for every permission, run on the
            // UI thread through runOnIdle.
            compose.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        compose.waitForIdle()
        // generateSequence stops at the first null, so this drains every recorded start, not only
        // the latest.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == ActivityCamera::class.java.name })
        assertTrue(compose.shown("Drag and share the card to your story")) // still on the share screen
    }

    @Test
    fun `with camera and microphone allowed a tap opens the camera once`() {
        // Granted before the app starts, so the test taps once and expects the camera without
        // answering any dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        homeWithWeather()
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        compose.click("Share Weather")
        compose.waitFor("OR")
        compose.click("Drag and share the card to your story")
        compose.waitForIdle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // Counting, rather than checking presence, also catches a tap that starts the camera
        // twice.
        assertEquals(1, started.count { it.component?.className == ActivityCamera::class.java.name })
    }
}
