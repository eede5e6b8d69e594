/*
 * Drives the My Alerts screen through the Compose rule and checks, after each action, what the
 * backend holds for the cached user. Every test opens My Alerts first, then fills a template or
 * edits a row, submits, and waits on stored() until the backend shows the change. sheetClosed must
 * run between two creations, because a sheet that is still hiding takes the next tap. The
 * condition and place pickers live in dialog windows and only settle while DialogFrames is
 * registered, so it is registered around those steps and removed in finally. StandInCameraUpdates
 * is installed as a Robolectric shadow only for the place test.
 */
package com.torsatro.pakweather.weathertoday.alerts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.click
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric lays a dialog's window out but never draws it, and a frame's draw is where Compose
 * finishes a relayout it asked for by invalidating. The place and condition pickers ask for one on
 * every measure of their wrap-content windows, so Compose never idles while one is open. While
 * registered, this does that frame's work for each Compose root with a relayout pending.
 */
private object DialogFrames : IdlingResource {
    override fun getName() = "dialog frames"
    /**
     * No callback is kept because isIdleNow never reports busy, so there is never an idle
     * transition to announce.
     */
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) = Unit
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    override fun isIdleNow(): Boolean {
        // WindowManagerGlobal's private mViews list is read by reflection; it holds the root view
        // of every window attached in the process, dialog windows included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        // Walks each tree depth-first and stops at the first ViewRootForTest on a branch; a view
        // that is neither a root nor a ViewGroup yields an empty list.
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Only roots with a measure or layout pending are laid out, so a poll with nothing pending
        // does no work. Returning true always means Espresso never waits on this resource; it only
        // gets the chance to run pending layouts each time it polls.
        windows.flatMap(::roots).filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
        return true
    }
}

/**
 * The maps host as a device with Play services answers CameraUpdateFactory: a camera update for a
 * point and zoom. Without Play services the factory is never initialised and throws; the map
 * stand-in never applies the update, so this only has to make one.
 */
@Implements(CameraUpdateFactory::class)
class StandInCameraUpdates {
    companion object {
        @JvmStatic @Implementation
        fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate =
            CameraUpdate::class.java.getDeclaredConstructor(IObjectWrapper::class.java).apply { isAccessible = true }
                .newInstance(ObjectWrapper.wrap(CameraPosition.fromLatLngZoom(latLng, zoom)))
    }
}

