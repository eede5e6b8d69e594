package com.torsatro.pakweather.weathertoday.compose

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.material.DrawerValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * opened, then the feedback screen. PixelCopy of the window, as captureToImage() can't finish under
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
        // Nothing on screen opens the drawer yet: its scaffold state is opened as the home's menu click would.
        runBlocking { ViewModelProvider(compose.activity)[VmHome::class.java].customState.value.drawerState.snapTo(DrawerValue.Open) }
        save("2-drawer")
        compose.onNodeWithText("Feedback").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Rate your experience").fetchSemanticsNodes().isNotEmpty() }
        save("3-feedback")
        println("StartAppScreens: backend ${backend.baseUrl} got ${backend.requests}")
    }

    private fun save(name: String) {
        compose.waitForIdle()
        val window = compose.activity.window
        val full = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(window, full, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("PixelCopy result", PixelCopy.SUCCESS, result)
        val r = compose.onRoot().fetchSemanticsNode().boundsInWindow
        val shot = Bitmap.createBitmap(full, r.left.roundToInt(), r.top.roundToInt(), r.width.roundToInt(), r.height.roundToInt())
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
