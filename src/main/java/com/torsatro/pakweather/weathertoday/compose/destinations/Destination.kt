/*
 * Alias for a typed destination whose argument type is left open.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

typealias Destination = TypedDestination<*>
