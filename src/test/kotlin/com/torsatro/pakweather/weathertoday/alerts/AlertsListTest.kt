package com.torsatro.pakweather.weathertoday.alerts

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.ActivityWebView
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.compose.notification.ActivityViewNotification
import com.torsatro.pakweather.weathertoday.models.ReceivedNotification
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.format.DateTimeFormatter

/** J29–J30: the drawer's Weather Alerts list and an alert's details, with alerts the stand-in holds. */
@RunWith(AndroidJUnit4::class)
class AlertsListTest {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Text of the no-alerts view, matched as a substring.
     */
    private val noAlerts = "This section is about Weather Alerts"

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    /** Waits for home, holds [alerts] (title to text) for the guest, opens "Weather Alerts" from the drawer; returns the ids. */
    private fun openAlerts(vararg alerts: Pair<String, String>, beforeOpening: () -> Unit = {}): List<String> {
        // The guest user exists once home shows, so its id can be read next; !! fails the test
        // otherwise.
        waitFor("My Alerts")
        val user = CacheManager.userResponse?.user?._id!!
        // Each alert gets severity "high" and a three-point polygon; ids come back in the order
        // given.
        val ids = alerts.map { (title, text) -> backend.addAlert(user, title, text, "high", listOf(33.6 to 73.0, 33.7 to 73.1, 33.6 to 73.2)) }
        // Runs after the alerts are stored and before the list is opened.
        beforeOpening()
        compose.onNodeWithContentDescription("Back").performClick() // the menu toggler on home
        compose.onNodeWithText("Weather Alerts").performClick()
        return ids
    }

    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** The last activity started for [activity] (others started meanwhile, such as permission requests, are passed over). */
    private fun started(activity: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.last { it.component?.className == activity.name }

    /**
     * Null once the backend has deleted the alert.
     */
    private fun alert(id: String) = backend.notifications.find { it.id == id }

    @Test
    fun listGroupsMarksReadDeletesAndRefreshes() {
        val (rain, dust) = openAlerts("Heavy rain" to "Flooding expected", "Dust storm" to "Strong winds")
        waitFor("Dust storm")
        // The day header is built from the alert's posted time, including the leading space in the
        // pattern.
        compose.onNodeWithText(alert(rain)!!.posted.format(DateTimeFormatter.ofPattern(" dd MMM, yyyy"))).assertExists() // the day's header

        compose.onNodeWithText("Heavy rain").performClick()
        // started() consumes every recorded start up to the last match, so a later call sees only
        // newer ones.
        assertEquals("Flooding expected", started(ActivityViewNotification::class.java).getParcelableExtra<ReceivedNotification>("data")!!.body)
        // Polled, since opening the alert marks it Viewed only after the details start.
        compose.waitUntil(5_000) { alert(rain)!!.status == "Viewed" }

        // A long press reveals the row's delete action; the deletion waits for the confirmation.
        compose.onNodeWithText("Dust storm").performTouchInput { longClick() }
        // The first node described as Delete is the row's action revealed by the long press; the
        // dialog's Delete is plain text.
        compose.onAllNodesWithContentDescription("Delete")[0].performClick()
        compose.onNodeWithText("Are you sure you want to delete this alert?").assertExists()
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(5_000) { alert(dust) == null }
        compose.onNodeWithText("Dust storm").assertDoesNotExist()

        // An alert arriving later shows after a pull to refresh.
        backend.addAlert(CacheManager.userResponse?.user?._id!!, "Fog", "Low visibility")
        // The list is the node with a scroll-to-index action; a swipe down on it pulls to refresh.
        compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        waitFor("Fog")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, to find the link's place in the body
    fun detailsShowTheAlertOpenItsLinksAndPostTheRating() {
        val body = "Flooding expected, see https://pmd.gov.pk/alerts for details"
        val (id) = openAlerts("Heavy rain" to body)
        waitFor("Heavy rain")
        compose.onNodeWithText("Heavy rain").performClick()
        val intent = started(ActivityViewNotification::class.java)
        val alert = intent.getParcelableExtra<ReceivedNotification>("data")!!
        assertEquals("high" to 3, alert.severity to alert.polygon?.size) // what the card's colour bar and the map's polygon are drawn from

        // use closes the scenario when the block ends.
        ActivityScenario.launch<ActivityViewNotification>(intent).use {
            waitFor("Alert Area")
            compose.onNodeWithContentDescription("Map").assertExists() // the map stand-in, with the alert's polygon as its content

            // The link in the body opens the web view on its address.
            val text = compose.onNode(hasText(body) and !hasClickAction())
            val layout = mutableListOf<TextLayoutResult>()
            // The action fills [layout] with the text's layout, which gives each character's
            // position.
            text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
            // Taps the centre of the link's first character.
            text.performTouchInput { click(layout[0].getBoundingBox(body.indexOf("pmd")).center) }
            assertEquals("https://pmd.gov.pk/alerts", started(ActivityWebView::class.java).getStringExtra("url"))

            // Like, then Dislike: the two icon buttons beside Share.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Share")))[0].performClick()
            compose.waitUntil(5_000) { alert(id)!!.sentiment == "like" }
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Share")))[1].performClick()
            // The second rating replaces the first.
            compose.waitUntil(5_000) { alert(id)!!.sentiment == "dislike" }
        }
    }

    @Test
    fun emptyListShowsTheNoAlertsView() {
        // Counts only list reads, starting from before the list opens.
        val reads = { backend.requests.count { it.endsWith("/ww-alert/get-user-notifications") } }
        val before = reads()
        openAlerts()
        waitFor(noAlerts, substring = true)
        // The list is requested even when the backend holds no alerts for the user.
        assertTrue(reads() > before)
    }

    /** The stand-in is down while the list loads: the screen leaves its spinner for the no-alerts view. */
    @Test
    fun failedReadShowsTheNoAlertsView() {
        try {
            // Stopping inside beforeOpening lets the alert be stored first, so only the list's
            // read fails.
            openAlerts("Heavy rain" to "Flooding expected") { backend.stop() }
            waitFor(noAlerts, substring = true)
            compose.onNodeWithText("Heavy rain").assertDoesNotExist()
        } finally {
            // Restarted because later tests share the same backend.
            backend.start()
        }
    }
}
