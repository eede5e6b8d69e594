package com.torsatro.pakweather.weathertoday.compose.profile.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Small edit icon shown in the disabled phone field
internal val editIcon: @Composable () -> Unit = { 
    Icon(
        imageVector = Icons.Default.Edit ,
        contentDescription = null,
        modifier =  Modifier.size(12.dp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}
