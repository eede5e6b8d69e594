/*
 * Composable error state showing an optional message above a round refresh button that runs the
 * caller's retry action, stacked in a centred column with 16dp gaps; a preview renders it with all
 * defaults.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

/**
 * The message defaults to generic text, and passing null hides the text so that only the retry
 * button is shown.
 */
@Composable
fun ErrorUI(    modifier: Modifier= Modifier, message: String? = "Some Error Occurred",
    onRetry: () -> Unit = {},
){
    Column(modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        message?.let {
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onBackground, style = typographyM3.titleMedium
            )
        }
        // The circular primaryContainer background pairs with the icon's onPrimaryContainer tint
        // below, so the icon contrasts with its fill.
        IconButton(onClick = { onRetry() },
            modifier = Modifier.background(
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = CircleShape
            )) {
            // Accessibility services announce the "Retry" content description for this otherwise
            // text-less button.
            Icon(
                imageVector = Icons.Filled.Refresh,
                contentDescription = "Retry",
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }

    }
}


/**
 * With all defaults, the preview shows the generic message and a retry button that does nothing.
 */
@Preview
@Composable
private fun PreviewErrorUI(){
    ErrorUI()
}
