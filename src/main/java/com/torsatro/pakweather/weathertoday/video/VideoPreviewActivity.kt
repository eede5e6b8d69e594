/*
 * Previews a recorded video that callers hand over through the static videoResult. On create, the
 * activity copies the recording to a media file, asks the media scanner to index it, and plays the
 * original in a VideoView sized to the video's aspect ratio. A caller must set videoResult before
 * starting the activity: onCreate finishes at once if it is null, and onDestroy clears it unless
 * the activity is only being recreated. Sharing, from the button or the menu item, sends the file
 * through a FileProvider URI with read access granted. Back navigation asks for confirmation
 * first.
 */
package com.torsatro.pakweather.weathertoday.video

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.MediaController
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.VideoResult
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.base.BaseBackNavActivity
import com.torsatro.pakweather.weathertoday.camera.ActivityCamera
import com.torsatro.pakweather.weathertoday.databinding.ActivityVideoPreviewBinding
import java.io.File

@Suppress("DEPRECATION")
class VideoPreviewActivity : BaseBackNavActivity<ActivityVideoPreviewBinding>(ActivityVideoPreviewBinding::inflate) {
    private val videoView: VideoView by lazy { binding.video }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = getString(R.string.share)
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnShare.setOnClickListener{
            shareVideo()
            AnalyticsType.WR_SHARE.log()
        }
        // Copied to a local val so the null check smart-casts and the lambdas below keep this
        // result even if the static field is later cleared.
        val result = videoResult
        if (result == null) {
            finish()
            return
        }
        try {
            // If no output file comes back, the !! throws; the catch below only logs it, and the
            // preview still plays.
            val destFile = ActivityCamera.getOutputMediaFile(3)!!
            // Reads the whole recording into memory and writes it to destFile; the callback gets
            // the written file or null, and only a non-null path is scanned.
            CameraUtils.writeToFile(result.file.readBytes(), destFile) { file ->
                (file?.absolutePath)?.let { galleryAddPic(it) }
            }
        } catch (e:Exception) {
            Log.e("VideoPreviewActivity: ", e.stackTraceToString() )
        }

        videoView.setOnClickListener { playVideo() }
        val mediaController = MediaController(this)
        mediaController.setAnchorView(videoView)
        mediaController.setMediaPlayer(videoView)
        videoView.setMediaController(mediaController)
        // Plays the original recorded file, not the copy made above.
        videoView.setVideoURI(Uri.fromFile(result.file))
        videoView.setOnPreparedListener {
            val lp = videoView.layoutParams
            val videoWidth: Float = it.videoWidth.toFloat()
            val videoHeight: Float = it.videoHeight.toFloat()
            val viewWidth: Float = videoView.width.toFloat()
            // Keeps the view's width and scales the height by the video's aspect ratio, e.g. a
            // 1080x1920 video in a 540-px-wide view gets a height of 540*1920/1080 = 960.
            lp.height = (viewWidth * (videoHeight / videoWidth)).toInt()
            videoView.layoutParams = lp
            playVideo()
            if (result.isSnapshot) {
                // Log the real size for debugging reason.
                Log.e("VideoPreview", "The video full size is " + videoWidth + "x" + videoHeight)
            }
        }
    }

    /**
     * Broadcasts a media-scanner request for the file so gallery apps can list it.
     */
    private fun galleryAddPic(path: String) {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val f = File(path)
            val contentUri: Uri = Uri.fromFile(f)
            mediaScanIntent.data = contentUri
            sendBroadcast(mediaScanIntent)
    }

    /**
     * Only starts playback when stopped, so tapping during playback does nothing.
     */
    private fun playVideo() {
        if (!videoView.isPlaying) {
            videoView.start()
        }
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }


    companion object {
        /**
         * Static hand-off slot read in onCreate and again whenever the video is shared.
         */
        var videoResult: VideoResult? = null
    }
    /**
     * Replaces the default back action with a dialog; only OK calls super.onBackPressed and leaves
     * the screen.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this).setTitle(getString(R.string.go_back))
            .setMessage(getString(R.string.sure_to_go_back))
            .setPositiveButton(
                getString(R.string.label_ok)
            ) { _, _ ->
                super.onBackPressed()
                AnalyticsType.WR_BACK_OK.log()
            }
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, _ ->
                dialog?.dismiss()
                AnalyticsType.WR_BACK_CANCEL.log()
            }.create().show()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept through a configuration change so the recreated activity still finds the result;
        // cleared on a real exit.
        if (!isChangingConfigurations) videoResult = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share, menu)
        return true
    }

    /**
     * Builds the same share intent as shareVideo, for the share menu item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "video/*"
            val uri =
                FileProvider.getUriForFile(this, "com.mydomain.fileprovider", videoResult!!.file)
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(sharingIntent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the share button; videoResult must still be set here.
     */
    fun shareVideo(){
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "video/*"
        val uri = FileProvider.getUriForFile(this, "com.mydomain.fileprovider", videoResult!!.file)
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(sharingIntent)
    }
}
