package com.torsatro.pakweather.weathertoday.account

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.compose.click
import com.torsatro.pakweather.weathertoday.compose.waitFor
import com.torsatro.pakweather.weathertoday.compose.shown
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.models.WeatherCast
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.home.feedFix
import com.torsatro.pakweather.weathertoday.home.standInWeather
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J6–J12 (issue 6): log in with a phone number and OTP, plans, change package, unsubscribe, change
 * number and log out, each from ActivityStarter as a guest would, against the backend stand-in.
 * Numbers are fresh per test: the stand-in's state lives as long as the test JVM.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp")
class LoginJobsTest {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    private val seen = backend.requests.size // the stand-in's log holds the earlier tests' requests too
    /**
     * For example, with 40 entries logged at creation and now 43, of which two end with
     * "auth/login-otp", this returns 2. Matching is by suffix only.
     */
    private fun sent(path: String) = backend.requests.drop(seen).count { it.endsWith(path) }
    /**
     * The >= lets extra requests pass, and 20 seconds is the limit before the wait fails the test.
     */
    private fun waitForRequests(path: String, count: Int) =
        compose.waitUntil(20_000) { sent(path) >= count }

    /**
     * Several labels, such as "Subscription" and "Logout", can appear both in the drawer and
     * elsewhere. Requiring an ancestor pane titled "Navigation menu" picks the drawer's copy.
     */
    private val inDrawer = hasAnyAncestor(SemanticsMatcher.expectValue(SemanticsProperties.PaneTitle, "Navigation menu"))
    /**
     * Requiring the Button role keeps the match off any other text reading "Verify".
     */
    private val verifyButton = hasText("Verify") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
    /**
     * The boxes are found as one clickable node holding exactly four text entries, whatever digits
     * they show.
     */
    private val otpBoxes = SemanticsMatcher("the four OTP boxes") {
        it.config.getOrNull(SemanticsProperties.Text)?.size == 4 && SemanticsActions.OnClick in it.config
    }

    /** Guest home → drawer's Sign Up → begin-sign-up sheet's Sign Up → the number screen. */
    private fun openLoginFromDrawer(onSheet: () -> Unit = {}) {
        compose.waitFor("Sign Up")
        // More than one "Sign Up" node can be present at this point; the first in tree order is
        // tapped to open the sheet, and the sheet's own is tapped through click further down.
        compose.onAllNodesWithText("Sign Up").onFirst().performClick()
        compose.waitFor("Login required")
        // The hook runs while the sheet is open and before its button is tapped, so a test can
        // wait there for something the sheet starts.
        onSheet()
        compose.click("Sign Up")
        compose.waitFor("Enter your mobile number")
    }

    private fun requestOtp(phone: String) {
        // The count is taken first so the wait below needs exactly one new request, however many
        // came before.
        val before = sent("auth/login-otp")
        // onNode fails unless exactly one node matches, so the number screen must have a single
        // editable field.
        compose.onNode(hasSetTextAction()).performTextReplacement(phone)
        compose.click("Continue")
        waitForRequests("auth/login-otp", before + 1)
        compose.waitFor("OTP has been sent to")
    }

    /** Opens the app's own number pad by tapping the OTP boxes, types [code] and taps Verify. */
    private fun verifyOtp(code: String) {
        compose.onNode(otpBoxes).performClick()
        // For example, "1234" taps 1, 2, 3 and 4 in turn. The last clickable node showing the
        // digit is taken, and the test relies on it being the pad's key rather than the boxes,
        // which may show the same digit.
        code.forEach { compose.onAllNodes(hasText("$it") and hasClickAction()).onLast().performClick() }
        clickVerify()
    }

    /** Taps Verify once it is back (it shows a spinner while a check runs) and waits for the check. */
    private fun clickVerify() {
        // fetchSemanticsNodes returns an empty list while the button is absent, instead of failing
        // as onNode would.
        compose.waitUntil(20_000) { compose.onAllNodes(verifyButton).fetchSemanticsNodes().isNotEmpty() }
        val before = sent("auth/verify-otp")
        compose.onNode(verifyButton).performClick()
        waitForRequests("auth/verify-otp", before + 1)
    }

    /** The whole login of a number marked paid, ending on home with the finish sheet closed. */
    private fun logIn(phone: String) {
        // Marking the number paid first makes verification end on "Login successful" rather than
        // on the plans screen an unpaid number meets.
        backend.markPaid(phone)
        openLoginFromDrawer()
        requestOtp(phone)
        verifyOtp(backend.otpFor(phone)!!)
        compose.waitFor("Login successful")
        // This Continue closes the success sheet, so callers start from home with the drawer
        // available.
        compose.click("Continue")
    }

