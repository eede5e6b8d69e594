/*
 * A second no-op action that does nothing when invoked.
 */
package com.torsatro.pakweather.weathertoday.compose.home

private val empty2: () -> Unit = {}
