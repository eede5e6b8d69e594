/*
 * Shows a phone number as fixed text in a rounded, light-coloured row, with an edit button at the
 * far end that calls the caller's callback. The composable holds no state: the number and the edit
 * action both come in as parameters.
 */
package com.torsatro.pakweather.weathertoday.compose.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.light_background
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun PhoneFieldDisabled(
    modifier: Modifier = Modifier,
    phone: String,
    onEditClick: () -> Unit = {},
) {
    // The caller's modifier comes first, and the background is drawn before the padding, so the
    // 4dp padding sits inside the coloured rounded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(light_background, shape = RoundedCornerShape(10.dp))
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With the row's 4dp padding this puts the number 20dp in from the left edge.
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = phone,
            style = typographyM3.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = Extensions.getTextDp(16),
                fontWeight = FontWeight(500)
            ),
        )
        // Weighted children are measured last, so this spacer takes only the width left after the
        // text and button, pushing the button to the right end.
        Spacer(Modifier.weight(1f))
        // The pencil is what the user taps; an empty button has no size to be tapped.
        IconButton(onClick = { onEditClick() }) {
            Icon(Icons.Rounded.Edit, null)
        }
    }
}

/**
 * Passes only the phone, so the preview uses the default modifier and the empty edit callback.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPhoneFieldDisabled() {
    PhoneFieldDisabled(
        phone = "01234567890"
    )

}
