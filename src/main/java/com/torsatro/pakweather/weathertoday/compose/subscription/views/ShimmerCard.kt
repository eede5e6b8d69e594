/*
 * Draws a full-width, 80dp-tall rounded box in the theme's surface color as a card placeholder,
 * with a preview of it.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.components.defaultShadow

@Composable
fun ShimmerCard(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so its padding or size limits bound what
    // fillMaxWidth fills; clip comes before background so the fill keeps the 10dp corners, and
    // padding comes last so it insets only content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RoundedCornerShape(10.dp))
            .defaultShadow()
            .background(MaterialTheme.colorScheme.surface) // use your card shimmer color
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Add shimmer effect here (e.g. Modifier.shimmer() or simple animated alpha)
    }
}


/**
 * Renders the card with its default modifier in the tooling preview.
 */
@Preview
@Composable
private fun PreviewShimmerCard() {
    ShimmerCard()
}
