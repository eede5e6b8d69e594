package com.torsatro.pakweather.weathertoday.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.torsatro.pakweather.weathertoday.R

/**
 * View binding for layout/activity_web_view.xml in the shape AGP generates (AGP is not part of this
 * build): one field per view with an id, found once in [bind].
 */
class ActivityWebViewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val webView: WebView,
    @JvmField val progress: ProgressBar,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWebViewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityWebViewBinding {
            // Inflating without attaching returns the layout's root, which is what bind expects.
            val root = inflater.inflate(R.layout.activity_web_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Throws NullPointerException naming the first id the view does not contain. */
        @JvmStatic
        fun bind(rootView: View): ActivityWebViewBinding {
            // An absent id becomes a NullPointerException naming the resource, not a null field.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The toolbar id must point at the included layout's root, a FrameLayout that holds
            // btn_back and tv_title, because ToolbarBinding.bind requires it.
            return ActivityWebViewBinding(
                rootView as FrameLayout,
                ToolbarBinding.bind(find(R.id.toolbar)),
                find(R.id.web_view),
                find(R.id.progress),
            )
        }
    }
}
