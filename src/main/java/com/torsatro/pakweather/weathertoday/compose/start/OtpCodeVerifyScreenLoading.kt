/*
 * Shows a full-screen loading state. A Column filling the screen centres its children on both
 * axes, stacking a spinner above a "Loading..." label. The composable takes no parameters and
 * holds no state, so callers decide when to show it in place of the verify screen.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val OtpCodeVerifyScreenLoading: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 76 dp spinner with an 8 dp stroke sets the visual weight above the label.
            CircularProgressIndicator(
                modifier = Modifier.size(76.dp),
                strokeWidth = 8.dp
            )
            // The 16 dp top padding keeps the 26 sp label clear of the spinner.
            Text(
                text = "Loading...",
                modifier = Modifier.padding(top=16.dp),
                fontSize = 26.sp
            )
        }
}
