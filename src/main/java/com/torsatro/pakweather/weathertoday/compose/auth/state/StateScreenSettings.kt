/*
 * Mirrors the shared Constants.settings object as observable Compose state and persists each
 * change. Each change method updates its observable field first, then mutates the shared settings
 * and saves them through CacheManager.saveSettings.
 */
package com.torsatro.pakweather.weathertoday.compose.auth.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.Settings
import com.torsatro.pakweather.weathertoday.utills.CacheManager

class StateScreenSettings {
    /**
     * Read once at construction; both state fields take their initial values from it.
     */
    val settings = Constants.settings

    var isCelsius: Boolean by mutableStateOf(settings.isUnitCelcius)
    var isSimplistic: Boolean? by mutableStateOf<Boolean?>(settings.isSimplistic)

    fun changePersonality(isSimplistic: Boolean) {
        this.isSimplistic = isSimplistic
        // Fetched again from Constants.settings here instead of using the field above.
        val settings: Settings = Constants.settings
        settings.isSimplistic = isSimplistic
        CacheManager.saveSettings(settings)
    }

    fun changeDisplayUnit(isCelcius: Boolean) {
        this.isCelsius = isCelcius
        val settings = Constants.settings
        settings.isUnitCelcius = isCelcius
        CacheManager.saveSettings(settings)
    }
}
