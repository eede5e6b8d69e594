/*
 * Holds one composable lambda, created once through composableLambdaInstance and then reused, that
 * draws a 24 dp cancel icon tinted with the theme's onSurface color for the home dialogs.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R

// Cached composable lambdas used by the home dialogs.
internal object ComposableSingletonsHomeDialogsKt {
    // Close icon shown in the home dialogs.
    @Suppress("UNCHECKED_CAST")
    val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(1072123521, false, @Composable {
        // The contentDescription is null, so accessibility services treat this icon as decorative
        // and read nothing for it.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_figma_cancel),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }) as Function2<Composer, Int, Unit>
}
