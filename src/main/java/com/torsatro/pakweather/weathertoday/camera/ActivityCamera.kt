package com.torsatro.pakweather.weathertoday.camera

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.overlay.OverlayLayout
import com.selletra.screenshot.rememberScreenshotState
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.share.CardShare
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.video.VideoPreviewActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * "Share with camera": records a video with the weather card of the location picked on the share
 * screen drawn over the preview and into the recording, then opens it in VideoPreviewActivity to
 * be shared. The share screen asks for the camera and microphone permissions before starting it.
 */
class ActivityCamera : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // weatherData is static, so a recreated process has none and the screen closes at once.
        val location = weatherData ?: run {
            finish()
            return
        }
        // The layout's root must be a FrameLayout, or this cast throws.
        val root = layoutInflater.inflate(R.layout.activity_camera, null) as FrameLayout
        setContentView(root)

        val camera = CameraView(this).apply {
            // The CameraView opens and closes the camera with this activity's lifecycle.
            setLifecycleOwner(this@ActivityCamera)
            mode = Mode.VIDEO
            addCameraListener(object : CameraListener() {
                override fun onVideoTaken(result: VideoResult) {
                    // The result is handed over through the preview's static field before the
                    // preview starts.
                    VideoPreviewActivity.videoResult = result
                    startActivity(Intent(this@ActivityCamera, VideoPreviewActivity::class.java))
                    // Finishing takes the camera screen off the back stack, so Back from the
                    // preview does not return here.
                    finish()
                }
            })
        }
        // An overlay of the CameraView, so the card is also drawn into the video snapshot.
        camera.addView(
            ComposeView(this).apply {
                setContent {
                    // This screenshot state is never captured here; the card is only drawn.
                    CardShare(isGradient = true, screenshotState = rememberScreenshotState(), location = location)
                }
            },
            OverlayLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
                drawOnVideoSnapshot = true
            }
        )
        // The camera is added before the record button, so the button draws above the preview.
        root.addView(camera)

        // First tap starts the recording, the second stops it (which calls onVideoTaken).
        root.addView(
            ImageView(this).apply {
                setImageResource(R.drawable.btn_record)
                setOnClickListener {
                    // When no output file can be made, a tap does nothing and no recording starts.
                    if (camera.isTakingVideo) camera.stopVideo()
                    else getOutputMediaFile(MEDIA_TYPE_VIDEO)?.let { camera.takeVideoSnapshot(it) }
                }
            },
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL
            )
        )
    }

    companion object {
        /**
         * These are the only type codes for which getOutputMediaFile returns a file.
         */
        const val MEDIA_TYPE_IMAGE = 1
        const val MEDIA_TYPE_VIDEO = 3

        /** The location whose weather card is drawn; set before the activity is started. */
        private var weatherData: WeatherDetails? = null

        /**
         * This must be called before each start; a later call replaces the earlier location.
         */
        fun setWeatherData(location: WeatherDetails) {
            weatherData = location
        }

        /**
         * A new file in Pictures/MyCameraApp for an image (type 1) or a video (type 3); null for
         * any other type or when the folder cannot be created.
         */
        fun getOutputMediaFile(type: Int): File? {
            val mediaStorageDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MyCameraApp"
            )
            // An existing folder is used as is; null is returned only when mkdirs fails.
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory")
                return null
            }
            // Names have one-second resolution, so two files asked for within the same second get
            // the same name.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            return when (type) {
                MEDIA_TYPE_IMAGE -> File(mediaStorageDir, "IMG_$timeStamp.jpg")
                MEDIA_TYPE_VIDEO -> File(mediaStorageDir, "VID_$timeStamp.mp4")
                else -> null
            }
        }
    }
}
