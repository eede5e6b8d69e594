package com.torsatro.pakweather.weathertoday.share

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.VideoResult
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.compose.click
import com.torsatro.pakweather.weathertoday.compose.shown
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.video.ActivityVideoRepBasic
import com.torsatro.pakweather.weathertoday.video.VideoPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * STAND-IN OF THE CAMERA (a host that isn't here): cameraview 2.7.2 cannot record under Robolectric
 * (its GL preview never gets frames, so its engine never reaches the state where a snapshot video
 * starts). This shadow replaces only CameraView.takeVideoSnapshot/stopVideo: the first keeps the
 * file the app chose, the second writes a few bytes there and hands the result to the view's own
 * engine callback (dispatchOnVideoTaken), so the app's CameraListener.onVideoTaken runs as on a device.
 */
@Implements(CameraView::class)
class StandInCameraView : org.robolectric.shadows.ShadowViewGroup() {
    @RealObject lateinit var real: CameraView
    /**
     * Null until takeVideoSnapshot names a file; until then, stopVideo does nothing.
     */
    private var file: File? = null

    @Implementation fun takeVideoSnapshot(file: File) { this.file = file }

    @Implementation fun stopVideo() {
        val f = file ?: return
        // Writes a non-empty file, so the test's file.length() > 0 check holds.
        f.writeBytes(ByteArray(2048) { it.toByte() })
        // The Stub constructor is reached by reflection with access forced, since it cannot be
        // called directly from here.
        val stub = VideoResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.file = f; stub.isSnapshot = true
        // This is a private field of CameraView; if the library renames it, getDeclaredField
        // throws NoSuchFieldException.
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(real)
        callbacks.javaClass.getDeclaredMethod("dispatchOnVideoTaken", VideoResult.Stub::class.java)
            .apply { isAccessible = true }.invoke(callbacks, stub)
    }
}

/** J34 (issue 12): the drawer's Weather Reporting: video profile, script, recording, preview. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp", shadows = [StandInCameraView::class], instrumentedPackages = ["com.otaliastudios.cameraview"])
class VideoReportTest {
    /**
     * Retrofit picks its callback thread from the VM's name once per class loader: on a device
     * (Dalvik) answers come on the main thread, as ApiClient's listeners (LiveData.setValue) expect.
     * This test's own Robolectric sandbox loads Retrofit as the device would; the property is restored.
     */
    private val retrofitAsOnDevice = System.getProperty("java.vm.name").let { vm ->
        System.setProperty("java.vm.name", "Dalvik")
        // initialize = true runs Retrofit's static setup now, while the property reads Dalvik. The
        // finally block restores the property even if loading throws.
        try { Class.forName("retrofit2.Platform", true, javaClass.classLoader) } finally { System.setProperty("java.vm.name", vm) }
    }
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val rules: RuleChain = startedApp(compose, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Idles the main looper on every poll so that answers posted there are delivered.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) { idleMain(); compose.shown(text) }
    /** Waits while the main looper's clock moves on (the countdowns are main-looper timers). */
    private fun waitRunning(ms: Long, done: () -> Boolean) =
        compose.waitUntil(ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** The first cached location with the stand-in's weather, as in ShareWeatherTest. */
    private fun homeWithWeather() {
        waitFor("Sign Up")
        compose.waitUntil(20_000) { idleMain(); CacheManager.getLocations().isNotEmpty() }
        Repository.getWeatherByLatLng("33.70", "73.06", null, object : BaseRepository.ApiResult<WeatherLocationDTO> {
            override fun onSuccess(data: WeatherLocationDTO?, message: String?, success: Boolean?) {
                CacheManager.saveLocations(listOf(data!!.toWeatherDetails().apply { miniLocation.lat = 33.70; miniLocation.long = 73.06 }))
            }
        })
        compose.waitUntil(20_000) { idleMain(); CacheManager.getLocations().firstOrNull()?.miniStats?.temp != null }
    }

    /** The drawer's Weather Reporting; the guest has no name, so the profile steps open. */
    private fun toNameStep() {
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        compose.click("Weather Reporting")
        waitFor("Let's go"); compose.click("Let's go")
        waitFor("Next"); compose.click("Next")
        waitFor("Save and continue"); compose.click("Save and continue")
        waitFor("What should we call you?")
    }

    @Test
    fun `J34 a named reporter records the served script and reaches the preview`() {
        homeWithWeather()
        toNameStep()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Ayesha")
        compose.click("Finish")
        waitFor("Wohoo!")
        // single throws unless exactly one user has the cached id, so the name must have been
        // saved on the server.
        assertEquals("Ayesha", backend.users.single { it._id == CacheManager.userResponse?.user?._id }.name)
        compose.click("Start")
        var open: android.content.Intent? = null
        compose.waitUntil(10_000) {
            idleMain()
            // Drained intents are gone, so ?: open keeps a match found in an earlier poll.
            open = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.component?.className == ActivityVideoRepBasic::class.java.name } ?: open
            open != null
        }
        // Started activities are not launched here, so the captured intent builds the recording
        // screen by hand.
        val rep = Robolectric.buildActivity(ActivityVideoRepBasic::class.java, open).setup().get()
        val record = rep.findViewById<android.view.View>(R.id.btn_record)!!
        // The record button shows once the script has arrived, and the main clock must move for
        // its timers.
        waitRunning(20_000) { record.isVisible }
        assertTrue(backend.requests.any { it.startsWith("POST") && it.endsWith("weatherReporting/scripts/get-script") })
        record.performClick()
        val text = rep.findViewById<android.widget.TextView>(R.id.tv_text)!!
        // The script text carries the entered name.
        waitRunning(20_000) { text.text.startsWith("Hello, I am Ayesha, reporting from") }
        // The screen finishes after recording stops and it has started the preview.
        waitRunning(40_000) { rep.isFinishing }
        val preview = shadowOf(rep).nextStartedActivity
        assertEquals(VideoPreviewActivity::class.java.name, preview.component?.className)
        // The file comes from the shadow's stopVideo: the app names it with a VID_ prefix, and it
        // is 2048 bytes long.
        val file = VideoPreviewActivity.videoResult!!.file
        assertTrue(file.name.startsWith("VID_") && file.length() > 0)
        val shown = Robolectric.buildActivity(VideoPreviewActivity::class.java, preview).setup().get()
        assertTrue(!shown.isFinishing)
    }

    @Test
    fun `a blank name is refused and not saved`() {
        homeWithWeather()
        toNameStep()
        // Saves are counted before the tap, so earlier profile saves don't affect the comparison.
        val saves = backend.requests.count { it == "PUT /user/edit-user" }
        compose.click("Finish")
        compose.waitForIdle()
        // Only the latest toast is read.
        assertEquals("Please enter your name to continue", ShadowToast.getTextOfLatestToast())
        assertEquals(saves, backend.requests.count { it == "PUT /user/edit-user" })
        assertTrue(compose.shown("What should we call you?"))
    }
}
