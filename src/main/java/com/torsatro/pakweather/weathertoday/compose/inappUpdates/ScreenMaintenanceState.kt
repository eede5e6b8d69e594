package com.torsatro.pakweather.weathertoday.compose.inappUpdates

/**
 * True while the maintenance / forced-update screen is showing. That screen sets it when it
 * enters composition and clears it when it leaves, so background flows (e.g. VmHome's redirect to
 * the network-error screen) don't navigate over it.
 */
var screenMaintenanceOpen = false

/**
 * This is a plain var, neither synchronized nor observable, so callers see its value only at the
 * moment they read it.
 */
fun isScreenMaintenanceOpen(): Boolean = screenMaintenanceOpen
