/*
 * Builds one vertical block of a profile form: a bold gender heading, a left-aligned question
 * line, and a full-width primary button labeled "Next". Column arranges the three pieces top to
 * bottom with even spacing. The heading and the question take their colors from MaterialTheme and
 * their text styles from typographyM3.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary

@Composable
fun ProfileWrapper(modifier: Modifier = Modifier,index: Int = 0, indexes: Int = 3) {

    // Children are spaced 16dp apart and centered horizontally by default.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The Row pads 16dp on each side and the heading adds another 16dp at its start, so the
        // heading begins 32dp from the left edge while the question starts at 16dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(R.string.gender),
                modifier = Modifier.padding(start = 16.dp),
                color = MaterialTheme.colors.onSurface,
                style = typographyM3.titleMedium,
                fontWeight = FontWeight.Bold
            )

        }

        // align(Start) overrides the Column's centered alignment for this text only.
        Text(
            text = "What should we refer to you as? \uD83E\uDD14",
            modifier = Modifier
                .align(alignment = Alignment.Start)
                .padding(
                    horizontal = 16.dp
                ),
            color = MaterialTheme.colors.onBackground,
            style = typographyM3.labelMedium,
            textAlign = TextAlign.Start,
        )



        // Because padding comes after fillMaxWidth, the button is inset 16dp on every side within
        // the full width.
        ButtonPrimary(   Modifier
            .fillMaxWidth()
            .padding(16.dp), "Next")
    }
}

/**
 * Renders with default arguments, so index is 0 and indexes is 3.
 */
@Preview
@Composable
private fun PreviewProfileWrapper() {
    ProfileWrapper()
}
