package com.selletra.screenshot

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

/**
 * Handle to a [ScreenshotBox]: [capture] takes a screenshot of the box's content, and the result
 * arrives in [imageState] and, when it succeeded, in [bitmapState].
 */
class ScreenshotState {
    /** Set by the [ScreenshotBox] this state is attached to; null while it is not composed. */
    internal var onCapture: (() -> Unit)? = null

    /**
     * This receives every outcome, including errors. bitmapState only takes successes, so after a
     * failed capture it still holds the previous bitmap.
     */
    val imageState: MutableState<ImageResult?> = mutableStateOf(null)

    /** The last captured bitmap; callers reset it to null once they have used it. */
    val bitmapState: MutableState<Bitmap?> = mutableStateOf(null)

    val bitmap: Bitmap?
        get() = bitmapState.value

    /**
     * This does nothing while no ScreenshotBox has registered a callback.
     */
    fun capture() {
        onCapture?.invoke()
    }
}

@Composable
fun rememberScreenshotState(): ScreenshotState = remember { ScreenshotState() }

/**
 * Lays out [content] and, when [screenshotState] is asked to capture, copies the pixels the box
 * covers in the window.
 */
@Composable
fun ScreenshotBox(
    modifier: Modifier = Modifier,
    screenshotState: ScreenshotState,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // Bounds are replaced on every layout pass and read only when a capture runs, so a capture
    // uses the latest position.
    var bounds by remember { mutableStateOf<Rect?>(null) }

    // Keyed on the state and the view, so a new state or view registers a fresh callback. Disposal
    // clears it, and a later capture() is then a no-op.
    DisposableEffect(screenshotState, view) {
        screenshotState.onCapture = {
            // A box that has not been laid out yet, or has no area, has nothing to capture.
            bounds?.takeIf { it.width > 0f && it.height > 0f }?.let { area ->
                view.screenshot(area) { result ->
                    screenshotState.imageState.value = result
                    if (result is ImageResult.Success) {
                        screenshotState.bitmapState.value = result.data
                    }
                }
            }
        }
        onDispose { screenshotState.onCapture = null }
    }

    // Window coordinates are the same space as the area handed to view.screenshot.
    Box(modifier = modifier.onGloballyPositioned { bounds = it.boundsInWindow() }) {
        content()
    }
}
