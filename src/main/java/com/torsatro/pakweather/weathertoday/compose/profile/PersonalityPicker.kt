/*
 * Draws the profile's profession field as one tappable row. The caller supplies the current
 * profession through a lambda and handles taps through onClick, so the row holds no chosen value
 * of its own. Reading the profession through a lambda means the shown text follows whatever state
 * that lambda reads each time the row recomposes.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.models.Profession

@Composable
fun ProfessionPicker(
    modifier: Modifier = Modifier,
    currentProfession: () -> Profession? = { Profession() },
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    var textFieldSize by remember {
        mutableStateOf(Size.Zero)
    }
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifiers apply in order: the background comes before the padding, so the surface colour
        // fills the full 60dp height. The 12dp inner padding then leaves 36dp of height for the
        // text and icon, which are centred vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable {
                    // Tapping anywhere in the row only calls onClick; choosing and storing a new
                    // profession is left to the caller.
                    onClick()
                }
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(12.dp)
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null profession shows an empty string, not a placeholder. weight(1f) gives the
            // text all the width left after the 12dp icon, which pushes the icon to the right end.
            Text(
                text = currentProfession()?.profession_Eng ?: "",
                modifier = Modifier.weight(1f),
                style = typographyM3.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium
                )
            )
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
