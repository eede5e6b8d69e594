/*
 * Checks that settings changes reach other screens. With °F, the home card prints the converted
 * temperature. With Urdu, the alerts list shows an alert's Urdu title and text instead of the
 * English ones. Both tests change the setting through Menu, wait until CacheManager.settings holds
 * the new value, and then press Back before checking the screen.
 */
package com.torsatro.pakweather.weathertoday.profile

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.compose.click
import com.torsatro.pakweather.weathertoday.compose.waitFor
import com.torsatro.pakweather.weathertoday.compose.shown
import com.torsatro.pakweather.weathertoday.home.feedFix
import com.torsatro.pakweather.weathertoday.home.standInWeather
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.text.DecimalFormat
import kotlin.math.roundToInt

/** J32 (issue 11): the unit and language chosen in settings reach the home card and a screen that branches on Urdu. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp")
class UnitsAndUrduTest {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    @Test
    fun `°F converts the home temperature`() {
        // feedFix gives the app a location fix at these coordinates, and the first entry of
        // standInWeather for the same point is the text home shows once that weather has loaded.
        compose.feedFix(33.70, 73.06)
        compose.waitFor(standInWeather(33.70, 73.06)[0])
        compose.click("Menu")
        compose.waitFor("Temperature Unit")
        compose.click("°F")
        compose.waitUntil(5_000) { !CacheManager.settings.isUnitCelcius }
        Espresso.pressBack()
        // As WeatherUtils.toSetUnit and the card print it: °F rounded to one decimal.
        val celsius = @Suppress("UNCHECKED_CAST") (backend.weather.at(33.70, 73.06, null)!!["nowcast"] as Map<String, Any?>)["temp"] as Double
        // Worked example: 21.3 °C gives 70.34, times 10 rounds to 703, back to 70.3, giving
        // 70.3°F. 30.0 °C gives 86.0, which ##.# prints as 86°F.
        val fahrenheit = DecimalFormat("##.#").format((celsius * 9 / 5 + 32).times(10).roundToInt() / 10.0) + "°F"
        compose.waitFor(fahrenheit)
    }

    @Test
    fun `Urdu makes the alerts list show the Urdu body`() {
        compose.waitFor("My Alerts")
        // The alert goes to the cached user's id, which exists once home is up, and it carries
        // both English and Urdu titles and texts.
        backend.addAlert(CacheManager.userResponse?.user?._id!!, "Heavy rain", "Flooding expected",
            urduTitle = "شدید بارش", urduText = "سیلاب کا خدشہ")
        compose.click("Menu")
        compose.waitFor("Temperature Unit")
        compose.click("Urdu")
        compose.waitUntil(5_000) { CacheManager.settings.language == "ur" }
        Espresso.pressBack()
        compose.onNodeWithContentDescription("Back").performClick() // the menu toggler on home
        // The alerts entry is found through the app's own string resource, so it matches in
        // whatever language the drawer now uses.
        compose.onNodeWithText(compose.activity.getString(R.string.ww_alerts)).performClick()
        compose.waitFor("شدید بارش")
        compose.onNodeWithText("سیلاب کا خدشہ").assertExists()
        // The English title must be absent, which shows the list picked the Urdu fields instead of
        // showing both.
        assertEquals(false, compose.shown("Heavy rain"))
    }
}
