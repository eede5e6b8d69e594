package com.torsatro.pakweather.weathertoday

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.otaliastudios.cameraview.PictureResult

/**
 * Shows a picture taken by a camera screen. The result is handed over through [setPictureResult]
 * (it is too large for an Intent); without one the screen closes at once.
 */
class PicturePreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result lives only in a static field, which is empty in a fresh process.
        val result = pictureResult ?: run {
            finish()
            return
        }
        val imageView = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(imageView)
        // The picture is scaled to fit within 1000 x 1000 px. The bitmap arrives in a callback
        // after onCreate has returned.
        result.toBitmap(1000, 1000) { bitmap -> imageView.setImageBitmap(bitmap) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept across rotation, cleared on a real exit.
        if (!isChangingConfigurations) pictureResult = null
    }

    companion object {
        /**
         * This is process-wide and holds the picture until the activity really exits.
         */
        private var pictureResult: PictureResult? = null

        fun setPictureResult(result: PictureResult?) {
            pictureResult = result
        }
    }
}
