package com.torsatro.pakweather.weathertoday.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.torsatro.pakweather.weathertoday.R

/**
 * View binding for layout/activity_youtube_video.xml in the shape AGP generates (AGP is not part of this
 * build): one field per view with an id, found once in [bind].
 */
class ActivityYoutubeVideoBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val toolbarInc: ToolbarBinding,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityYoutubeVideoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityYoutubeVideoBinding {
            // Inflating without attaching returns the layout's own root, not the parent.
            val root = inflater.inflate(R.layout.activity_youtube_video, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Throws NullPointerException naming the first id the view does not contain. */
        @JvmStatic
        fun bind(rootView: View): ActivityYoutubeVideoBinding {
            // Looks up an id under the root and throws, naming the resource, when it is absent.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // toolbar_inc must be an included toolbar layout whose root is a FrameLayout.
            // ToolbarBinding.bind then finds its two views inside it.
            return ActivityYoutubeVideoBinding(
                rootView as FrameLayout,
                ToolbarBinding.bind(find(R.id.toolbar_inc)),
            )
        }
    }
}
