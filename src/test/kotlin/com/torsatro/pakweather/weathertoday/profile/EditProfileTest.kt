/*
 * Logs a number marked as paid in through the drawer's sign-up and OTP flow, then edits the
 * profile from the drawer header. It checks the saved values both at the backend and in the app's
 * cached user response. logIn must run first, so that the header shows the phone number the edit
 * button is found beside. Each step waits for its screen's text before tapping, because the
 * backend answers on other threads.
 */
package com.torsatro.pakweather.weathertoday.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J31 (issue 11): a signed-in user edits the profile from the drawer header's edit button and
 * Save stores it at the backend stand-in and shows it in the drawer header.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp")
class EditProfileTest {
    /**
     * The backend here marks the number paid, hands out its OTP and holds the edited user.
     */
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    /**
     * Matches the OTP field by shape: a clickable node whose Text list has exactly four entries,
     * one per box.
     */
    private val otpBoxes = SemanticsMatcher("the four OTP boxes") {
        it.config.getOrNull(SemanticsProperties.Text)?.size == 4 && SemanticsActions.OnClick in it.config
    }

    /** A paid number logs in as a guest would: drawer's Sign Up, number, the OTP on the app's pad. */
    private fun logIn(phone: String) {
        // The number is marked before sign-up starts, so the backend already treats it as paid
        // when the login is made.
        backend.markPaid(phone)
        compose.waitFor("Sign Up")
        // More than one node can read Sign Up on home, so the first is tapped. It leads to a Login
        // required prompt that has its own Sign Up.
        compose.onAllNodesWithText("Sign Up").onFirst().performClick()
        compose.waitFor("Login required")
        compose.click("Sign Up")
        compose.waitFor("Enter your mobile number")
        // performTextReplacement clears the field first, so leftover text cannot mix with the
        // number.
        compose.onNode(hasSetTextAction()).performTextReplacement(phone)
        compose.click("Continue")
        // Waits until the backend has issued an OTP for the number and the screen confirms it was
        // sent, so the digits read next exist.
        compose.waitUntil(20_000) { backend.otpFor(phone) != null && compose.shown("OTP has been sent to") }
        compose.onNode(otpBoxes).performClick()
        // Taps each OTP digit on the pad. onLast takes the last clickable node showing that digit,
        // so an OTP of 1234 taps 1, 2, 3 and 4 in turn.
        backend.otpFor(phone)!!.forEach { compose.onAllNodes(hasText("$it") and hasClickAction()).onLast().performClick() }
        compose.click("Verify")
        compose.waitFor("Login successful")
        compose.click("Continue")
    }

    @Test
    fun `J31 the drawer header's edit opens the profile, and Save stores the name and personality`() {
        val phone = "03017031001"
        logIn(phone)
        // The first Back node leaves the post-login screen, and the wait below expects the phone
        // number to appear in the drawer header.
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        compose.waitUntil(20_000) { compose.shown(phone) }
        // The edit button is the Button-role node that shares a parent with the phone number's
        // text.
        compose.onNode(hasAnySibling(hasText(phone)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitFor("Personality")
        compose.onNode(hasSetTextAction()).performTextReplacement("Ayesha Khan")
        compose.click("Female")
        // An unset profession row has no text, so it is found as a clickable node with empty text
        // that is not a text field.
        compose.onNode(hasText("") and hasClickAction() and !hasSetTextAction()).performScrollTo().performClick() // the empty profession row
        compose.waitFor("Choose Profession")
        compose.click("Pilot")
        compose.onNodeWithText("Casual").performScrollTo().performClick()
        compose.onNodeWithText("Save").performScrollTo().performClick()

        // Back on the drawer: the header shows the saved name, the stand-in holds the edits.
        compose.waitUntil(20_000) { !compose.shown("Personality") }
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        compose.waitFor("Ayesha Khan")
        val user = backend.userByPhone(phone)!!
        // All four fields are compared as one list, so a failure shows every value. Gender and
        // personality are expected in lower case, while the profession is read from its
        // profession_Eng entry.
        assertEquals(listOf("Ayesha Khan", "female", "Pilot", "casual"),
            listOf(user.name, user.gender, user.profession?.get("profession_Eng"), user.personalityType))
        // The app's cached user response must carry the new name too, not only the backend.
        assertEquals("Ayesha Khan", CacheManager.getUserResponse()?.user?.name)
    }
}
