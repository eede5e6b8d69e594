/*
 * Composable that stacks a semibold title over a smaller subtitle in a full-width column, both
 * sized through Extensions.getTextDp and colored from the Material 3 scheme; a private preview
 * shows the default strings.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.popups

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun TitleSubTitleItem(
    modifier: Modifier = Modifier,
    title: String = "Title",
    subTitle: String = "SubTitle",
) {
    // fillMaxWidth is chained after the caller's modifier, so it fills whatever width their
    // constraints leave.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = typographyM3.labelMedium.copy(
                fontSize = Extensions.getTextDp(12),
                fontWeight = FontWeight.SemiBold
            )
        )
        // The subtitle sits 4dp below the title and uses onSurface at size 11, so it reads as
        // secondary.
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = subTitle,
            color = MaterialTheme.colorScheme.onSurface,
            style = typographyM3.labelSmall.copy(
                fontSize = Extensions.getTextDp(11),
            )
        )
    }
}

@Preview()
@Composable
private fun PreviewTitleSubTitleItem() {
    TitleSubTitleItem()
}
