package com.torsatro.pakweather.weathertoday.compose

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.network.BaseUrls
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * One backend stand-in for the whole test run, on one port, with the app's base URLs pointed at
 * it: the network layer's clients are built once and outlive a single test.
 */
object TestBackend {
    val backend: BackendStandIn by lazy {
        // The host is set right after start, so it holds the port of the one backend every test
        // shares.
        BackendStandIn().start().also { BaseUrls.host = it.baseUrl }
    }
}

/** The location permissions ScreenEnableLocation asks for; with both held the app starts at home. */
val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * The app as a located user starts it: the location permissions (and [more]) granted, the device
 * online with the backend stand-in up, then [compose]'s activity.
 */
fun startedApp(compose: TestRule, vararg more: String): RuleChain =
    RuleChain.outerRule(Granted(*LOCATION, *more)).around(Network()).around(compose)

/** Whether some node on screen shows [text] (as a part of its text). */
fun ComposeTestRule.shown(text: String) = onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

/** Waits until [text] is on screen. */
fun ComposeTestRule.waitFor(text: String, ms: Long = 20_000) = waitUntil(ms) { shown(text) }

/** Taps the last node showing [text]: the one on top where a dialog or sheet repeats a label. */
fun ComposeTestRule.click(text: String) = onAllNodesWithText(text).onLast().performClick()

/** Opens the nav drawer from home as a user does, by its bar's menu icon, and waits until it is open. */
fun AndroidComposeTestRule<*, out ComponentActivity>.openDrawerFromHome() {
    // Home's menu icon carries the description "Back", and on home it is the first such node.
    onAllNodesWithContentDescription("Back").onFirst().performClick()
    // ViewModelProvider on the activity gives back the activity's own VmHome, so this reads the
    // drawer state the screen uses.
    waitUntil(5_000) { ViewModelProvider(activity)[VmHome::class.java].customState.value.drawerState.isOpen }
}

/** Grants [permissions] before the activity starts, as a user who allowed them earlier. */
class Granted(private vararg val permissions: String) : ExternalResource() {
    override fun before() {
        // Granted on the application before the activity exists, so the app's first permission
        // check already passes.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*permissions)
    }
}

/**
 * The device's network as the host reports it: online (able to reach the internet) or not. The
 * backend stand-in is up, and the app pointed at it, before the activity starts.
 */
class Network(private val online: Boolean = true) : ExternalResource() {
    override fun before() {
        // Read for its effect: the backend is started and BaseUrls pointed at it before the
        // activity builds anything.
        TestBackend.backend
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Offline is a network whose capabilities lack INTERNET; the network itself stays the
        // active one.
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Set on the active network, the one the app asks about.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}
