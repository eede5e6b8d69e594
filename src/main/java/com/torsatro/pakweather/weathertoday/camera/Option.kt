package com.torsatro.pakweather.weathertoday.camera

import com.otaliastudios.cameraview.CameraView

/**
 * A camera setting that a camera screen can change at run time and apply to its [CameraView]
 * (the size options of the cameraview demo's option list).
 */
abstract class Option<T : Any>(val name: String) {

    /**
     * Applies the value to the view immediately.
     */
    abstract fun set(view: CameraView, value: T)

    /** The view's layout width, e.g. MATCH_PARENT or WRAP_CONTENT. */
    class Width : Option<Int>("Width") {
        override fun set(view: CameraView, value: Int) {
            // Reassigning layoutParams, rather than only mutating them, makes the view lay itself
            // out again. The view must already have layout params.
            view.layoutParams = view.layoutParams.apply { width = value }
        }
    }

    /** The view's layout height, e.g. MATCH_PARENT or WRAP_CONTENT. */
    class Height : Option<Int>("Height") {
        override fun set(view: CameraView, value: Int) {
            view.layoutParams = view.layoutParams.apply { height = value }
        }
    }
}
