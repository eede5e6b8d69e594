/*
 * Lays out exactly two children so the first is forced to the measured size of the second, then
 * places both at the origin, the second placed last and so drawn on top.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

private class ShadowBoxMeasurePolicy: MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Any other child count throws IllegalArgumentException.
        require(measurables.size == 2)
        val shadowPlaceable = measurables[0]

        val placeable = measurables[1].measure(constraints)
        val width = placeable.width
        val height = placeable.height
        // Fixed constraints, e.g. 120x40 when the second child measures 120 by 40, force the first
        // child to that exact size.
        val constraint = Constraints.fixed(width, height)
        val shadowPlaceables = shadowPlaceable.measure(constraint)
        return layout(width, height) {
            shadowPlaceables.place(0, 0)
            placeable.place(0, 0)
        }
    }
}
