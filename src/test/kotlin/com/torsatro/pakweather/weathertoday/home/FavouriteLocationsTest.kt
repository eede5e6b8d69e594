/*
 * Drives the Favourite Locations screen through its UI and checks each step against the test
 * backend's records. Both tests first feed a GPS fix and wait for home's temperature, so Search is
 * opened on a loaded home. searchAndAdd runs one query and taps the named result, which saves it.
 * The assertions read the backend's favourites, keyed by CacheManager.userId(). listed builds the
 * text a saved row should show from the backend's weather for that point.
 */
package com.torsatro.pakweather.weathertoday.home

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performTextClearance
import backend.Favourite
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.startedApp
import com.torsatro.pakweather.weathertoday.compose.waitFor
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FavouriteLocationsTest {
    private val backend = TestBackend.backend
    private val compose = createAndroidComposeRule<ActivityStarter>()

    @get:Rule
    val rules: RuleChain = startedApp(compose)

    /**
     * Needs the Search screen open with exactly one editable field. The wait covers the round trip
     * before the result row can be tapped, and that tap is what saves the place.
     */
    private fun searchAndAdd(word: String, place: String) {
        compose.onNode(hasSetTextAction()).performTextInput(word)
        compose.onNodeWithText("Show results", substring = true).performClick()
        compose.waitFor(place, 15_000)
        compose.onNodeWithText(place).performClick()
    }

    /** What the stand-in computes for a saved place, as the list prints it: temperature and condition. */
    private fun listed(lat: Double, lng: Double): List<String> {
        // Fails if the backend has no weather for the point. Unlike standInWeather, the
        // temperature is printed unformatted: a Double 25.0 gives "25.0°C" here, where
        // DecimalFormat("##.#") gives "25°C".
        @Suppress("UNCHECKED_CAST") val nowcast = backend.weather.at(lat, lng, null)!!["nowcast"] as Map<String, Any?>
        return listOf("${nowcast["temp"]}°C", nowcast["weatherConditionEnglish"].toString())
    }

    /** J21, J18: two searches add two places listed with their weather; one opens on the home pager, the other is deleted. */
    @Test
    fun searchAddOpenDelete() {
        compose.feedFix(33.70, 73.06)
        compose.waitFor(standInWeather(33.70, 73.06)[0], 15_000)
        compose.onNodeWithText("Search").performClick()
        searchAndAdd("gulberg", "Gulberg, Lahore")
        searchAndAdd("clifton", "Clifton, Karachi")
        compose.waitFor("Clifton, Karachi", 15_000)
        val saved = backend.favourites[CacheManager.userId()]!!
        // The saved list keeps the order of the two adds, Gulberg first. Each pair holds the
        // coordinates the backend attached to that search result.
        assertEquals(listOf(31.512 to 74.3507, 24.8138 to 67.03), saved.map { it.lat to it.long })
        saved.forEach { fav -> listed(fav.lat, fav.long).forEach { compose.onNodeWithText(it).assertExists() } }

        // Opening Gulberg shows its page on the home pager with the weather loaded for it.
        compose.onNodeWithText("Gulberg, Lahore").performClick()
        val (temp, condition, _, _) = standInWeather(31.512, 74.3507)
        compose.waitFor(temp, 15_000)
        compose.onNodeWithText(condition).assertExists()
        compose.onNodeWithText("Gulberg, Lahore").assertExists()

        compose.onNodeWithText("Search").performClick()
        // Two Delete icons, one per saved row, show the list has reloaded both places before the
        // long press.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().size == 2 }
        // A long press reveals the row's delete button.
        compose.onNodeWithText("Clifton, Karachi").performTouchInput { longClick() }
        // Index 1 is taken as Clifton's icon because the rows follow the order in which the places
        // were saved.
        compose.onAllNodesWithContentDescription("Delete")[1].performClick()
        // Limiting the match to nodes inside a dialog picks the confirmation button over any other
        // node with the same text.
        compose.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(10_000) { backend.favourites[CacheManager.userId()]!!.size == 1 }
        assertEquals(31.512, backend.favourites[CacheManager.userId()]!!.single().lat, 1e-9)
        compose.onNodeWithText("Clifton, Karachi").assertDoesNotExist()
        compose.onNodeWithText("Gulberg, Lahore").assertExists()
    }

    /** An empty query clears the results; at the code's limit of saved places a search opens the limit dialog instead. */
    @Test
    fun emptyQueryAndLimit() {
        compose.feedFix(33.70, 73.06)
        compose.waitFor(standInWeather(33.70, 73.06)[0], 15_000)
        // A user who saved 19 places earlier (the stand-in holds them; the list loads them when a place is added).
        synchronized(backend.lock) {
            // Written under backend.lock because the backend reads this map while it serves the
            // app. Latitudes step by 0.01, from 33.01 for fav1 to 33.19 for fav19, so no two
            // entries share a point.
            backend.favs[CacheManager.userId()!!] = (1..19).map { Favourite("fav$it", 33.0 + it / 100.0, 73.0, null) }.toMutableList()
        }
        compose.onNodeWithText("Search").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("lahore")
        compose.onNodeWithText("Show results", substring = true).performClick()
        compose.waitFor("Model Town, Lahore", 15_000)
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNodeWithText("Model Town, Lahore").assertDoesNotExist()

        searchAndAdd("gulberg", "Gulberg, Lahore")
        // Twenty icons, the 19 seeded plus Gulberg, show the list has reloaded from the backend
        // after the add.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().size == 20 }
        // Counted before the third query, so the check below can show that the limit stopped the
        // search request from being sent.
        val searches = backend.requests.count { it.endsWith("byWord") }
        compose.onNode(hasSetTextAction()).performTextInput("karachi")
        compose.onNodeWithText("Show results", substring = true).performClick()
        compose.onNodeWithText("Locations limit reached").assertExists()
        assertEquals(searches, backend.requests.count { it.endsWith("byWord") })
        assertEquals(20, backend.favourites[CacheManager.userId()]!!.size)
    }
}
