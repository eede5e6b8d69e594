/*
 * Builds a static sign-up step as one full-screen column: a logo, a personality heading with two
 * toggle buttons, a gender heading with two more, and a primary sign-up button at the bottom. All
 * labels come from string resources. The first toggle of each pair is passed an extra `true`
 * argument, while the second leaves that parameter at its default.
 */
package com.torsatro.pakweather.weathertoday.compose.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.ToggleButton

/**
 * The `controller` parameter defaults to `null`, so callers may invoke this screen without a
 * `NavController`.
 */
@Composable
fun ScreenSignUpB(
    controller: NavController? = null
) {
    // The column aligns children to the start, so each toggle opts into centering with
    // `align(CenterHorizontally)`. The headings instead fill the width and center their own text.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding is applied after `height(220.dp)`, so the 32dp top gap falls inside the 220dp
        // box and the logo is drawn in the remaining 188dp.
        Image(
            painter = painterResource(id = R.drawable.ic_torsatro_logo),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .padding(top = 32.dp)
        )
        Text(
            text = stringResource(R.string.select_personality),
            modifier = Modifier.fillMaxWidth(),
            color = darkText,
            textAlign = TextAlign.Center,
            style = typographyM3.headlineLarge
        )
        // Vertical padding puts 16dp above this toggle and 16dp below it.
        ToggleButton(
            modifier = Modifier
                .align(CenterHorizontally)
                .padding(vertical = 16.dp),
            stringResource(R.string.professional),
            true
        )
        // Only bottom padding is used here, so the gap between the two toggles stays 16dp instead
        // of doubling to 32dp.
        ToggleButton(
            modifier = Modifier
                .align(CenterHorizontally)
                .padding(bottom = 16.dp),
            stringResource(R.string.local)
        )
        Text(
            text = stringResource(R.string.select_gender),
            modifier = Modifier.fillMaxWidth(),
            color = darkText,
            textAlign = TextAlign.Center,
            style = typographyM3.headlineLarge
        )
        // This pair repeats the personality pair's spacing: 16dp above and below the first toggle.
        ToggleButton(
            modifier = Modifier
                .align(CenterHorizontally)
                .padding(vertical = 16.dp),
            stringResource(R.string.male),
            true
        )
        ToggleButton(
            modifier = Modifier
                .align(CenterHorizontally)
                .padding(bottom = 16.dp),
            stringResource(R.string.female)
        )
        // Padding comes before `fillMaxWidth`, so the button spans the column width minus 16dp on
        // each side.
        ButtonPrimary(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            stringResource(R.string.sign_up),
        )
    }
}
