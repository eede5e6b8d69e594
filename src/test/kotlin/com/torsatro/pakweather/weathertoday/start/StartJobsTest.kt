package com.torsatro.pakweather.weathertoday.start

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ramcosta.composedestinations.DestinationsNavHost
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.Granted
import com.torsatro.pakweather.weathertoday.compose.LocalDependencyContainer
import com.torsatro.pakweather.weathertoday.compose.NavGraphs
import com.torsatro.pakweather.weathertoday.compose.Network
import com.torsatro.pakweather.weathertoday.compose.LOCATION
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSplashDestination
import com.torsatro.pakweather.weathertoday.home.feedFix
import com.torsatro.pakweather.weathertoday.home.standInWeather
import com.torsatro.pakweather.weathertoday.compose.models.WeatherCast
import com.torsatro.pakweather.weathertoday.compose.ui.theme.WeatherWalaTheme
import com.torsatro.pakweather.weathertoday.network.BasicLogins
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.DependencyContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.UUID

private val backend = TestBackend.backend

/** Waits (on real network threads) until [text] is on screen. */
internal fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 20_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** The home pager's bottom bar: the nav drawer is up. */
internal fun ComposeTestRule.waitForHome() = waitForText("My Alerts")

/** The user id the app cached for its session. */
private fun cachedUserId(): String = CacheManager.getUserResponse()?.user?._id!!

/** Registers a guest with the stand-in as an earlier start of the app would have, and returns its session. */
private fun earlierSession(): UserResponse {
    val c = URL(backend.baseUrl + "/appv8/auth/register-guest").openConnection() as HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true
    val (name, password) = BasicLogins.logins.getValue("app")
    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$name:$password".toByteArray()))
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write("{\"uid\":\"${UUID.randomUUID()}\"}".toByteArray()) }
    val record = Gson().fromJson(c.inputStream.reader().readText(), JsonObject::class.java)["record"]
    return Gson().fromJson(record, UserResponse::class.java)
}

/** Runs [before] ahead of the activity's start and [after] once the test is over. */
private class Setup(val before: () -> Unit, val after: () -> Unit = {}) : ExternalResource() {
    override fun before() = before.invoke()
    override fun after() = after.invoke()
}

/** J1 and J4: location granted and online. */
/**
 * The push host as a device with Play services answers the app: a registration token for this
 * install. Under Robolectric FirebaseMessaging.getToken() never completes, so this shadow hands the
 * token over at once; what the app does with it runs unchanged.
 */
@Implements(FirebaseMessaging::class)
class StandInFcmHost {
    @Implementation fun getToken(): Task<String> = Tasks.forResult(TOKEN)

    companion object { const val TOKEN = "fcm-token-of-this-install" }
}

@RunWith(AndroidJUnit4::class)
class StartJobsTest {
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    @Test
    @Config(shadows = [StandInFcmHost::class])
    fun startRegistersGuestCachesProfessionsAndLandsOnHome() {
        compose.waitForHome()
        compose.waitUntil(10_000) { backend.fcmTokens[cachedUserId()] == StandInFcmHost.TOKEN }
        compose.onNodeWithText("Favourite Locations").assertExists()
        assertNotNull(backend.userById(cachedUserId()))
        compose.waitUntil(10_000) { CacheManager.professions.isNotEmpty() }
        assertEquals("Farmer", CacheManager.professions.first().profession_Eng)
        assertTrue(backend.requests.containsAll(listOf("POST /appv8/auth/register-guest", "GET /appv8/profession/get-all")))
    }

    /** J4: nothing in the app opens the splash; it is shown in the root graph as its route names it. */
    @Test
    fun splashLogoLeadsToLogin() {
        compose.waitForHome()
        compose.activity.setContent {
            WeatherWalaTheme {
                CompositionLocalProvider(LocalDependencyContainer provides DependencyContainer(compose.activity)) {
                    val starting = NavGraphs.starting.copy(startRoute = ScreenSplashDestination)
                    DestinationsNavHost(NavGraphs.root.copy(startRoute = starting, nestedNavGraphs = listOf(NavGraphs.graphNavDrawer, starting)))
                }
            }
        }
        compose.onNodeWithContentDescription("Logo").assertExists()
        compose.mainClock.advanceTimeBy(4_000)
        compose.waitForText("Enter your mobile number")
        // The splash is gone from the back stack: Back on the login does not bring it back.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Logo").assertDoesNotExist()
    }
}

/** J1 with a cached session: the user is refreshed from the server, no new guest is made. */
@RunWith(AndroidJUnit4::class)
class StartCachedUserTest {
    private val known = earlierSession()
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(Granted(*LOCATION)).around(Network())
        .around(Setup({ CacheManager.saveUserResponse(known) })).around(compose)

