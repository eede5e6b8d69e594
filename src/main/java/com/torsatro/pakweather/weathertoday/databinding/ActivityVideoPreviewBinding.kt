package com.torsatro.pakweather.weathertoday.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.viewbinding.ViewBinding
import com.torsatro.pakweather.weathertoday.R

/**
 * View binding for layout/activity_video_preview.xml in the shape AGP generates (AGP is not part of this
 * build): one field per view with an id, found once in [bind].
 */
class ActivityVideoPreviewBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val btnShare: ImageView,
    @JvmField val video: VideoView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideoPreviewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityVideoPreviewBinding {
            // Inflating with attachToRoot false keeps the layout's own root as the result, so bind
            // always gets it. The parent only supplies layout params.
            val root = inflater.inflate(R.layout.activity_video_preview, parent, false)
            // A null parent with attachToParent true attaches nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Throws NullPointerException naming the first id the view does not contain. */
        @JvmStatic
        fun bind(rootView: View): ActivityVideoPreviewBinding {
            // findViewById returns null for an absent id, which is turned into an error naming the
            // resource. A view of the wrong class fails with ClassCastException when it is passed
            // to the constructor.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The layout's root must be a LinearLayout; any other root throws ClassCastException
            // here.
            return ActivityVideoPreviewBinding(
                rootView as LinearLayout,
                find(R.id.btn_back),
                find(R.id.tv_title),
                find(R.id.btn_share),
                find(R.id.video),
            )
        }
    }
}
