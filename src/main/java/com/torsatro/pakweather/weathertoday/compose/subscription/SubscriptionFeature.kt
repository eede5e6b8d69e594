/*
 * Draws one feature row for the subscription screen: a 24dp icon, a 12dp gap and the text. The row
 * centres its children vertically, so a single line of text sits level with the icon. It keeps no
 * state and reacts to no taps.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions.getTextDp

/**
 * One line of the subscription screen's feature list: the feature's icon followed by its text.
 */
@Composable
fun SubscriptionFeature(
    text: String,
    @DrawableRes icon: Int,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Decorative: the text beside it carries the meaning, so no content description is set.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(12.dp))
        // Font size comes from getTextDp(14) rather than a fixed sp value, with weight W500
        // applied on top of labelLarge.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onBackground,
            style = typographyM3.labelLarge.copy(
                fontSize = getTextDp(14),
                fontWeight = FontWeight.W500
            )
        )
    }
}
