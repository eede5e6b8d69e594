package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorPrimary

// Content of the "Share with Camera" button: camera icon followed by the label.
internal val lambda_1: @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_figma_camera), contentDescription = null, modifier = Modifier.size(24.dp))
    Text(
        modifier = Modifier.padding(start = 16.dp),
        text = "Share with Camera",
        style = typographyM3.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        color = colorPrimary
    )
}
