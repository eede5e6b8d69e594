package com.torsatro.pakweather.weathertoday.camera

/**
 * Where a camera option's new value is reported; the camera screen implements [Callback].
 */
object OptionView {
    /**
     * The object holds no state; it only scopes Callback.
     */
    interface Callback {
        /**
         * Returns false when the value could not be applied to the camera.
         */
        fun <T : Any> onValueChanged(option: Option<T>, value: T, name: String): Boolean
    }
}
