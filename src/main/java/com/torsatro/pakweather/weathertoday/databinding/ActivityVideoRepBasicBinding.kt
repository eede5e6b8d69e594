/*
 * Binds the views of a camera screen layout that has weather text, a toolbar include and record
 * controls. inflate creates the layout and hands its root to bind, which looks up each required id
 * once and stores the view in a field, so callers need no repeated findViewById. The nested
 * toolbar is bound through ToolbarBinding and gets its own set of fields. If any id is absent,
 * bind throws before a binding exists, so a returned binding has every field set.
 */
package com.torsatro.pakweather.weathertoday.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.otaliastudios.cameraview.CameraView
import com.torsatro.pakweather.weathertoday.R

/**
 * View binding for layout/activity_video_rep_basic.xml in the shape AGP generates (AGP is not part of this
 * build): one field per view with an id, found once in [bind].
 */
class ActivityVideoRepBasicBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val camera: CameraView,
    @JvmField val tvLocationContainer: LinearLayout,
    @JvmField val tvLocation: TextView,
    @JvmField val tvLocationSub: TextView,
    @JvmField val tvTime: TextView,
    @JvmField val containerFirstUser: LinearLayout,
    @JvmField val tvName: TextView,
    @JvmField val tvDescription: TextView,
    @JvmField val containerRnSecond: LinearLayout,
    @JvmField val ivIconRn: LottieAnimationView,
    @JvmField val tvTemperature: TextView,
    @JvmField val tvFeelsLike: TextView,
    @JvmField val tvWindSpeed: TextView,
    @JvmField val containerLookAheadThird: LinearLayout,
    @JvmField val ivIconTonight: ImageView,
    @JvmField val tvTonightTemp: TextView,
    @JvmField val ivIconTomorrow: ImageView,
    @JvmField val tvTomorrowTemp: TextView,
    @JvmField val containerEnd: FrameLayout,
    @JvmField val ivLogo: ImageView,
    @JvmField val include2: ToolbarBinding,
    @JvmField val progressCircular: ProgressBar,
    @JvmField val composeViewOverlay: LinearLayout,
    @JvmField val progressbar: ProgressBar,
    @JvmField val tvText: TextView,
    @JvmField val tvTimer: TextView,
    @JvmField val btnRecord: ImageView,
    @JvmField val btnChangeCam: ImageView,
) : ViewBinding {

    /**
     * bind casts the given view to FrameLayout, so a layout whose root is another type fails there
     * with ClassCastException.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideoRepBasicBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityVideoRepBasicBinding {
            // attachToRoot is false so that the call returns the layout root rather than parent,
            // while parent still supplies its layout params; the root is attached by hand on the
            // next line.
            val root = inflater.inflate(R.layout.activity_video_rep_basic, parent, false)
            // With a null parent, attachToParent has no effect and the root stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Throws NullPointerException naming the first id the view does not contain. */
        @JvmStatic
        fun bind(rootView: View): ActivityVideoRepBasicBinding {
            // The cast type is inferred at each call from the constructor parameter it fills, so a
            // view of the wrong class fails with ClassCastException, and a null lookup becomes a
            // NullPointerException naming the id's resource name.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The arguments follow the constructor's parameter order and find runs in that order,
            // so the first absent id is the one reported; include2 is found as a view and then
            // passed to ToolbarBinding.bind, which checks its own ids.
            return ActivityVideoRepBasicBinding(
                rootView as FrameLayout,
                find(R.id.camera),
                find(R.id.tv_location_container),
                find(R.id.tv_location),
                find(R.id.tv_location_sub),
                find(R.id.tv_time),
                find(R.id.container_first_user),
                find(R.id.tv_name),
                find(R.id.tv_description),
                find(R.id.container_rn_second),
                find(R.id.iv_icon_rn),
                find(R.id.tv_temperature),
                find(R.id.tv_feels_like),
                find(R.id.tv_wind_speed),
                find(R.id.container_look_ahead_third),
                find(R.id.iv_icon_tonight),
                find(R.id.tv_tonight_temp),
                find(R.id.iv_icon_tomorrow),
                find(R.id.tv_tomorrow_temp),
                find(R.id.container_end),
                find(R.id.iv_logo),
                ToolbarBinding.bind(find(R.id.include2)),
                find(R.id.progress_circular),
                find(R.id.compose_view_overlay),
                find(R.id.progressbar),
                find(R.id.tv_text),
                find(R.id.tv_timer),
                find(R.id.btn_record),
                find(R.id.btn_change_cam),
            )
        }
    }
}
