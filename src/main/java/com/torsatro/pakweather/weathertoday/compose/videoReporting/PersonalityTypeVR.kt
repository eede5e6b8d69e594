/*
 * Lays out the two tone options for a video report, casual and formal, each shown as a
 * RadioTextButton followed by a line of sample phrases. The checked states are fixed in code, with
 * casual checked and formal unchecked, and this function passes no selection state or callback.
 * The caller's modifier applies only to the outer column.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

@Composable
fun PersonalityTypeVR(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RadioTextButton(
            title = "Casual/Fun",
            isChecked = true
        )
        // Padding of 16dp on every side indents the description away from its option's button.
        Text(
            text = "For a casual informal language such as \u201cOye raja!\u201d, \u201cHey bud\u201d etc",
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colors.onBackground,
            style = typographyM3.labelMedium
        )

        // The extra 32dp top padding adds to the 16dp below the first description, separating the
        // two groups.
        RadioTextButton(
            modifier = Modifier.padding(top = 32.dp), title = "Formal", isChecked = false,
        )
        Text(
            text = "For a more formal language such as \u201cHello there\u201d etc.",
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colors.onBackground,
            style = typographyM3.labelMedium
        )
    }
}


@Preview
@Composable
private fun PreviewPersonalityTypeVR() {
    PersonalityTypeVR()
}
