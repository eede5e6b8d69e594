/*
 * Picks the tint of the Done icon from one flag: the theme's severityLow colour when isCodeEnough
 * is true, light grey otherwise. Both branches share the icon, the "Enter" description and the 32
 * dp size.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.ui.theme.severityLow

val OtpCodeVerifyScreenIcon: @Composable (Boolean) -> Unit = { isCodeEnough ->
        if(isCodeEnough){
            // Enough code: tinted with the theme's severityLow colour.
            Icon(
                Icons.Default.Done, "Enter",
                modifier = Modifier.size(32.dp),
                tint = severityLow
            )
        }else if(!isCodeEnough){
            // Not enough code: only the tint differs from the branch above, so colour alone tells
            // the two states apart.
            Icon(
                Icons.Default.Done, "Enter",
                modifier = Modifier.size(32.dp),
                tint = Color.LightGray,
            )
        }
}
