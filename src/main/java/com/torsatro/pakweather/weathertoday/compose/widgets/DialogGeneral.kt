/*
 * Shows a reusable modal dialog with an icon, a title, a body text and up to two full-width
 * buttons stacked in a rounded column. Callers choose the texts, the icon and its optional tint,
 * and which buttons appear. Each button only calls its own lambda, and closing requests go to
 * onDismissRequest. The defaults describe a connection failure with a single retry button, and the
 * preview renders that case.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun DialogGeneral(
    modifier: Modifier = Modifier,
    onBtnClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    isDismissible: Boolean = true,
    title: String = "Connection Interrupted!",
    body: String = "Failed to load the page. Please try again",
    buttonText: String = "Try Again",
    icon: Int = R.drawable.ic_warning_figma,
    iconTint: Color? = null,
    showNegativeButton: Boolean = false,
    showPositiveBtn: Boolean = true,
    negButtonText: String = "",
    onNegBtnClick: () -> Unit = {}
) {
    val context = LocalContext.current
    // Back press can always dismiss, but a tap outside counts only when isDismissible is true;
    // both kinds of request go to onDismissRequest.
    BaseDialog(onDismissRequest = { onDismissRequest() }, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = isDismissible)) {

        // The background is drawn with the rounded shape, then clip keeps the children inside the
        // 12.dp corners, and padding comes last so the 32.dp inset sits inside the clipped area.
        Column(
            modifier = modifier
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(size = 12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
                .padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When iconTint is non-null, let returns Unit from Icon, so the elvis branch runs only
            // when iconTint is null and Icon keeps its default tint.
            iconTint?.let {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp),
                    tint = iconTint
                )
            } ?: Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(50.dp)
            )
            // The title is centered and forced to semibold at size 18, overriding the size from
            // titleLarge.
            Text(
                text = title,
                modifier = Modifier,
                color = darkText,
                textAlign = TextAlign.Center,
                style = typographyM3.titleLarge.copy(
                    fontSize = Extensions.getTextDp(18),
                    fontWeight = FontWeight.SemiBold
                )
            )
            // The body is start-aligned, unlike the centered title, so multi-line messages read as
            // a paragraph.
            Text(
                text = body,
                color = darkText2,
                textAlign = TextAlign.Start,
                style = typographyM3.bodyMedium.copy(
                    fontSize = Extensions.getTextDp(14)
                ),
            )
            // The two button flags are independent: both buttons, either one, or neither can
            // appear; with neither, the dialog can only be closed by dismissal.
            if (showPositiveBtn) {
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    text = buttonText,
                    onClick = { onBtnClick() }
                )
            }
            if (showNegativeButton) {
                // The secondary button always sits below the primary one and uses a fixed light
                // grey background with onSurface text.
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    text = negButtonText,
                    onClick = { onNegBtnClick() },
                    backgroundColor = Color(0xFFF1F1F1),
                    textColor = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}

/**
 * Renders every default: no tint, the warning icon and only the positive button.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewDialogGeneral() {
    DialogGeneral()
}
