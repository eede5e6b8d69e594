/*
 * Enumerates three unit systems: imperial, metric and a hybrid setting.
 */
package com.torsatro.pakweather.weathertoday.compose.models

enum class UnitsType{
    IMPERIAL,
    METRIC,
    HYBRID
}
