/*
 * Shows blocking progress dialogs: a bare spinner, or a spinner above a caption on a white rounded
 * card. Both pass the same non-dismissable DialogProperties to BaseDialog. Their onDismissRequest
 * writes Progress.NOT_FETCHING into the supplied ApiProgress, so the caller's progress state is
 * what gets reset.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.torsatro.pakweather.weathertoday.compose.ApiProgress
import com.torsatro.pakweather.weathertoday.compose.Progress
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * When no progress is passed, a fresh ApiProgress is built, so the reset on dismiss is seen only
 * by that local instance.
 */
@Composable
fun DlgProgress(
    progress: ApiProgress = ApiProgress()
) {
    // With both flags false, a back press or a tap outside the dialog does not dismiss it.
    BaseDialog(
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        onDismissRequest = {
            progress.progress = Progress.NOT_FETCHING
        }
    ) {
        CircularProgressIndicator(
            color = colorTertiary,
        )
    }
}

@Composable
fun DlgProgressWithText(
    progress: ApiProgress = ApiProgress(),
    text: String = "Loading data :)"
) {
    BaseDialog(
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        onDismissRequest = {
            progress.progress = Progress.NOT_FETCHING
        }
    ) {
        // The background comes before padding in the chain, so the 16 dp inset falls inside the
        // white card.
        Column(
            modifier = Modifier
                .background(
                    Color.White, shape = RoundedCornerShape(8.dp),
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = colorTertiary,
            )



            // The caption keeps the labelSmall style but takes its font size from
            // Extensions.getTextDp(11).
            Text(
                text = text,
                modifier = Modifier.padding(top = 16.dp),
                style = typographyM3.labelSmall.copy(fontSize = Extensions.getTextDp(11)),
                textAlign = TextAlign.Center,
            )
        }
    }
}