    @Test
    fun `J6 J7 J12 a paid Jazz number logs in from the sign-up sheet with the number the carrier reports`() {
        val phone = "03017000001"
        backend.markPaid(phone)
        backend.headerMsisdn = "92" + phone.drop(1)
        try {
            // The sheet asks getMsisdn (header enrichment); a user reads it while the answer comes.
            openLoginFromDrawer { compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); Constants.msisdn == phone } }
            compose.waitUntil(10_000) { compose.shown(phone) } // pre-filled
            requestOtp(phone)
            assertTrue(!compose.shown("auto fetched")) // Jazz: the OTP comes by SMS, not in the answer
            verifyOtp(backend.otpFor(phone)!!)
            compose.waitFor("Login successful")
            assertTrue(compose.shown("You have successfully logged in."))
        } finally {
            backend.headerMsisdn = null
        }
        assertTrue(sent("/getMsisdn") > 0)
        // A paid number makes exactly one subscription request during login.
        assertEquals(1, sent("package/subscription"))
        val user = backend.userByPhone(phone)!!
        assertEquals("premium", user.status)
        assertEquals("jazz", user.carrier)
    }

    @Test
    fun `J8 an unpaid number sees the plans and stays restricted until the carrier confirms the payment`() {
        val phone = "03217000002" // "others": the OTP comes back in the answer and the app fills it in
        openLoginFromDrawer()
        requestOtp(phone)
        compose.waitFor("Your OTP has been auto fetched!")
        clickVerify()
        compose.waitFor("Available plans")
        listOf("Daily", "Weekly", "Monthly").forEach { compose.waitFor(it) }

        compose.click("Subscribe")
        waitForRequests("package/subscription", 1)
        // Seeing the button again means the screen stayed on the plans after the refusal.
        compose.waitFor("Subscribe") // refused: still on the plans, not subscribed
        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "Subscription not activated: the carrier did not confirm the payment" }
        assertTrue(compose.shown("Available plans"))
        assertEquals("restricted", backend.userByPhone(phone)!!.status)

        backend.markPaid(phone) // the carrier's billing confirms
        compose.click("Subscribe")
        compose.waitFor("Login successful")
        assertTrue(compose.shown("You have successfully changed to the Daily plan!"))
        assertEquals("premium", backend.userByPhone(phone)!!.status)
        // The test expects package type 1 for the Daily plan, as it expects 2 for Weekly further
        // down.
        assertEquals(1, backend.userByPhone(phone)!!.package_type)
    }

    @Test
    fun `J8 J9 a premium Jazz user changes package through the OTP and then unsubscribes`() {
        val phone = "03027000003"
        logIn(phone)
        compose.onNode(hasText("Subscription") and inDrawer).performClick()
        compose.waitFor("Weekly")
        compose.click("Weekly")
        compose.click("Change package")
        // The 2 counts the request logIn already made plus the one the package change sends.
        waitForRequests("auth/login-otp", 2)
        compose.waitFor("OTP has been sent to")
        verifyOtp(backend.otpFor(phone)!!)
        compose.waitFor("You have successfully changed to the Weekly plan!")
        assertEquals(2, backend.userByPhone(phone)!!.package_type)
        compose.click("Continue")

        compose.onNode(hasText("Subscription") and inDrawer).performClick()
        compose.waitFor("Unsubscribe")
        compose.click("Unsubscribe")
        compose.waitFor("Delete")
        compose.click("Delete")
        compose.waitFor("Are you sure?")
        compose.click("Yes")
        waitForRequests("user/unsub", 1)
        compose.waitUntil(10_000) { backend.userByPhone(phone)!!.status == "restricted" }
        assertNull(backend.userByPhone(phone)!!.package_type)
    }

    @Test
    fun `J9 a premium user deletes the account from the profile's menu, and the profile closes`() {
        val phone = "03057000009"
        logIn(phone)
        // A button with no text matches only icon buttons, which is how the pencil icons are told
        // apart.
        val editIcon = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        compose.onNode(editIcon and inDrawer).performClick() // the header's pencil
        compose.waitFor("Personality")
        compose.onAllNodesWithContentDescription("Back").onLast().performClick() // the bar's menu icon
        compose.click("Delete Account")
        compose.waitFor("Delete")
        compose.click("Delete")
        compose.waitFor("Are you sure?")
        compose.click("Yes")
        waitForRequests("user/unsub", 1)
        // The profile closing is the sign that the deletion finished on the app's side.
        compose.waitUntil(10_000) { !compose.shown("Personality") }
        compose.waitFor("My Alerts")
        assertEquals("restricted", backend.userByPhone(phone)!!.status)
    }

    @Test
    fun `J10 change number rejects the number on the device and moves the account to a new one`() {
        val old = "03037000004"
        val new = "03037000005"
        logIn(old)
        val id = backend.userByPhone(old)!!._id
        val editIcon = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        compose.onNode(editIcon and inDrawer).performClick() // the header's pencil
        compose.waitFor(old)
        compose.onNode(editIcon and hasAnySibling(hasText(old))).performClick() // the number's pencil
        compose.waitFor("Are you sure you want to change your number?")
        compose.click("Yes")
        compose.waitFor("Enter your mobile number")
        compose.onNode(hasSetTextAction()).performTextReplacement(old)
        compose.click("Continue")
        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "This number is already subscribed in this phone" }
        // Only logIn's request is counted, so the app refused the device's own number without
        // asking the backend for an OTP.
        assertEquals(1, sent("auth/login-otp"))

        backend.markPaid(new)
        requestOtp(new)
        verifyOtp(backend.otpFor(new)!!)
        compose.waitFor("Your number has been changed successfully.")
        // The account keeps its id and moves to the new number, and no record is left under the
        // old one.
        assertEquals(id, backend.userByPhone(new)!!._id)
        assertNull(backend.userByPhone(old))
    }

    @Test
    fun `J11 a signed-in user logs out from the drawer`() {
        val phone = "03047000006"
        logIn(phone)
        compose.feedFix(33.70, 73.06)
        compose.waitFor(standInWeather(33.70, 73.06)[0])
        val noNull = { compose.onAllNodesWithText("null").fetchSemanticsNodes().isEmpty() } // the header of a user without a name
        assertTrue(noNull())
        val id = backend.userByPhone(phone)!!._id
        compose.onNode(hasText("Logout") and inDrawer).performClick()
        compose.waitFor("Yes, Log out")
        compose.click("Yes, Log out")
        waitForRequests("user/logout", 1)
        compose.waitUntil(10_000) { !compose.shown("Yes, Log out") }
        assertTrue(noNull()) // nor a phone, logged out
        // Restricted now: of the stand-in's 24 hours the first six stay open, the other 18 are locked.
        val hours = { ViewModelProvider(compose.activity)[VmHome::class.java].stateHome.weatherCastList }
        compose.waitUntil(10_000) { hours().any { it is WeatherCast.Lock } }
        // Six NowCast entries plus 18 Lock entries make up all 24 hours, so no hour is left out or
        // counted twice.
        assertEquals(listOf(6, 18), listOf(hours().count { it is WeatherCast.NowCast }, hours().count { it is WeatherCast.Lock }))
        val user = backend.userById(id)!!
        assertEquals("restricted", user.status)
        assertNull(user.phone)
    }

    @Test
    fun `an invalid number is refused, an expired countdown offers a resend, and four wrong OTPs use up the attempts`() {
        openLoginFromDrawer()
        compose.onNode(hasSetTextAction()).performTextReplacement("03617000007") // operator digit 6
        compose.click("Continue")
        compose.waitFor("Please enter a valid phone number.")
        // Zero requests show the check happened on the device, before any OTP was asked for.
        assertEquals(0, sent("auth/login-otp"))

        val phone = "03007000008"
        requestOtp(phone)
        // Moving the main looper's clock two minutes ahead runs out the OTP countdown without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        compose.waitFor("OTP expired")
        compose.click("Resend OTP")
        waitForRequests("auth/login-otp", 2)
        compose.waitFor("New OTP in")

        val wrong = if (backend.otpFor(phone) == "1111") "2222" else "1111"
        verifyOtp(wrong)
        compose.waitFor("Remaining Attempts: 3")
        // The boxes keep the typed digits, so each further Verify tap resends the same wrong code,
        // making four checks in all with the first.
        repeat(3) { clickVerify() }
        assertEquals(4, sent("auth/verify-otp"))
        compose.waitFor("No attempts left. Please request a new OTP.")
        assertTrue(compose.shown("Resend OTP"))
        assertNull(backend.otpFor(phone)) // the stand-in dropped the OTP after the fourth miss
    }
}
