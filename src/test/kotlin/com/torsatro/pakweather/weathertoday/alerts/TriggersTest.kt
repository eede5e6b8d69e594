package com.torsatro.pakweather.weathertoday.alerts

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J22–J24: My Alerts' quick-notification triggers against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class TriggersTest {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    private fun waitText(text: String, ms: Long = 15000) =
        compose.waitUntil(ms) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun stored(): List<Map<String, Any?>> = backend.triggers[CacheManager.userId().toString()].orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun value(t: Map<String, Any?>) = (t["fields"] as List<Map<String, Any?>>)[0]["value"]

    private fun openMyAlerts() {
        waitText("My Alerts", 30000)
        compose.onNodeWithText("My Alerts").performClick()
        waitText("No Notification has been created yet")
    }

    /** "+" → template → type [input] into its field; leaves the create sheet open. */
    private fun openTemplate(title: String, input: String?) {
        compose.onNodeWithText("Create Quick Notification").performClick()
        waitText(title)
        compose.onNodeWithText(title).performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        if (input != null) compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(input)
    }

    private fun submit(label: String = "Create Quick Notification") =
        compose.onAllNodesWithText(label).onLast().performClick()

    @Test
    fun createToggleEditDeleteTriggers() {
        openMyAlerts()
        openTemplate("Rain alert", "60")
        submit()
        compose.waitUntil(10000) { stored().size == 1 }
        openTemplate("Temperature alert", "35")
        submit()
        compose.waitUntil(10000) { stored().size == 2 }
        waitText("Temperature alert")
        assertEquals(listOf("qn-rain" to "60", "qn-temp" to "35"), stored().map { it["oid"] to value(it) })

        // Toggle the rain trigger off.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.waitUntil(10000) { stored()[0]["isEnabled"] == false }

        // Edit it: tap the row, change the value.
        compose.onNodeWithText("Rain alert").performClick()
        waitText("Edit Quick Notification")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextClearance()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("70")
        submit("Edit Quick Notification")
        compose.waitUntil(10000) { value(stored()[0]) == "70" }

        // Delete the other after confirmation: a long press reveals the delete button.
        compose.onNodeWithText("Temperature alert").performTouchInput { longClick() }
        compose.mainClock.advanceTimeBy(1000)
        compose.onAllNodesWithContentDescription("").onLast().performClick()
        waitText("Are you sure you want to delete this notification trigger?")
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10000) { stored().size == 1 }
        assertEquals("qn-rain", stored()[0]["oid"])
        compose.waitUntil(5000) { compose.onAllNodesWithText("Temperature alert").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun emptyFieldIsRefusedAndFailedCreateRetries() {
        openMyAlerts()
        openTemplate("Rain alert", null)
        submit()
        waitText("Please fill out all fields!")
        assertEquals(0, stored().size)
        compose.onNodeWithText("Ok").performClick()

        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("40")
        backend.stop()
        try {
            submit()
            waitText("Try Again")
        } finally {
            backend.start()
        }
        compose.onNodeWithText("Try Again").performClick()
        compose.waitUntil(10000) { stored().size == 1 }
        assertEquals("40", value(stored()[0]))
    }
}
