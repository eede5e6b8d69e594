/*
 * Draws a centered footer column holding a clickable logo and a text label; logo taps are counted
 * in remembered state, and the supplied callback is called from composition once that count passes
 * ten.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun Footer(modifier: Modifier = Modifier, onTenClicks : () -> Unit = { } )
{
    // The count is remembered so it survives recomposition; only the logo's click handler changes
    // it, so ten taps leave it at 10 and the eleventh makes it 11.
    var count by remember { mutableStateOf(0) }
    val context = LocalContext.current

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(id = R.drawable.ic_torsatro_logo),
            contentDescription = "ww icon",
            modifier = Modifier
                .size(46.dp)
                .clickable {
                    // Each increment updates state that is read below, which recomposes the column
                    // and reruns the threshold check.
                    count++
                }
        )
        Text(
            text = "Made with \uD83D\uDC99 in Pakistan",
            color = MaterialTheme.colorScheme.onBackground,
            style = typographyM3.labelLarge.copy(fontSize = Extensions.getTextDp(14))
        )
        // Hidden trigger: fires once the logo has been tapped more than ten times
        if(count>10) {
            // This call sits in the composable body rather than in the click handler, so it runs
            // on every recomposition while the count stays above ten.
            onTenClicks()
        }
    }
}
