/*
 * Records a narrated weather-report video over the camera preview, with on-screen text overlays
 * that step through a fixed sequence of screens. Once the script requested by hitScriptApi arrives
 * through viewModel.scriptsLD, the camera and record button become visible. Pressing record runs a
 * three-second countdown, then startRecordingFlow gathers weather values into the shared videoData
 * and starts a video snapshot. From there goto and updateThings form a timer-driven loop: each
 * screen fills its views, starts updateScript's progress bar for its part of the script, and
 * schedules the next screen after its own duration. The FINISH screen stops the video, and the
 * camera listener then passes the result to VideoPreviewActivity and closes this screen.
 */
package com.torsatro.pakweather.weathertoday.video

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PointF
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.filter.Filters
import com.torsatro.pakweather.weathertoday.PicturePreviewActivity
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.base.BaseBackNavActivity
import com.torsatro.pakweather.weathertoday.camera.Option
import com.torsatro.pakweather.weathertoday.camera.OptionView
import com.torsatro.pakweather.weathertoday.databinding.ActivityVideoRepBasicBinding
import com.torsatro.pakweather.weathertoday.dialogs.LottieUrls
import com.torsatro.pakweather.weathertoday.network.response.SubScript
import com.torsatro.pakweather.weathertoday.network.response.afterNoon
import com.torsatro.pakweather.weathertoday.network.response.evening
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import com.torsatro.pakweather.weathertoday.utills.ImageUtils.load
import com.torsatro.pakweather.weathertoday.utills.WeatherUtils.toSetUnit

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

import kotlin.concurrent.timerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Type selectors for getOutputMediaFile; it returns null for any other value.
 */
private const val MEDIA_TYPE_IMAGE = 1
private const val MEDIA_TYPE_VIDEO = 3

