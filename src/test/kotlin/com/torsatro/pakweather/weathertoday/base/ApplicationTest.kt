/*
 * One test checks this package's own Application type: its static context is set and belongs to
 * the running app's package, and a settings value saved through CacheManager is read back.
 */
package com.torsatro.pakweather.weathertoday.base

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.models.Settings
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

/** The manifest's Application starts under Robolectric and CacheManager keeps what it is given. */
@RunWith(AndroidJUnit4::class)
class ApplicationTest {

    @Test
    fun startsAndKeepsSettings() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertNotNull(Application.context)
        assertEquals(app.packageName, Application.context!!.packageName)

        assertEquals(Settings(), CacheManager.settings)
        // The expected side is a new Settings instance, so the assertion expects Settings to
        // compare by field values, not by returning the same object.
        CacheManager.saveSettings(Settings(language = "ur", isUnitCelcius = false))
        assertEquals(Settings(language = "ur", isUnitCelcius = false), CacheManager.settings)
    }
}
