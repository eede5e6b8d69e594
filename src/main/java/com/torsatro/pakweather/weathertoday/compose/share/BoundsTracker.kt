/*
 * Layout callback for onGloballyPositioned that writes a composable's measured size and bounds
 * into two shared MutableStates, so composition can read where the card sits.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntSize

class BoundsTracker(
    private val cardSizeState: MutableState<IntSize>,
    private val composableBoundsState: MutableState<Rect>
): Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        cardSizeState.value = it.size
        composableBoundsState.value =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                it.boundsInWindow()
            else
                it.boundsInRoot()
    }
}