class ActivityVideoRepBasic :
    BaseBackNavActivity<ActivityVideoRepBasicBinding>(ActivityVideoRepBasicBinding::inflate),
    OptionView.Callback, FragmentListener {

    companion object {
        private val LOG = CameraLogger.create("DemoApp")
        fun open(context: Context) {
            context.startActivity(Intent(context, ActivityVideoRepBasic::class.java))
        }

        private const val USE_FRAME_PROCESSOR = false
        private const val DECODE_BITMAP = false
        /**
         * Shared across instances and replaced as a whole by startRecordingFlow before the overlay
         * screens read it.
         */
        var videoData = VideoData()
        /**
         * Read from the current settings each time it is accessed.
         */
        val isCelcius get() = CacheManager.settings.isUnitCelcius
        /**
         * Held in Compose state, so composables reading it recompose when goto moves it to the
         * next screen.
         */
        var currentScreen by mutableStateOf(VideoStatus.FIRST_SCREEN)
    }

    lateinit var viewModel: VmVideoRecording
    override fun initViewModel() {
        super.initViewModel()
        viewModel = ViewModelProvider(this)[VmVideoRecording::class.java]
        // The view model keeps a reference back to this activity as its base view.
        viewModel.baseView = this
    }

    /**
     * Index into allFilters; changeCurrentFilter advances it and wraps back to 0.
     */
    private var currentFilter = 0

    /**
     * False from the first countdown tick until the FINISH screen, and onBackPressed ignores
     * presses while it is false.
     */
    var isBackEnabled = true
    private val allFilters = Filters.values()
    /**
     * Milliseconds at which a picture capture started; 0 means none is pending.
     */
    private var captureTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showToolbar(true)
        binding.include2.tvTitle.text = getString(R.string.weather_reporting)
        val camera = binding.camera
        // Both camera and audio permission are required, because the recording includes sound.
        if (!hasCameraPermission()) {
            finish()
        }
        // Requests the script early; the camera and buttons stay hidden until scriptsLD emits.
        hitScriptApi()

        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)
        camera.setLifecycleOwner(this)
        camera.addCameraListener(Listener())
        observeData()
        setListeners()
        AnalyticsType.WR_START.log()
    }

    override fun observeData() {
        // Fires on each script emission and reveals the camera and controls; the script itself is
        // read later from scriptsLD.value.
        viewModel.scriptsLD.observe(this) {
            binding.progressCircular.isVisible = false
            binding.camera.isVisible = true
            binding.btnRecord.isVisible = true
            binding.btnChangeCam.isVisible = true
        }
        binding.btnRecord.setOnClickListener {
            AnalyticsType.WR_RECORD.log()
            // Ticks at about 3000, 2000 and 1000 ms remaining, so three decrements, then onFinish
            // starts recording.
            val timer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    runOnUiThread {
                        isBackEnabled = false
                        showToolbar(false)
                        binding.tvTimer.isVisible = true
                        // Subtracts one from the number already shown, so tvTimer must hold an
                        // integer or toInt throws.
                        binding.tvTimer.text =
                            (binding.tvTimer.text.toString().toInt() - 1).toString()
                    }
                }

                override fun onFinish() {
                    runOnUiThread {
                        binding.tvTimer.isVisible = false
                        startRecordingFlow()
                    }
                }
            }
            timer.start()
            // Hiding both buttons keeps the countdown from being started twice or the camera from
            // flipping mid-recording.
            it.isVisible = false
            binding.btnChangeCam.isVisible = false
        }
        binding.btnChangeCam.setOnClickListener {
            binding.camera.toggleFacing()
            AnalyticsType.WR_SWITCH_CAM.log()
        }
    }

    fun showToolbar(show: Boolean) {
        binding.include2.root.isVisible = show
    }

    fun startRecordingFlow() {

        // Builds videoData off the main thread; any exception here or in the Main block below,
        // including a failed !!, ends in the catch, which shows an error and closes the screen.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val wd = viewModel.weatherDetails
                val targetLocation = wd?.miniLocation?.locality?.address
                    ?: wd?.miniLocation?.reqArea
                val userName = viewModel.user?.name ?: "Sky Report"
                // A missing current temperature throws here and aborts the whole flow.
                val currentTemp =
                    wd?.miniStats?.temp?.toSetUnit()!!
                val feelsLike = wd?.miniStats?.feelsLike?.toSetUnit()

                // Uses the gust unless it is null or zero, else the wind speed, with one decimal
                // in US locale so the decimal mark is a dot for toFloatOrNull. Example: gust 0,
                // speed 12.34 gives "12.3" and then 12.3f. With no weatherStats the formatter
                // prints "null", which parses to null.
                val windGust = String.format(Locale.US, "%.1f", wd?.weatherStats?.let { it.windGust?.takeIf { g -> g != 0f } ?: it.windSpeed })

                // Fall back to the current temperature when no forecast value is available
                val tonightTemp = (viewModel.tonightTemp?.toFloatOrNull()
                    ?: wd?.miniStats!!.temp?.toFloat())
                val tomorrowTemp = (viewModel.tomorrowTemp?.toFloatOrNull()
                    ?: wd?.miniStats!!.temp?.toFloat())
                videoData = VideoData(
                    location = targetLocation,
                    userName = userName,
                    feelsLike = feelsLike,
                    windGust = windGust.toFloatOrNull(),
                    temp = currentTemp,
                    tonightTemp = tonightTemp,
                    tomorrowTemp = tomorrowTemp,
                    tonightIcon = R.drawable.ic_clear_night,
                    tomorrowIcon = R.drawable.ic_clear_day
                )
                withContext(Dispatchers.Main) {
                    binding.apply {

                        tvLocationContainer.isVisible = true
                        tvTime.isVisible = true
                        val address = wd?.miniLocation?.locality?.address
                            ?: wd?.miniLocation?.reqArea
                        val city = wd?.miniLocation?.locality?.city
                        tvLocation.text = address
                        tvLocationSub.text = city
                        // Clock time at the start of recording; it is not updated while recording.
                        tvTime.text = DateUtils.getClientDate("hh:mm a")
                    }

                    // Set here directly, not through goto, so the first screen is drawn inline
                    // rather than by updateThings.
                    currentScreen = VideoStatus.FIRST_SCREEN
                    binding.tvName.text = videoData.userName
                    binding.containerFirstUser.isVisible = true
                    // Starts recording the preview with overlays; it runs until FINISH calls
                    // stopVideo.
                    binding.camera.takeVideoSnapshot(getOutputMediaFile(MEDIA_TYPE_VIDEO)!!)
                    binding.composeViewOverlay.isVisible = true
                    // Urdu text reads right to left, so the script view's direction follows the
                    // language.
                    val dir = if (isUrdu()) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
                    binding.tvText.textDirection = dir
                    // Throws if the script has no part1, which the catch turns into the error
                    // toast.
                    updateScript(viewModel.scriptsLD.value?.part1!!, VideoStatus.FIRST_SCREEN.duration)
                    goto(VideoStatus.SECOND_SCREEN, VideoStatus.FIRST_SCREEN.duration)
                }
            } catch (e: Exception) {
                Timber.tag("ERROR-: ").e(e.stackTraceToString())
                runOnUiThread {
                    Toast.makeText(this@ActivityVideoRepBasic, getString(R.string.some_error), Toast.LENGTH_SHORT)
                        .show()
                    finish()
                }
            }
        }
    }

    /**
     * Shows one part of the script with its placeholders filled in and animates the progress bar
     * from 0 to 100 over the given time in milliseconds.
     */
    fun updateScript(scripts: SubScript, time: Long) {
        var i = 0
        binding.progressbar.progress = 0
        var desc = scripts.text
        // Each key found in the text is replaced by its value, in the order _keys iterates.
        scripts._keys.forEach {
            desc = desc.replace(it.key, it.value)
        }
        binding.tvText.text = desc
        // Ticks every 10 ms, so roughly time/10 ticks make up the whole run.
        val timer = object : CountDownTimer(time, 10) {
            override fun onTick(millisUntilFinished: Long) {
                i++
                runOnUiThread {
                    // Integer percentage of ticks done. Example: time 5000 gives 500 expected
                    // ticks, and tick 250 shows 50.
                    binding.progressbar.progress =
                        (i * 100 / (time / 10)).toInt()
                }
            }

            // Ticks can be skipped or fall short, so the bar is forced to 100 at the end.
            override fun onFinish() {
                runOnUiThread {
                    i++
                    binding.progressbar.progress = 100

                }
            }
        }
        timer.start()
    }

    /**
     * Draws the screen named by currentScreen and, except for FINISH, schedules the next one.
     * Order: FIRST, SECOND, THIRD, FOURTH, FIFTH, FINISH, each waiting its own duration.
     */
    fun updateThings() {
        when (currentScreen) {
            VideoStatus.FIRST_SCREEN -> {
                binding.tvName.text = videoData.userName
                binding.tvDescription.text = "www.skyreport.example"
                binding.containerFirstUser.isVisible = true
                binding.composeViewOverlay.isVisible = true
                // Only reached if currentScreen is set to FIRST_SCREEN again and goto runs; the
                // normal start goes through startRecordingFlow.
                binding.camera.takeVideoSnapshot(getOutputMediaFile(MEDIA_TYPE_VIDEO)!!)
                updateScript(
                    viewModel.scriptsLD.value?.part1!!,
                    VideoStatus.FIRST_SCREEN.duration
                )
                goto(VideoStatus.SECOND_SCREEN, VideoStatus.FIRST_SCREEN.duration)
            }

            VideoStatus.SECOND_SCREEN -> {
                // In Urdu the value comes before the label to suit right-to-left reading; other
                // languages use label then value.
                val feelsLike = if (isUrdu())
                    "${videoData.feelsLike}° " + getString(R.string.feels_like) + " "
                else getString(R.string.feels_like) + " " + "${videoData.feelsLike}°"
                val windSpeed = if (isUrdu())
                    "${videoData.windGust}" + getString(R.string.speed_unit) + " " +
                            getString(R.string.wind_speed) + " "
                else getString(R.string.wind_speed) + " " + videoData.windGust +
                        " " + getString(R.string.speed_unit)
                binding.apply {
                    tvTemperature.text = "${videoData.temp}°"
                    tvFeelsLike.text = feelsLike
                    tvWindSpeed.text = windSpeed
                    // The cloud animation comes from the first cached location, not from
                    // videoData.
                    val detail = CacheManager.locations.firstOrNull()
                    detail?.let { data ->
                        val cloudAnim = LottieUrls.getLink(data.miniStats)
                        // The JSON arrives through a callback, so the animation may appear after
                        // the screen is already showing.
                        LottieUrls.getJsonFromApi(cloudAnim) { text ->
                            try {
                                runOnUiThread {
                                    ivIconRn.setAnimationFromJson(text, cloudAnim)
                                }
                            } catch (e: Exception) {
                            }
                        }

                    }
                    binding.containerFirstUser.isVisible = false
                    binding.containerRnSecond.isVisible = true
                    updateScript(
                        viewModel.scriptsLD.value?.part2!!,
                        VideoStatus.SECOND_SCREEN.duration
                    )
                    goto(VideoStatus.THIRD_SCREEN, VideoStatus.SECOND_SCREEN.duration)
                }
            }

            VideoStatus.THIRD_SCREEN -> {
                // The unit label follows the current setting each time this screen is drawn.
                val unit =
                    if (isCelcius) this@ActivityVideoRepBasic.getString(R.string.celcius_unit)
                    else this@ActivityVideoRepBasic.getString(R.string.farenheit_unit)

                binding.apply {
                    tvTomorrowTemp.text =
                        "${videoData.tomorrowTemp}° ${unit}"
                    tvTonightTemp.text = "${videoData.tonightTemp}° ${unit}"
                    ivIconTomorrow.load(videoData.tomorrowIcon)
                    ivIconTonight.load(videoData.tonightIcon)
                    containerRnSecond.isVisible = false
                    containerLookAheadThird.isVisible = true
                    updateScript(
                        viewModel.scriptsLD.value?.part3!!,
                        VideoStatus.THIRD_SCREEN.duration
                    )
                    goto(VideoStatus.FOURTH_SCREEN, VideoStatus.THIRD_SCREEN.duration)
                }
            }

            VideoStatus.FOURTH_SCREEN -> {
                binding.apply {
                    // Reuses the first screen's container, with the name line replaced by the
                    // follow text.
                    tvName.text = getString(R.string.follow)
                    containerLookAheadThird.isVisible = false
                    containerFirstUser.isVisible = true
                    updateScript(
                        viewModel.scriptsLD.value?.part4!!,
                        VideoStatus.FOURTH_SCREEN.duration
                    )
                    goto(VideoStatus.FIFTH_SCREEN, VideoStatus.FOURTH_SCREEN.duration)
                }
            }

            VideoStatus.FIFTH_SCREEN -> {
                binding.apply {
                    ivLogo.load(R.drawable.ic_torsatro_logo)
                    containerFirstUser.isVisible = false
                    containerEnd.isVisible = true
                    // The last screen has no script part, so only the end container stays over the
                    // video.
                    composeViewOverlay.isVisible = false
                    goto(VideoStatus.FINISH, VideoStatus.FIFTH_SCREEN.duration)
                }
            }

            VideoStatus.FINISH -> {
                // Ends the snapshot; the listener's onVideoTaken then opens the preview and
                // finishes this activity.
                binding.camera.stopVideo()
                isBackEnabled = true
                showToolbar(true)
                Toast.makeText(
                    this,
                    "Saving...",
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> {

            }
        }

    }

    /**
     * Runs the next screen after a delay. The state change happens on the timer's own thread and
     * the view work on the UI thread. Each call creates a new Timer.
     */
    fun goto(destination: VideoStatus, after: Long) {
        Timer().schedule(timerTask {
            currentScreen = destination
            runOnUiThread {
                updateThings()
            }
        }, after)
    }

    private fun setListeners() {
        binding.include2.btnBack.setOnClickListener {
            AnalyticsType.WR_BACK.log()
            onBackPressed()
        }
    }

    /**
     * Rejected in video mode or while a picture is in progress; it records captureTime so
     * onPictureTaken can report the delay.
     */
    private fun capturePicture() {
        if (binding.camera.mode == Mode.VIDEO) {
            message("Can't take HQ pictures while in VIDEO mode.", false)
            return
        }
        if (binding.camera.isTakingPicture) return
        captureTime = System.currentTimeMillis()
        binding.camera.takePicture()
    }

    private fun capturePictureSnapshot() {
        if (binding.camera.isTakingPicture) return
        // Picture snapshots need the GL surface preview; other previews return without a message.
        if (binding.camera.preview != Preview.GL_SURFACE) {
            return
        }
        captureTime = System.currentTimeMillis()
        binding.camera.takePictureSnapshot()
    }

    private fun captureVideo() {
        if (binding.camera.mode == Mode.PICTURE) {
            message("Can't record HQ videos while in PICTURE mode.", false)
            return
        }
        // Does nothing while a picture or video is in progress.
        if (binding.camera.isTakingPicture || binding.camera.isTakingVideo) return
        message("Recording for 5 seconds...", true)
        binding.camera.takeVideo(File(filesDir, "video.mp4"), 5000)
    }

    /**
     * Needs the GL surface preview and no video in progress, and stops after 15000 ms.
     */
    private fun captureVideoSnapshot() {
        if (binding.camera.isTakingVideo) {
            message("Already taking video.", false)
            return
        }
        if (binding.camera.preview != Preview.GL_SURFACE) {
            message("Video snapshots are only allowed with the GL_SURFACE preview.", true)
            return
        }
        message("Recording snapshot for 5 seconds...", true)
        binding.camera.takeVideoSnapshot(File(filesDir, "video.mp4"), 15000)
    }


    private fun changeCurrentFilter() {
        if (binding.camera.preview != Preview.GL_SURFACE) {
            message("Filters are supported only when preview is Preview.GL_SURFACE.", true)
            return
        }
        // Cycles through the filters. Example: with n filters, index n-1 goes back to 0.
        currentFilter = if (currentFilter < allFilters.size - 1) {
            currentFilter + 1
        } else {
            0
        }
        val filter = allFilters[currentFilter]
        message(filter.toString(), false)
        binding.camera.filter = filter.newInstance()
    }

    /**
     * Applies an option picked in OptionView to the camera. It returns false when width or height
     * is set to anything but WRAP_CONTENT while the preview is a SurfaceView.
     */
    override fun <T : Any> onValueChanged(option: Option<T>, value: T, name: String): Boolean {
        if (option is Option.Width || option is Option.Height) {
            val preview: Preview = binding.camera.preview
            // Width and height options carry Int values, so the cast holds for them.
            val wrapContent = value as Int == ViewGroup.LayoutParams.WRAP_CONTENT
            if (preview == Preview.SURFACE && !wrapContent) {
                message(
                    "The SurfaceView preview does not support width or height changes. "
                            + "The view will act as WRAP_CONTENT by default.", true
                )
                return false
            }
        }
        option.set(binding.camera, value)
        return true
    }

    override fun onBackPressed() {
        if (isBackEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * Important messages log a warning and show a long toast; others log at info level and show a
     * short toast.
     */
    private fun message(content: String, important: Boolean) {
        if (important) {
            LOG.w(content)
            Toast.makeText(this, content, Toast.LENGTH_LONG).show()
        } else {
            LOG.i(content)
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
        }
    }

    private inner class Listener : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            message("Got CameraException #" + exception.reason, true)
        }

        override fun onCameraOpened(options: CameraOptions) {
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // A picture taken during recording only reports its size and opens nothing.
            if (binding.camera.isTakingVideo) {
                message("Captured while taking video. Size=" + result.size, false)
                return
            }

            val currentTimeMillis = System.currentTimeMillis()
            // No capture time was recorded for this picture
            if (captureTime == 0L) captureTime = currentTimeMillis - 300
            LOG.w("onPictureTaken called! Launching activity. Delay:", currentTimeMillis - captureTime)
            // The result is handed over in a static holder rather than in the Intent.
            PicturePreviewActivity.setPictureResult(result)
            val intent = Intent(this@ActivityVideoRepBasic, PicturePreviewActivity::class.java)
            intent.putExtra(
                "delay",
                currentTimeMillis - captureTime
            )
            startActivity(intent)
            // Reset so the next picture without a recorded start takes the fallback above.
            captureTime = 0
            LOG.w("onPictureTaken called! Launched activity.")
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            LOG.w("onVideoTaken called! Launching activity.")
            // Passed through a static field, then this screen closes so back navigation does not
            // return to a spent recorder.
            VideoPreviewActivity.videoResult = result
            val intent = Intent(this@ActivityVideoRepBasic, VideoPreviewActivity::class.java)
            startActivity(intent)
            finish()
            LOG.w("onVideoTaken called! Launched activity.")
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            LOG.w("onVideoRecordingStart!")
        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            LOG.w("onVideoRecordingEnd!")
        }

        override fun onExposureCorrectionChanged(
            newValue: Float,
            bounds: FloatArray,
            fingers: Array<PointF>?
        ) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers)
        }

        override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.onZoomChanged(newValue, bounds, fingers)
        }
    }

    /**
     * Starting-timer callback from the listener interface; starts a snapshot and moves the flow
     * state to INTRO.
     */
    override fun onStartingTimerEnd() {
        binding.apply {
            camera.takeVideoSnapshot(getOutputMediaFile(MEDIA_TYPE_VIDEO)!!)
        }
        viewModel.currentStateLD.value = VideoFlowStatus.INTRO
    }

    /**
     * Each finished progress timer advances the view model's status; count and info are not used.
     */
    override fun onProgressTimerEnd(count: Int, info: String) {
        viewModel.incrementStatus()
    }

    /** Create a File for saving an image or video  */
    fun getOutputMediaFile(type: Int): File? {
        // App-specific external Pictures directory, under a MyCameraApp subfolder.
        val mediaStorageDir = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "MyCameraApp"
        )

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory")
                return null
            }
        }

        // Create a media file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val mediaFile: File? = if (type == MEDIA_TYPE_IMAGE) {
            File(
                mediaStorageDir.path + File.separator +
                        "IMG_" + timeStamp + ".jpg"
            )
        } else if (type == MEDIA_TYPE_VIDEO) {
            File(
                mediaStorageDir.path + File.separator +
                        "VID_" + timeStamp + ".mp4"
            )
        } else {
            // Callers here apply !! to the result, so a null return throws at the call.
            null
        }
        return mediaFile
    }

    override fun onResume() {
        super.onResume()
        // The preview opens on resume and closes on pause, and the camera is released on destroy.
        binding.camera.open()
    }

    override fun onPause() {
        super.onPause()
        binding.camera.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.camera.destroy()
    }

    private fun hasCameraPermission(): Boolean {
        val granted = PackageManager.PERMISSION_GRANTED
        // True only when both CAMERA and RECORD_AUDIO are granted.
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == granted && (
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.RECORD_AUDIO
                ) == granted)
    }

    private fun hitScriptApi() {
        // Only the first cached location is used. With none cached, no script is requested and the
        // controls stay hidden.
        val detail = CacheManager.locations.firstOrNull()

        detail?.let {
            viewModel.weatherDetails = detail
            try {
                // Tonight uses the evening value of forecast day 0, and tomorrow the afternoon
                // value of day 1. Either becomes "-" when missing, and any exception leaves
                // earlier values in place.
                viewModel.tonightTemp = detail.weatherStats?.forcast?.getOrNull(0)?.intraday?.evening()
                    ?.toSetUnit()?.toString() ?: "-"
                viewModel.tomorrowTemp = detail.weatherStats?.forcast?.getOrNull(1)?.intraday?.afterNoon()
                    ?.toSetUnit()?.toString() ?: "-"
            } catch (e: Exception) {
            }
            // The script is requested in Urdu or not, to match the current language.
            viewModel.getScript(isUrdu = isUrdu())
        }
    }

    /**
     * Ignores the user's system font size. fontScale 1 and scaledDensity equal to density make sp
     * sizes match dp.
     */
    fun adjustFontScale(configuration: Configuration) {
        configuration.fontScale = 1.0.toFloat()
        val metrics: DisplayMetrics = this.resources.displayMetrics
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = configuration.fontScale * metrics.density
        baseContext.resources.updateConfiguration(configuration, metrics)
    }
}
