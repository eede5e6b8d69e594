/*
 * Captures a rectangular region of a view as a bitmap, either returned directly or handed to a
 * callback. Both functions size an ARGB_8888 bitmap from the bounds. On Android O and later they
 * ask PixelCopy to copy that region of the hosting activity's window. On older versions they draw
 * the view into a canvas shifted so the region's corner lands at the bitmap origin. Outcomes are
 * wrapped as ImageResult.Success or ImageResult.Error, and thrown exceptions become errors rather
 * than escaping.
 */
package com.selletra.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.app.Activity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRect
import java.util.concurrent.CountDownLatch

/**
 * Captures a [Bitmap] of this [View] within [bounds] by using PixelCopy API and wraps it in an [ImageResult]
 */
fun View.screenshot(bounds: Rect): ImageResult {
    // Any exception in the steps below, including the cast of context to Activity when the view's
    // context is not an activity, is turned into an Error result.
    return try {
        // Fractional sizes are truncated, so a width of 100.7 gives a 100-pixel bitmap. A width
        // below 1 truncates to 0, which createBitmap rejects with an exception, giving an Error.
        val bitmap =
            Bitmap.createBitmap(bounds.width.toInt(), bounds.height.toInt(), Bitmap.Config.ARGB_8888)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val window = (context as Activity).window
            // The copy reports on a thread of its own, so this can wait for it without blocking
            // its own report when called on the main thread; a failed copy becomes an error result.
            val copyThread = HandlerThread("PixelCopy").apply { start() }
            val copied = CountDownLatch(1)
            // Starts as SUCCESS and is overwritten by the listener. The latch's countDown and
            // await make that write visible to this thread before it is read.
            var copyResult = PixelCopy.SUCCESS
            PixelCopy.request(
                window,
                bounds.toAndroidRect(),
                bitmap,
                { copyResult = it; copied.countDown() },
                Handler(copyThread.looper)
            )
            copied.await()
            // Each call starts its own helper thread and stops it here, once the single report has
            // arrived.
            copyThread.quitSafely()
            if (copyResult != PixelCopy.SUCCESS) throw Exception("The pixel copy request failed with code $copyResult.")
        } else {
            val canvas = Canvas(bitmap)
            // PixelCopy takes the rect in window coordinates, while this branch draws the view in
            // its own coordinates. With left 40 and top 100, the view's point (40, 100) is drawn
            // at bitmap pixel (0, 0).
            canvas.translate(-bounds.left, -bounds.top)
            draw(canvas)
            canvas.setBitmap(null)
        }

        ImageResult.Success(bitmap)
    } catch (e: Exception) {
        ImageResult.Error(e)
    }
}

/**
 * Callback form of the capture. On Android O and later the result arrives later on the main
 * thread. On older versions, and for any exception thrown during setup, the callback runs before
 * this function returns.
 */
fun View.screenshot(bounds: Rect, bitmapCallback: (ImageResult) -> Unit) {

    try {
        val bitmap =
            Bitmap.createBitmap(bounds.width.toInt(), bounds.height.toInt(), Bitmap.Config.ARGB_8888)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val window = (context as Activity).window

            PixelCopy.request(
                window,
                bounds.toAndroidRect(),
                bitmap,
                {
                    // Each listed PixelCopy result code maps to its own error message, and any
                    // other code falls to the generic unknown-error result.
                    when (it) {
                        PixelCopy.SUCCESS -> {
                            bitmapCallback.invoke(ImageResult.Success(bitmap))
                        }

                        PixelCopy.ERROR_DESTINATION_INVALID -> {
                            val exception = Exception(
                                "The destination isn't a valid copy target. If the destination is a bitmap " +
                                    "this can occur if the bitmap is too large for the hardware to copy to. It can " +
                                    "also occur if the destination has been destroyed"
                            )
                            bitmapCallback.invoke(ImageResult.Error(exception))
                        }

                        PixelCopy.ERROR_SOURCE_INVALID -> {
                            val exception =
                                Exception("It is not possible to copy from the source. This can happen if the source is hardware-" +
                                    "protected or destroyed.")
                            bitmapCallback.invoke(ImageResult.Error(exception))
                        }

                        PixelCopy.ERROR_SOURCE_NO_DATA -> {
                            val exception =
                                Exception("The source has nothing to copy from. When the source is a Surface this means that " +
                                    "no buffers have been queued yet. Wait for the source to produce a frame and try again.")
                            bitmapCallback.invoke(ImageResult.Error(exception))
                        }

                        PixelCopy.ERROR_TIMEOUT -> {
                            val exception =
                                Exception("A timeout occurred while trying to acquire a buffer from the source to copy from.")
                            bitmapCallback.invoke(ImageResult.Error(exception))
                        }

                        else -> {
                            val exception =
                                Exception("The pixel copy request failed with an unknown error.")
                            bitmapCallback.invoke(ImageResult.Error(exception))
                        }
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } else {

            val canvas = Canvas(bitmap)
            canvas.translate(-bounds.left, -bounds.top)
            draw(canvas)
            canvas.setBitmap(null)

            bitmapCallback.invoke(ImageResult.Success(bitmap))
        }
    } catch (e: Exception) {
        bitmapCallback.invoke(ImageResult.Error(e))
    }
}
