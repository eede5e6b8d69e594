/*
 * Destinations that take no navigation arguments, with their argument type fixed to Unit.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
