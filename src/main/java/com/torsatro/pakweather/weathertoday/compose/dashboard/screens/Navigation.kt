/*
 * Declares an empty singleton object with no members.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

object Navigation
