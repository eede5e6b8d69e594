/*
 * Image helpers for views and bitmaps: a Glide loader for resource images, a view snapshot that
 * prefers the drawing cache and falls back to measuring and drawing the view itself, and a clip to
 * rounded corners.
 */
package com.torsatro.pakweather.weathertoday.utills

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageUtils {

    /**
     * Any exception thrown by Glide while starting the load is swallowed, so the view simply stays
     * unchanged.
     */
    fun ImageView.load(imageId: Int){
        try {
            Glide.with(context)
                .load(imageId)
                .into(this)
        } catch (ignored: Exception) { }
    }

    /** Get a bitmap from a view  **/

    fun viewToBitmap(view: View): Bitmap {
        // Both caching flags are saved here and restored at the end, so the view leaves this call
        // with its own settings.
        val cache = view.isDrawingCacheEnabled
        val willNotCacheDrawing = view.willNotCacheDrawing()
        view.isDrawingCacheEnabled = true
        view.setWillNotCacheDrawing(false)
        val drawingCache = view.drawingCache
        val bitmap: Bitmap
        if (drawingCache == null) {
            // With no cache available the view is measured at its wanted size with no limits and
            // laid out at the origin before the cache is built again.
            val specSize = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
            view.measure(specSize, specSize)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.buildDrawingCache()
            val cacheBitmap = view.drawingCache
            if (cacheBitmap != null) {
                // Copied because the cache bitmap is released by destroyDrawingCache below.
                bitmap = Bitmap.createBitmap(cacheBitmap)
            } else {
                bitmap = Bitmap.createBitmap(view.measuredWidth,
                    view.measuredHeight, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
            }
        } else {
            bitmap = Bitmap.createBitmap(drawingCache)
        }
        view.destroyDrawingCache()
        view.setWillNotCacheDrawing(willNotCacheDrawing)
        view.isDrawingCacheEnabled = cache
        return bitmap
    }

    /**
     * Draws the bitmap into a new ARGB_8888 bitmap of the same size clipped to a rounded
     * rectangle, so pixels outside the corners stay transparent.
     */
    fun Bitmap.toRoundedCorners(cornerRadius: Float = 16f): Bitmap {
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val path = Path().apply {
            addRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                cornerRadius, cornerRadius, Path.Direction.CCW
            )
        }
        canvas.clipPath(path)
        canvas.drawBitmap(this, 0f, 0f, null)
        return output
    }
}
