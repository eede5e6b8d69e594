/*
 * Renders a gender picker: a heading, three radio rows and a note with a bold prefix pinned below
 * them. GenderSelection keeps no state of its own. Which row is checked comes only from
 * userDto.getGenderType() on each recomposition, and a tap only reports the chosen GenderType
 * through onGenderPicked, so the caller must pass back an updated UserDto for the check mark to
 * move. RadioTextButton draws one row and sends both a row tap and a radio tap to the same
 * callback.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorSecondary
import com.torsatro.pakweather.weathertoday.compose.ui.theme.indicator_color
import com.torsatro.pakweather.weathertoday.compose.utils.ResponsiveText
import com.torsatro.pakweather.weathertoday.models.GenderType
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.utills.Extensions.textDp

@Composable
fun GenderSelection(
    modifier: Modifier = Modifier,
    userDto: UserDto,
    onGenderPicked: (GenderType) -> Unit = {}
) {
    // Read on every recomposition; if it equals none of MALE, FEMALE or OTHERS, no row is checked.
    val genderSelected = userDto.getGenderType()

    Column(
        modifier = modifier
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingWithIcon(
            modifier = Modifier,
            text = stringResource(id = R.string.gender_with_icon),
            subText = "Please select your gender.",
            iconId = R.drawable.ic_figma_settings
        )

        // Each row ignores the Boolean it receives and reports its own fixed type, so tapping a
        // row that is already checked calls onGenderPicked again with the same value.
        RadioTextButton(
            modifier = Modifier.padding(top = 28.dp),
            title = "Male",
            onCheckChanged = {
                onGenderPicked(GenderType.MALE)
            },
            isChecked = genderSelected == GenderType.MALE
        )
        RadioTextButton(
            modifier = Modifier.padding(top = 16.dp),
            title = "Female",
            onCheckChanged = {
                onGenderPicked(GenderType.FEMALE)
            },
            isChecked = genderSelected == GenderType.FEMALE
        )
        RadioTextButton(
            modifier = Modifier.padding(top = 16.dp),
            title = "Rather not say",
            onCheckChanged = {
                onGenderPicked(GenderType.OTHERS)
            },
            isChecked = genderSelected == GenderType.OTHERS
        )
        // Takes all the height left in the Column, which pushes the note to the bottom when the
        // Column has a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        // Both spans use onSurface, and only the "NOTE: " prefix is bold, so the note reads as a
        // bold tag followed by normal text.
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append("NOTE: ")
            }
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                )
            ) {
                append("This is also needed so we can provide you with custom weather notifications.")
            }
        }
        // Span colors set in annotatedString take precedence over this color for the characters
        // they cover.
        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(vertical = 8.dp),
            color = androidx.compose.material.MaterialTheme.colors.onSurface,
            style = typographyM3.labelMedium.copy(
                fontWeight = FontWeight.W500,
                fontSize = 13.textDp
            )
        )
    }
}


@ThemePreviews
@Composable
private fun PreviewGenderOptionsVR() {
    // Uses the default no-op callback, so tapping rows in the preview never changes which one is
    // checked.
    GenderSelection(
        userDto = UserDto.sample
    )
}

/**
 * A stateless row: isChecked drives the radio, and on any tap onCheckChanged receives the current
 * isChecked value unchanged, not its inverse.
 */
@Composable
fun RadioTextButton(
    modifier: Modifier = Modifier,
    title: String = "°C",
    onCheckChanged: (Boolean) -> Unit = {},
    isChecked: Boolean = false,
) {
    // The modifier order matters. The background is drawn with the rounded shape, then clip rounds
    // what follows, so the clickable ripple stays inside the 8 dp corners. Because padding comes
    // after clickable, the padded area is tappable too.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 200.dp)
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                onCheckChanged(isChecked)
            } // Clickable UI
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio's own onClick repeats the row action, so taps on the circle and on the rest of
        // the row act the same. Its 60 dp height sets the row height.
        RadioButton(
            selected = isChecked,
            onClick = { onCheckChanged(isChecked) },
            modifier = Modifier.height(60.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = colorSecondary,
                unselectedColor = indicator_color,
            ),
        )
        ResponsiveText(
            modifier = Modifier,
            text = "$title",
            color = MaterialTheme.colorScheme.onSurface,
            style = typographyM3.titleSmall.copy(fontWeight = FontWeight.Medium),
        )
    }
}
