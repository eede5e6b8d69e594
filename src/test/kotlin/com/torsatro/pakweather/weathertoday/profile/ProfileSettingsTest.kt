/*
 * Opens settings from the bottom bar's Menu as a guest. It checks that the temperature unit and
 * the language are written to CacheManager.settings and take effect on the same screen, and that
 * the profile form reached from the settings header refuses an empty name. Saves are counted from
 * the backend's request log, so the refusal test compares a count taken before Save with one taken
 * after.
 */
package com.torsatro.pakweather.weathertoday.profile

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.compose.click
import com.torsatro.pakweather.weathertoday.compose.waitFor
import com.torsatro.pakweather.weathertoday.compose.shown
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J31–J32 (issue 11): settings from the bottom bar's Menu, and the profile opened from the
 * settings header, against the backend stand-in.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp")
class ProfileSettingsTest {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    /**
     * Counts every logged request ending in user/edit-user, whatever its method or prefix.
     */
    private fun edits() = backend.requests.count { it.endsWith("user/edit-user") }

    /** Home (a guest) → bottom bar Menu → settings → the header's edit button → profile. */
    private fun openProfile() {
        compose.waitFor("Sign Up")
        compose.click("Menu")
        compose.waitFor("Temperature Unit")
        // The header's edit button is taken as the first clickable node with the Button role on
        // the settings screen.
        compose.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .onFirst().performClick()
        compose.waitFor("Personality")
    }

    @Test
    fun `J32 Menu opens settings, where °F and the language are saved and applied at once`() {
        compose.waitFor("Sign Up")
        compose.click("Menu")
        compose.waitFor("Temperature Unit")
        compose.click("°F")
        // The unit is checked in CacheManager, the store the setting writes to, rather than on
        // screen.
        compose.waitUntil(5_000) { !CacheManager.settings.isUnitCelcius }
        compose.click("Urdu")
        compose.waitUntil(5_000) { CacheManager.settings.language == "ur" }
        // The language code must reach the activity's configuration locale as well as the cache,
        // which shows it was applied without leaving the screen.
        assertEquals("ur", compose.activity.resources.configuration.locales[0].language)
        compose.waitFor("ترتیبات") // the title, in Urdu on the same screen
        compose.click("انگریزی") // English
        compose.waitFor("Settings")
        assertEquals("en", CacheManager.settings.language)
    }

    @Test
    fun `an empty name is not saved`() {
        openProfile()
        // The first text field is the name, and replacing it with an empty string clears it.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("")
        // The count is taken after clearing and before Save, so only a save from this tap could
        // raise it.
        val sent = edits()
        compose.onAllNodesWithText("Save").onLast().performScrollTo().performClick()
        // One second of real time lets a request from a network thread arrive if one were sent,
        // since waitForIdle waits only for the UI.
        Thread.sleep(1_000)
        compose.waitForIdle()
        assertEquals(sent, edits())
        assertFalse(compose.shown("Temperature Unit")) // still on the profile
    }
}
