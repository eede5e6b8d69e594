package com.torsatro.pakweather.weathertoday.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torsatro.pakweather.weathertoday.R

/**
 * View binding for layout/toolbar.xml in the shape AGP generates (AGP is not part of this
 * build): one field per view with an id, found once in [bind].
 */
class ToolbarBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val tvTitle: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ToolbarBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolbarBinding {
            // Inflating without attaching returns the toolbar's own root, which bind needs.
            val root = inflater.inflate(R.layout.toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Throws NullPointerException naming the first id the view does not contain. */
        @JvmStatic
        fun bind(rootView: View): ToolbarBinding {
            // An absent id throws with its resource name. Lookups start at this root, so the ids
            // must sit inside the toolbar.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // This root must be a FrameLayout. An include of this layout must keep that root type
            // for the bindings that wrap it.
            return ToolbarBinding(
                rootView as FrameLayout,
                find(R.id.btn_back),
                find(R.id.tv_title),
            )
        }
    }
}