    @Test
    fun cachedUserIsRefreshed() {
        val guests = backend.users.size
        compose.waitForHome()
        assertEquals(known.user!!._id, cachedUserId())
        assertTrue(backend.requests.contains("GET /appv8/user/get-user-by-id"))
        assertEquals(guests, backend.users.size)
    }
}

/** A cached user the server no longer knows (get-user-by-id answers success=false) is replaced by a new guest. */
@RunWith(AndroidJUnit4::class)
class StartUnknownUserTest {
    private val gone = earlierSession().apply { user = user!!.copy(_id = "user-gone-" + UUID.randomUUID()) }
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(Granted(*LOCATION)).around(Network())
        .around(Setup({ CacheManager.saveUserResponse(gone) })).around(compose)

    @Test
    fun unknownCachedUserBecomesNewGuest() {
        compose.waitForHome()
        assertNotEquals(gone.user!!._id, cachedUserId())
        assertNotNull(backend.userById(cachedUserId()))
    }
}

/** Offline at start: no calls, the start-error screen says so. */
@RunWith(AndroidJUnit4::class)
class StartOfflineTest {
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(Granted(*LOCATION)).around(Network(online = false)).around(compose)

    @Test
    fun offlineStartShowsNoInternet() {
        compose.waitForText("No internet")
        assertEquals(null, CacheManager.getUserResponse())
    }
}

/** J2: the backend is unreachable at start (registration fails); back again, resuming the app reaches the nav drawer. */
@RunWith(AndroidJUnit4::class)
class StartErrorRetryTest {
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(Granted(*LOCATION)).around(Network())
        .around(Setup({ backend.stop() }, { backend.start() })).around(compose)

    @Test
    fun failedRegistrationShowsErrorAndResumeRetries() {
        compose.waitForText("No internet")
        assertEquals(null, CacheManager.getUserResponse())
        backend.start()
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForHome() // the bottom bar
        assertTrue(compose.onAllNodesWithText("No internet").fetchSemanticsNodes().isEmpty())
        assertNotNull(backend.userById(cachedUserId()))
        // The guest the drawer took from the cache sees all the stand-in's hours, none locked.
        compose.feedFix(33.70, 73.06)
        compose.waitForText(standInWeather(33.70, 73.06)[0])
        val hours = ViewModelProvider(compose.activity)[VmHome::class.java].stateHome.weatherCastList
        assertEquals(24, hours.filterIsInstance<WeatherCast.NowCast>().size)
        assertTrue(hours.none { it is WeatherCast.Lock })
    }
}

/** J3: without location permissions the enable-location screen asks for both, then opens the nav drawer. */
@RunWith(AndroidJUnit4::class)
class StartEnableLocationTest {
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(Network()).around(compose)

    private fun allowWhenAsked(vararg granted: String) {
        compose.waitForText("Allow your Location")
        compose.onNodeWithText("Enable Location").performClick()
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(LOCATION.toSet(), request.requestedPermissions.toSet())
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*granted)
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
        compose.waitForIdle()
    }

    @Test
    fun grantingBothOpensHome() {
        allowWhenAsked(*LOCATION)
        compose.waitForHome()
        assertNotNull(backend.userById(cachedUserId()))
    }

    @Test
    fun coarseOnlyStaysOnScreen() {
        allowWhenAsked(Manifest.permission.ACCESS_COARSE_LOCATION)
        compose.onNodeWithText("Allow your Location").assertExists()
        assertTrue(compose.onAllNodesWithText("My Alerts").fetchSemanticsNodes().isEmpty())
    }
}

/** J5: force-update answers isAllowedVersion=false: the maintenance (update) screen. */
@RunWith(AndroidJUnit4::class)
class StartForceUpdateTest {
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(Granted(*LOCATION)).around(Network())
        .around(Setup({ backend.minAppVersion = "999" }, { backend.minAppVersion = "0" })).around(compose)

    @Test
    fun oldVersionOpensUpdateScreen() {
        compose.waitForText("Update required")
        compose.onNodeWithText("Please update the app to version 999 or later").assertExists()
        compose.onNodeWithText("Update").assertExists()
        assertEquals("1.0", backend.reportedAppVersion) // the manifest's versionName

        // A weather load failing behind it (the fix arrives, the backend is gone) doesn't cover it.
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(LocationManager::class.java)!!
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty()
        }
        backend.stop()
        try {
            compose.runOnIdle {
                shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 33.70; longitude = 73.06 })
            }
            repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } // the refused call's callback
            compose.onNodeWithText("Update required").assertExists()
            compose.onNodeWithText("It looks like you have no internet", substring = true).assertDoesNotExist()
        } finally {
            backend.start()
        }
    }
}

