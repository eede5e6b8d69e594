/*
 * Builds one of two known view models from a requested class, for use by a view-model factory; the
 * saved-state handle is taken but neither constructor receives it.
 */
package com.torsatro.pakweather.weathertoday.utills

import androidx.lifecycle.SavedStateHandle
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.alerts.VmScreenTriggers
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

class DependencyContainer(val activity: ActivityStarter) {

    fun <T> createViewModel(
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {

        // Matches on exact class identity, so a subclass or any other class reaches the else
        // branch and throws.
        return when (modelClass as Class<*>) {

             VmHome::class.java ->  VmHome() as T

            VmScreenTriggers::class.java ->   VmScreenTriggers()  as T

            else -> throw RuntimeException("Unknown view model $modelClass")
        }
    }
}
