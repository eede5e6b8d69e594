/*
 * Renders a heading as a large title in a full-width row with a smaller subtitle below it. Both
 * text styles come from the same labelLarge base, and each text is capped at two lines.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions.getTextDp

@Composable
fun HeadingWithIcon(
    modifier: Modifier = Modifier,
    text: String = "",
    subText: String = "",
    iconId: Int? = null,
) {
    // The caller's modifier goes to the inner row, not this column, so the column fills the full
    // width whatever the caller passes.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The title uses a size of 24 converted through getTextDp and weight W600; the
            // subtitle below uses 13 and W500 from the same base.
            val displayStyle =
                typographyM3.labelLarge.copy(
                    fontSize = 24.getTextDp(),
                    fontWeight = FontWeight.W600,
                )
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 2,
                style = displayStyle,
            )
        }
        val displaySubTextStyle =
            typographyM3.labelLarge.copy(
                fontSize = 13.getTextDp(),
                fontWeight = FontWeight.W500,
            )
        // This text is drawn even when subText is empty, so its 16dp top padding still adds space
        // under the title.
        Text(
            text = subText,
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 2,
            style = displaySubTextStyle,
        )
    }
}

@PagePreview
@Composable
private fun PreviewHeadingWithIcon() {
    // No subText is passed, so the preview shows the title above an empty subtitle line.
    HeadingWithIcon(text = "Gender", iconId = R.drawable.ic_figma_settings)
}
