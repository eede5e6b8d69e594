/*
 * Gives fragments shared user feedback for BaseView: a blocking progress dialog, toasts that can
 * also finish the host activity, and showing or hiding a progress view by id. The dialog is kept
 * in progressDialog so that hideProgress can dismiss it while hiding the view. A
 * showProgressDialog call is therefore meant to be followed by hideProgress.
 */
package com.torsatro.pakweather.weathertoday.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.torsatro.pakweather.weathertoday.base.view.BaseView

abstract class BaseFragment : Fragment(), BaseView {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Holds the dialog currently on screen between showProgressDialog and hideProgress. It is null
     * until the first show call.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * A new dialog is created on every call; any earlier one is dismissed before its reference is
     * replaced.
     */
    override fun showProgressDialog(msg: String?, stringId: Int) {
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(requireContext())
        var message: String=""
        // A stringId other than -1 takes precedence over msg, and the message stays empty when
        // neither is given. For example, ("Loading", -1) shows "Loading", while ("Loading",
        // R.string.x) shows the resource text.
        if (stringId != -1) {
            message = getString(stringId)
        } else if (msg != null) {
            message = msg
        }
        progressDialog!!.setMessage(message)
        // Non-cancelable, so back presses and outside taps leave it up until hideProgress or the
        // next showProgressDialog dismisses it.
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun showProgress(toShow: Boolean) {

    }

    override fun showToast(msg: String, exitActivity: Boolean) {
        // requireContext and requireActivity throw IllegalStateException when the fragment is
        // detached, and the catch turns that into a silent no-op.
        try{
            Toast.makeText(requireContext(),msg, Toast.LENGTH_LONG).show()
            if(exitActivity)  requireActivity().finish()
        }catch (e:Exception){

        }

    }

    /**
     * Unlike the String overload, this has no catch, so calling it while detached throws.
     */
    override fun showToast(msg: Int, exitActivity: Boolean) {
        Toast.makeText(requireContext(),getString(msg), Toast.LENGTH_LONG).show()
        if(exitActivity)  requireActivity().finish()
    }




    override fun showCustomToast(msg: String, exitActivity: Boolean) {
        try {
            val toast = Toast.makeText(requireContext(), "Thank you for your valuable feedback", Toast.LENGTH_LONG)
            toast.show()
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } catch (e: Exception) {

        }


    }

    override fun showCustomToast(msg: Int, exitActivity: Boolean) {
        try {
            val toast = Toast.makeText(requireContext(), "Thank you for your valuable feedback", Toast.LENGTH_LONG)
            toast.show()
            toast.setGravity(Gravity.TOP or Gravity.LEFT, 0, 0)
        } catch (e: Exception) {

        }

    }



    override fun showProgress(viewId:Int) {
        // Throws if the view isn't created yet or no view has this id.
        requireView().findViewById<View>(viewId)!!.visibility = View.VISIBLE
    }

    override fun hideProgress(viewId:Int) {
        progressDialog?.dismiss()
        // Safe calls make this a no-op after the view is destroyed.
        view?.findViewById<View>(viewId)?.visibility = View.GONE
    }

}
