/*
 * Shows a confirmation sheet for deleting an account: an alert icon, a title, a warning message
 * and a row of two equal-width buttons. The composable holds no state. It only forwards each
 * button tap to one of the two callbacks, so the caller decides what dismissing or deleting means.
 * Both callbacks default to empty lambdas, so the sheet can be shown without any wiring, as the
 * preview does.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.alertRedLight
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.ui.theme.lightBackground
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun SheetDeleteAccount(
    modifier: Modifier = Modifier,
    onNegativeBtnClick: () -> Unit = {},
    onPositiveBtnClick: () -> Unit = {}
) {
    // The caller's modifier comes first and the 24dp padding is added inside it. spacedBy(16.dp)
    // puts a 16dp gap between the icon, title, message and button row.
    Column(
        modifier = modifier
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // contentDescription is null, so accessibility services skip the icon and the title
        // carries the meaning. The 32dp top padding adds to the column's 24dp, leaving 56dp above
        // the icon.
        Icon(
            painter = painterResource(R.drawable.ic_figma_alert),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 32.dp)
                .size(70.dp),
            tint = Color(0xFFFF5A5A)
        )
        // Only the font size and weight are overridden on headlineLarge; the rest of that style is
        // kept.
        androidx.compose.material.Text(
            "Are you sure?",
            color = MaterialTheme.colorScheme.onBackground,
            style = typographyM3.headlineLarge.copy(
                fontSize = Extensions.getTextDp(30),
                fontWeight = FontWeight.SemiBold
            ),
        )

        androidx.compose.material.Text(
            "All your saved locations, settings and WW data will be deleted permanently.",
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = typographyM3.labelMedium.copy(
                fontSize = Extensions.getTextDp(12),
            ),
        )

        // This 24dp horizontal padding adds to the column's 24dp, so the buttons sit 48dp in from
        // each edge of the sheet.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight(1f), so they split the row width equally after the 16dp gap.
            ButtonPrimary(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.no),
                textColor = darkText2,
                onClick = {
                    onNegativeBtnClick()
                },
                style = typographyM3.labelSmall,
                backgroundColor = lightBackground,
            )

            // The delete button only calls onPositiveBtnClick; any deletion is left to that
            // callback.
            ButtonPrimary(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.delete),
                onClick = {
                    onPositiveBtnClick()
                },
                style = typographyM3.labelSmall,
                backgroundColor = alertRedLight,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewSheetDeleteAccount() {
    // Uses the default empty callbacks, so neither button does anything in the preview.
    SheetDeleteAccount()
}
