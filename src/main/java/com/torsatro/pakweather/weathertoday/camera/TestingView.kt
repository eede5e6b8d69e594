/*
 * Composable that shows the given text, empty by default.
 */
package com.torsatro.pakweather.weathertoday.camera

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun TestingView(text: String = "") {
    Text(text = text)
}
