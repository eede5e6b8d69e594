/*
 * Declares the feedback a screen can give: toasts from a string or resource id that may also exit
 * the activity, view visibility switches, and progress indicators.
 */
package com.torsatro.pakweather.weathertoday.base.view

interface BaseView {
    fun showToast(msg: String, exitActivity: Boolean = false)
    fun showToast(msg: Int, exitActivity: Boolean = false)
    fun showCustomToast(msg: String, exitActivity: Boolean = false)
    fun showCustomToast(msg: Int, exitActivity: Boolean = false)
    fun changeVisibility(viewId: Int, show: Boolean)
    fun showProgressDialog(msg: String? = null, stringId: Int = -1)
    fun showProgress(viewId: Int)
    fun hideProgress(viewId: Int)
    fun showProgress(toShow: Boolean)
}
