/*
 * Sizes a layout to the minimum width and height of its incoming constraints; its children are
 * never measured or placed, so a zero minimum yields a zero-size node.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

private class ClippedShadowMeasurePolicy: MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        return layout(constraints.minWidth, constraints.minHeight) {}
    }
}
