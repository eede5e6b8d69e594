package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.jvm.internal.Ref

/**
 * Draw callback that paints the content with the shape's outline cut out, leaving only what falls
 * outside that outline.
 */
private class ClippedShadowDrawContent(private val path: Path, private val drawWithCache: CacheDrawScope, private val lastSize: Ref.ObjectRef<Size>,
    private val shape: Shape) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawContentScope: ContentDrawScope) {
        // The path is refreshed before the clip, so clipping uses the path for this draw.
        updatePathIfNeeded(drawWithCache, lastSize, path, shape)
        // Draw the content everywhere except inside the shape's outline
        drawContentScope.clipPath(path, ClipOp.Difference) {
            drawContentScope.drawContent()
        }
    }
}

/**
 * Rebuilds [path] from [shape]'s outline only when the draw size differs from [lastSize], so the
 * cached path is reused across frames of the same size.
 */
private fun updatePathIfNeeded(scope: CacheDrawScope, lastSize: Ref.ObjectRef<Size>, path: Path, shape: Shape) {
    if (scope.size != lastSize.element) {
        path.reset()
        path.addOutline(shape.createOutline(scope.size, scope.layoutDirection, scope))
        lastSize.element = scope.size
    }
}
