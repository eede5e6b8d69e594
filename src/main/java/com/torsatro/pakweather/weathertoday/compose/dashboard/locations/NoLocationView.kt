/*
 * Shows the empty state for the locations section: a centred column holding a hint text, a short
 * vertical line and a sample location card. The card is fixed preview content, with a literal
 * time, temperature and icon, and does not read any location data. Text and icon sizes go through
 * the Extensions helpers rather than raw sp or dp values.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.locations

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.indicator_color
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * The default modifier fills the whole available space, so the vertical centring below only takes
 * effect when the parent gives this view room to grow.
 */
@Composable
fun NoLocationView(modifier: Modifier = Modifier.fillMaxSize()) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(
			text = "You can choose and add up to 10 locations in this section and they will appear as shown below:",
			color = MaterialTheme.colorScheme.outlineVariant,
			textAlign = TextAlign.Center,
			style = typographyM3.bodyMedium.copy(
				fontSize = Extensions.getTextDp(16),
				fontWeight = FontWeight.Medium
			)
		)
		
		// A width of 1dp and a height of 100dp turn the divider into a vertical line. The 16dp top
		// padding is taken from inside those 100dp, leaving a drawn line of about 84dp below a
		// gap.
		Divider(
			modifier = Modifier
				.height(100.dp)
				.width(1.dp)
				.padding(top = 16.dp),
			color = indicator_color
		)
		
		// The border is applied before the clip, so it is drawn with its own 16dp-cornered shape
		// while the content is clipped to 12dp corners.
		Surface(modifier = Modifier
			.border(BorderStroke(1.dp, indicator_color), RoundedCornerShape(16.dp))
			.clip(RoundedCornerShape(12.dp)),
			content = {
				Row(
					horizontalArrangement = Arrangement.SpaceBetween,
					verticalAlignment = Alignment.CenterVertically,
					modifier = Modifier
						.heightIn(min = 100.dp)
						.padding(all = 16.dp)
						.clip(RoundedCornerShape(12.dp))
				) {
					// Each of the three boxes is at least 80dp wide. With 16dp padding on each
					// side, the card is at least 272dp wide, and SpaceBetween spreads any extra
					// width between the boxes.
					Box(
						contentAlignment = Alignment.Center,
						modifier = Modifier.widthIn(min = 80.dp)
					) {
						Text(
							text = "3:00 pm",
							style = typographyM3.bodyMedium.copy(
								fontSize = Extensions.getTextDp(16),
								fontWeight = FontWeight.Bold
							)
						)
					}
					
					Box(
						contentAlignment = Alignment.Center,
						modifier = Modifier.widthIn(min = 80.dp)
					) {
						Text(
							text = "28\u00B0",
							color = MaterialTheme.colorScheme.outlineVariant,
							style = typographyM3.titleMedium.copy(
								fontWeight = FontWeight.Bold,
								fontSize = Extensions.getTextDp(24)
							)
						)
					}
					
					Box(
						contentAlignment = Alignment.Center,
						modifier = Modifier.widthIn(min = 80.dp)
					) {
						// The yellow tint replaces the drawable's own colours. A null
						// contentDescription keeps the icon out of accessibility services.
						Icon(
							tint = Color.Yellow,
							modifier = Modifier.size(Extensions.getIconDp(40)),
							painter = painterResource(R.drawable.ic_white_clear_day),
							contentDescription = null
						)
					}
				}
			},
			color = MaterialTheme.colorScheme.background,
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun PreviewNoLocationView() {
	// The preview uses the default fill-size modifier.
	NoLocationView()
}
