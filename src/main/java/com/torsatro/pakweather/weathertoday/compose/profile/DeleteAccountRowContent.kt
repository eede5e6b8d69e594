/*
 * Renders the inside of a delete-account row: a small icon followed by the delete-account label,
 * both in alertRedLight. As a RowScope extension it places its two children inside a Row that the
 * caller provides.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.alertRedLight

@Composable
internal fun RowScope.DeleteAccountRowContent() {
    // The null contentDescription leaves the icon unnamed for accessibility, so the following Text
    // carries the meaning. The 4dp end padding sets the gap before the label.
    Icon(
        painter = painterResource(R.drawable.ic_figma_delete),
        contentDescription = null,
        modifier = Modifier
            .padding(end = 4.dp)
            .size(16.dp),
        tint = alertRedLight,
    )

    // Copies labelSmall but overrides its color and size (13sp) so the label matches the icon's
    // red tint.
    Text(
        text = stringResource(R.string.delete_account),
        style = typographyM3.labelSmall.copy(color = alertRedLight, fontSize = 13.sp),
    )
}
