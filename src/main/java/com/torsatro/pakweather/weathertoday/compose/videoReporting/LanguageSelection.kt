/*
 * Renders a settings section where the user picks a casual or formal tone of interaction, with a
 * heading, two radio options and an explanation under each. Which option is checked comes from the
 * user's stored personality type. Tapping an option only reports "casual" or "formal" through the
 * callback, so the caller must supply updated user data before the selection changes.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun LanguageSelection(modifier: Modifier = Modifier, userDto:UserDto, onPersonalityChanged:(String)->Unit={}) {
    // The checks below compare this string exactly and case-sensitively, so any other value, such
    // as "Casual", leaves both options unchecked.
    val personalityType= userDto.personalityType.toString()


    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        HeadingWithIcon(
            text = "\uD83D\uDCBC Language of Interaction",
            subText = "This is to set the tone of language you prefer in the app.",
            iconId = R.drawable.ic_figma_settings
        )
        // The checked state is derived only from personalityType and not held locally, so the
        // selection stays the same until the caller recomposes with a new UserDto.
        RadioTextButton(modifier = Modifier.padding(top = 22.dp),
            title = "Casual", onCheckChanged = {
                onPersonalityChanged("casual")
            }, isChecked = personalityType=="casual")


        Text(
            text = "For casual personality, informal slangs such as \"Oye Raja!\" \"Hey Bud!\" or \"Hey Girl!\" will be used.",
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            style = typographyM3.labelMedium.copy(
                fontSize = Extensions.getTextDp(13),
                fontWeight = androidx.compose.ui.text.font.FontWeight.W500
            )
        )

        // Reports "formal", which is the same literal the isChecked test below compares against;
        // changing one without the other breaks the round trip.
        RadioTextButton(modifier = Modifier.padding(top = 42.dp),
            title = "Formal", onCheckChanged = {
                onPersonalityChanged("formal")
            }, isChecked = personalityType=="formal")
        // maxLines = 2 caps this description, while the casual text above can wrap freely.
        Text(
            text = "For formal personality, Formal language will be used i.e “Hello there” or “Good Evening”",
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 2,
            style = typographyM3.labelLarge.copy(
                fontSize = Extensions.getTextDp(13),
                fontWeight = androidx.compose.ui.text.font.FontWeight.W500
            )
        )


    }
}

@Preview()
@Composable
private fun PreviewLanguageSelection() {
    // The preview keeps the default no-op callback, so tapping an option here changes nothing.
    LanguageSelection(userDto = UserDto.sample)
}
