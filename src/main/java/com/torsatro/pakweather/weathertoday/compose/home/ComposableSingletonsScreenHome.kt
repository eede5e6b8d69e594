package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Cached composable lambdas used by the home screen lists.
internal object ComposableSingletonsScreenHomeKt {
    // Horizontal spacer item.
    @Suppress("UNCHECKED_CAST")
    val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1529572731, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.width(8.dp))
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    // Horizontal spacer item.
    @Suppress("UNCHECKED_CAST")
    val `lambda-2`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(378034300, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.width(8.dp))
    }) as Function3<LazyItemScope, Composer, Int, Unit>
}
