/*
 * Drives the app from home into its navigation drawer and checks two flows: each info tile starts
 * the web-page activity loaded with its own address, and the feedback form sends what was chosen
 * to the test backend. Every test reaches the drawer through openDrawer. The feedback tests share
 * submitFeedback, which counts the backend's feedback entries before opening the form and waits
 * for that count to grow, so the entry it returns is the one this submission made.
 */
package com.torsatro.pakweather.weathertoday.info

import android.app.Application
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.ActivityWebView
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.openDrawerFromHome
import com.torsatro.pakweather.weathertoday.compose.startedApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J35: the drawer's info pages (web) and the in-app feedback form. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp") // a phone-sized screen: every control the test taps is on it
class InfoPagesTest {
    /**
     * Holds the backend's feedback list, which submitFeedback reads to see what the app sent.
     */
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    /**
     * startedApp wraps the compose rule in a RuleChain, and JUnit runs only that chain, so compose
     * carries no rule annotation of its own.
     */
    @get:Rule
    val rules: RuleChain = startedApp(compose)

    /** Home, then the drawer opened by home's menu icon. */
    private fun openDrawer() {
        // Waits up to 20 s for My Alerts, used as the sign that home is shown, before asking for
        // the drawer.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("My Alerts").fetchSemanticsNodes().isNotEmpty() }
        compose.openDrawerFromHome()
    }

    @Test
    fun tilesOpenTheirPages() {
        openDrawer()
        // The application's shadow records each started activity, so the intent a tile fires can
        // be read back after the tap.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        listOf("Terms" to "https://links.example/appterms", "About Us" to "https://links.example/appourstory",
            "Privacy Policy" to "https://links.example/appprivacy").forEach { (tile, url) ->
            compose.onNodeWithText(tile).performScrollTo().performClick()
            // nextStartedActivity takes the intent off the recorded queue, so each loop pass sees
            // only the intent its own tap started.
            val intent = app.nextStartedActivity
            assertEquals(ActivityWebView::class.java.name, intent.component?.className)
            // The recorded intent is not launched by itself here, so it is replayed into an
            // ActivityWebView that setup() takes through create, start and resume.
            val page = Robolectric.buildActivity(ActivityWebView::class.java, intent).setup().get()
            // The WebView's shadow keeps the last URL passed to loadUrl, which must match the
            // tile's address.
            assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }

    /**
     * Returns the newest feedback entry after one submission. fill runs on the open form just
     * before Submit, and by default it does nothing.
     */
    private fun AndroidComposeTestRule<*, *>.submitFeedback(fill: () -> Unit = {}): Map<String, Any?> {
        // The count is taken before anything is sent, so the later wait passes only on a new entry
        // and not on one left from earlier.
        val sent = backend.feedback.size
        openDrawer()
        onNodeWithText("Feedback").performClick()
        waitUntil(5_000) { onAllNodesWithText("Rate your experience").fetchSemanticsNodes().isNotEmpty() }
        fill()
        onNodeWithText("Submit").performClick()
        // Waits both for a new entry at the backend and for the form to close, so the test goes on
        // only once the app has handled the answer.
        waitUntil(20_000) { backend.feedback.size > sent }
        waitUntil(5_000) { onAllNodesWithText("Rate your experience").fetchSemanticsNodes().isEmpty() }
        return backend.feedback.last()
    }

    @Test
    fun feedbackWithRatingOptionAndComment() {
        val stored = compose.submitFeedback {
            // The rating icons are clickable nodes with an empty content description. Index 2
            // picks the third one, which the assertions below expect to store NOT_HAPPY.
            compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly(""))[2].performClick()
            compose.onNodeWithText("Weather accuracy").performClick()
            // The form's single text field takes the comment.
            compose.onNode(hasSetTextAction()).performTextInput("Rain came an hour early")
        }
        assertEquals("NOT_HAPPY", stored["status"])
        assertEquals("Rain came an hour early", stored["message"])
        assertEquals(listOf("Weather accuracy"), stored["improvementOptions"])
    }

    @Test
    fun feedbackWithNothingChosen() {
        // With nothing touched, the stored entry must hold the defaults: HAPPY, an empty message
        // and an empty option list.
        val stored = compose.submitFeedback()
        assertEquals("HAPPY", stored["status"])
        assertEquals("", stored["message"])
        assertEquals(emptyList<String>(), stored["improvementOptions"])
    }
}
