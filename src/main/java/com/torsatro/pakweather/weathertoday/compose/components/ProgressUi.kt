package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The loading indicator shown while a screen's data is being fetched. */
@Composable
fun ProgressUi(modifier: Modifier = Modifier) {
    // No progress value is passed, so it spins indeterminately until it leaves composition.
    CircularProgressIndicator(modifier = modifier, color = MaterialTheme.colorScheme.primary)
}
