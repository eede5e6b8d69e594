package com.torsatro.pakweather.weathertoday.compose

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.roundToInt

/**
 * The README's start command: the app from ActivityStarter under Robolectric against the backend
 * stand-in (location granted, online), saving what it shows under target/screens/: home, the drawer
 * opened by home's menu icon, then the drawer's screens (Feedback, Favourite Locations, My Alerts),
 * each under its own bar alone. PixelCopy of the window, as captureToImage() can't finish under
 * Robolectric (its redraw waits on the main looper the test runs on).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartAppScreens {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    @Test
    fun startApp() {
        compose.waitUntil(20_000) { compose.onAllNodesWithText("My Alerts").fetchSemanticsNodes().isNotEmpty() }
        save("1-home")
        compose.openDrawerFromHome()
        save("2-drawer")
        compose.onNodeWithText("Feedback").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Rate your experience").fetchSemanticsNodes().isNotEmpty() }
        save("3-feedback")
        compose.onNodeWithText("Search").performClick()
        compose.waitFor("Favourite Locations")
        save("4-locations")
        compose.onNodeWithText("My Alerts").performClick()
        compose.waitFor("Notify Me")
        save("5-alerts")
        println("StartAppScreens: backend ${backend.baseUrl} got ${backend.requests}")
    }

    /** Saves the screen, which shows one bar: no icon of a second bar's above the screen's own. */
    private fun save(name: String) {
        compose.waitForIdle()
        // More than one "Back" description means a second bar is stacked above the screen's own;
        // the name says which screen failed.
        assertTrue(name, compose.onAllNodesWithContentDescription("Back").fetchSemanticsNodes().size <= 1)
        val window = compose.activity.window
        val full = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        // Stays -1 if the callback never ran, which fails the assert below.
        var result = -1
        // The callback is posted to the main looper, the one the test runs on, so it only runs on
        // the idle that follows.
        PixelCopy.request(window, full, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("PixelCopy result", PixelCopy.SUCCESS, result)
        // The copy covers the whole decor view; cropping to the Compose root's bounds in the
        // window keeps only the app's content.
        val r = compose.onRoot().fetchSemanticsNode().boundsInWindow
        val shot = Bitmap.createBitmap(full, r.left.roundToInt(), r.top.roundToInt(), r.width.roundToInt(), r.height.roundToInt())
        // Relative to the working directory; the folder is made on the first save.
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