/** J22–J25: My Alerts' quick-notification triggers against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class TriggersTest {
    /**
     * Its trigger map is what stored() reads to confirm that each UI action reached the server.
     */
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    /**
     * Passes as soon as at least one node has exactly this text. The default wait is 15 s;
     * openMyAlerts allows the first screen 30 s.
     */
    private fun waitText(text: String, ms: Long = 15000) =
        compose.waitUntil(ms) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Triggers are keyed by the cached user's id as a string. An unknown user gives an empty list
     * rather than null, so size checks start at 0.
     */
    private fun stored(): List<Map<String, Any?>> = backend.triggers[CacheManager.userId().toString()].orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun value(t: Map<String, Any?>) = (t["fields"] as List<Map<String, Any?>>)[0]["value"]

    private fun openMyAlerts() {
        waitText("My Alerts", 30000)
        compose.onNodeWithText("My Alerts").performClick()
        // The empty-list message also shows the user starts with no triggers, which the size
        // counts below rely on.
        waitText("No Notification has been created yet")
    }

    /** "+" → template → type [input] into its field; leaves the create sheet open. */
    private fun openTemplate(title: String, input: String?) {
        compose.onNodeWithText("Create Quick Notification").performClick()
        waitText(title)
        compose.onNodeWithText(title).performClick()
        // A settable text node appearing marks the template's form as composed. A null input
        // leaves the field blank, which the refusal test needs.
        compose.waitUntil(5000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        if (input != null) compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(input)
    }

    private fun submit(label: String = "Create Quick Notification") =
        compose.onAllNodesWithText(label).onLast().performClick()

    /**
     * The stand-in stored it before the app had its answer: waits until the app closed the sheet
     * and it has slid away (until then its scrim takes a tap, and the hide's end clears the sheet).
     */
    private fun sheetClosed() = compose.waitUntil(10000) {
        // Idling the main looper on each poll runs the posted work that changes the view model's
        // sheet state between checks.
        shadowOf(Looper.getMainLooper()).idle()
        val home = ViewModelProvider(compose.activity)[VmHome::class.java]
        // Both conditions must hold: no current sheet, and the scaffold no longer visible.
        home.currentBottomSheet == null && !home.sheetScaffoldState.isVisible
    }

    @Test
    fun createToggleEditDeleteTriggers() {
        openMyAlerts()
        openTemplate("Rain alert", "60")
        submit()
        // Waits on the backend first, then on sheetClosed, so the second "+" tap reaches the list
        // and not the scrim.
        compose.waitUntil(10000) { stored().size == 1 }
        sheetClosed()
        openTemplate("Temperature alert", "35")
        submit()
        compose.waitUntil(10000) { stored().size == 2 }
        waitText("Temperature alert")
        // Pairs each trigger's oid with its first value; the order is the order of creation.
        assertEquals(listOf("qn-rain" to "60", "qn-temp" to "35"), stored().map { it["oid"] to value(it) })

        // Toggle the rain trigger off.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        // The first toggleable node is the rain row because it was created first. The check reads
        // the backend flag, not the switch.
        compose.waitUntil(10000) { stored()[0]["isEnabled"] == false }

        // Edit it: tap the row, change the value.
        compose.onNodeWithText("Rain alert").performClick()
        waitText("Edit Quick Notification")
        // The field is cleared first because performTextInput appends; without the clearance, "60"
        // then "70" would become "6070".
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextClearance()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("70")
        submit("Edit Quick Notification")
        // Only the first trigger's value is checked, which shows the edit updated the existing
        // trigger.
        compose.waitUntil(10000) { value(stored()[0]) == "70" }

        // Delete the other after confirmation: a long press reveals the delete button.
        compose.onNodeWithText("Temperature alert").performTouchInput { longClick() }
        // Advances the test clock so the long press's reveal has finished before its button is
        // looked up.
        compose.mainClock.advanceTimeBy(1000)
        // The revealed delete button is found as the last node whose content description is empty.
        compose.onAllNodesWithContentDescription("").onLast().performClick()
        waitText("Are you sure you want to delete this notification trigger?")
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10000) { stored().size == 1 }
        assertEquals("qn-rain", stored()[0]["oid"])
        // The row can outlive the backend deletion for a moment, so its disappearance is awaited
        // on its own.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Temperature alert").fetchSemanticsNodes().isEmpty() }
    }

    /** The drop-down field's heading opens its picker; [condition] is picked there. */
    private fun pickCondition(condition: String) {
        waitText("Condition")
        // Registered before the heading is tapped, so synchronised Compose actions run the picker
        // dialog's pending layouts. The finally block unregisters it even when a wait times out.
        IdlingRegistry.getInstance().register(DialogFrames)
        try {
            compose.onNodeWithText("Condition").performClick()
            waitText(condition)
            compose.onNodeWithText(condition).performClick()
        } finally {
            IdlingRegistry.getInstance().unregister(DialogFrames)
        }
    }

    /** J23, J24: every sheet of a drop-down template lists its options: two created, one edited. */
    @Test
    fun dropDownConditionOnEverySheet() {
        openMyAlerts()
        listOf("Sunny", "Cloudy").forEachIndexed { i, condition ->
            compose.onNodeWithText("Create Quick Notification").performClick()
            waitText("Temperature alert") // the pick sheet's templates, over the list
            compose.click("Daily weather report")
            pickCondition(condition)
            submit()
            // i + 1 ties each pass to exactly one new trigger; a duplicate creation would
            // overshoot and fail the wait.
            compose.waitUntil(10000) { stored().size == i + 1 }
            sheetClosed()
        }
        // Values in creation order show that each new sheet's picker offered its options and
        // stored its own choice.
        assertEquals(listOf("Sunny", "Cloudy"), stored().map(::value))

        // onFirst opens the Sunny trigger, which matches the stored()[0] checked below.
        compose.onAllNodesWithText("Daily weather report").onFirst().performClick()
        waitText("Edit Quick Notification")
        pickCondition("Light Rain")
        submit("Edit Quick Notification")
        compose.waitUntil(10000) { value(stored()[0]) == "Light Rain" }
    }

    /**
     * J25: the trigger's location field opens the place picker; a search there lists the stand-in's
     * places, and the one tapped is the location the new trigger is stored with.
     */
    @Test
    @Config(shadows = [StandInCameraUpdates::class])
    fun pickedPlaceIsTheTriggersLocation() {
        openMyAlerts()
        openTemplate("Rain alert", "60")
        IdlingRegistry.getInstance().register(DialogFrames)
        try {
            // The location field shows the default place name. It is scrolled into view first
            // because it can sit below the visible part of the sheet.
            compose.onNodeWithText("Islamabad").performScrollTo().performClick()
            // onLast selects the picker's search box, which comes after the template's own value
            // field.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("gulberg")
            compose.onNodeWithContentDescription("search").performClick()
            waitText("Gulberg, Lahore")
            compose.onNodeWithText("Gulberg, Lahore").performClick()
            // The picker closing by itself confirms that the tap chose the place.
            compose.onNodeWithText("Pick Location").assertDoesNotExist()
        } finally {
            IdlingRegistry.getInstance().unregister(DialogFrames)
        }
        submit()
        compose.waitUntil(10000) { stored().size == 1 }
        @Suppress("UNCHECKED_CAST")
        val location = stored()[0]["location"] as Map<String, Any?>
        assertEquals(31.5120, location["lat"].toString().toDouble(), 1e-6)
        assertEquals(74.3507, location["long"].toString().toDouble(), 1e-6)
    }

    @Test
    fun emptyFieldIsRefusedAndFailedCreateRetries() {
        openMyAlerts()
        openTemplate("Rain alert", null)
        submit()
        waitText("Please fill out all fields!")
        // The app refused the blank field itself, so nothing reached the backend.
        assertEquals(0, stored().size)
        compose.onNodeWithText("Ok").performClick()

        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("40")
        // Restarting happens in finally, so the backend is up again even if the wait fails. Try
        // Again is tapped only after the restart, so the retry reaches a live server.
        backend.stop()
        try {
            submit()
            waitText("Try Again")
        } finally {
            backend.start()
        }
        compose.onNodeWithText("Try Again").performClick()
        compose.waitUntil(10000) { stored().size == 1 }
        // The retried request carries the value typed before the failure.
        assertEquals("40", value(stored()[0]))
    }
}
