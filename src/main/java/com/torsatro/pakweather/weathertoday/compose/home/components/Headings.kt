/*
 * Renders a section heading in the theme's onBackground colour, using the titleMedium style made
 * semibold.
 */
package com.torsatro.pakweather.weathertoday.compose.home.components

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions.getTextDp

@Composable
fun SectionHeading(modifier: Modifier = Modifier, text: String? = null, fontSize: Int? = null) {
    // A given fontSize is converted with getTextDp; when none is given, 16 is converted the same
    // way.
    val style = typographyM3.titleMedium.copy(
        fontSize = fontSize?.getTextDp() ?: 16.getTextDp(),
        fontWeight = FontWeight.SemiBold
    )

    // The caller's modifier goes straight to Text, so the caller controls size and placement.
    Text(
        modifier = modifier,
        color = MaterialTheme.colorScheme.onBackground,
        text = text.toString(),
        style = style
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewHeadings() {

    SectionHeading(text = "Today's Data")

}
