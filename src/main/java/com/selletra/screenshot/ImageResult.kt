package com.selletra.screenshot

import android.graphics.Bitmap

/** Outcome of one screenshot: the captured bitmap, or why capturing failed. */
sealed class ImageResult {
    /**
     * On success the box also copies this bitmap into ScreenshotState.bitmapState.
     */
    data class Success(val data: Bitmap) : ImageResult()
    data class Error(val exception: Exception) : ImageResult()
}
