package com.torsatro.pakweather.weathertoday.base

import android.view.View

/**
 * Callback that fills a row view from one item, declared contravariant in T.
 */
interface GenericSimpleRecyclerBindingInterface<in T> {
    fun bindData(item:T, view:View)
}
