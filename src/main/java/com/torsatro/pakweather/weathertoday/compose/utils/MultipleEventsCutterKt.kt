package com.torsatro.pakweather.weathertoday.compose.utils

/**
 * Workaround for multiple events on Compose button click we should use this predicate
 * inside the clickable callback
 * Example: onClick = { multipleEventsCutter.processEvent { navController.navigate(route) } }
 *
 * MultipleEventsCutter.get().processEvent{
 *      //DO SOMETHING
 * }
 */
fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter = MultipleEventsCutterImpl()
