package com.torsatro.pakweather.weathertoday.compose

import androidx.compose.runtime.staticCompositionLocalOf
import com.torsatro.pakweather.weathertoday.utills.DependencyContainer

/**
 * The hosting activity's [DependencyContainer], provided at the top of its content so screens can
 * build view models scoped to that activity. Reading it outside a provider is a programming error.
 */
val LocalDependencyContainer = staticCompositionLocalOf<DependencyContainer> {
    // Readers of a static local are not tracked, so a new value recomposes the whole subtree. It
    // is provided once per activity.
    error("No DependencyContainer provided")
}
