/*
 * Draws a full-width row, inset 16dp from the start, holding a daily button shown enabled and a
 * weekly button shown disabled; both click handlers are empty, so neither tap does anything.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.widgets.EnabledButton

@Composable
fun TestView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        EnabledButton(isEnabled = true, text = stringResource(id = R.string.daily), onClick = {})

        // Only the second button gets this 8dp start gap, which separates it from the first; the
        // first button sits directly at the row's 16dp inset.
        val padding = Modifier.padding(start = 8.dp)
        EnabledButton(modifier = padding, isEnabled = false, text = stringResource(id = R.string.weekly), onClick = {})
    }
}
