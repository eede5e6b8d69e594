/*
 * Draws a full-width card with a large plus icon above an "Add Location" label, both centered. A
 * tap anywhere on the card calls the caller's onAddCityClick callback.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.CardData
import com.torsatro.pakweather.weathertoday.compose.components.defaultShadow
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun CardAddLocation(
    modifier: Modifier = Modifier,
    height: Dp = 250.dp,
    data: CardData? = null,
    onAddCityClick: () -> Unit = {}
) {
    val strokeStyle = Stroke(
        width = 4f,
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
                40f,
                30f
            ), 0f
        )
    )


    // Modifiers apply in order: the shadow comes before background and clip, so the clip does not
    // cut it off. Background and clip share the same 12dp corners, and clickable comes after clip,
    // so the tap ripple stays inside the rounded shape. The card's height is fixed at 305dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(305.dp)
            .defaultShadow()
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable {
                // With the default empty lambda, a tap shows the ripple but does nothing else.
                onAddCityClick.invoke()
            },
        contentAlignment = Alignment.TopStart

    ) {
        // The column fills the box and centers its children on both axes, so the box's TopStart
        // alignment has no visible effect.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null description leaves the icon out for accessibility services; the Text below
            // carries the meaning.
            Icon(
                imageVector = Icons.Rounded.Add,
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                tint = MaterialTheme.colorScheme.outline
            )

            // Uses the same outline color as the icon. The titleLarge size is replaced by whatever
            // Extensions.getTextDp returns for 22.
            Text(
                "Add Location",
                color = MaterialTheme.colorScheme.outline,
                style = typographyM3.titleLarge.copy(fontSize = Extensions.getTextDp(22))
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PreviewCardAddLocation() {
    // Uses every default, so tapping the preview does nothing.
    CardAddLocation()
}
