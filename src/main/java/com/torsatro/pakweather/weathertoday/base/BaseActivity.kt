/*
 * Base for activities. A subclass passes its view binding inflate function, and onCreate applies
 * the locale delegate, inflates the binding and sets it as content, then calls the initViewModel
 * and observeData hooks in that order. It implements BaseView with toasts, a lazily created
 * ProgressDialog, and show or hide helpers that toggle views found by id in the binding's root.
 * Context creation, the AppCompat delegate and the onCreate, onResume and onPause callbacks all go
 * through the LocaleHelper library.
 */
package com.torsatro.pakweather.weathertoday.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.base.view.BaseView
import com.torsatro.pakweather.weathertoday.utills.Extensions
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegate
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegateImpl
import java.util.Locale

abstract class BaseActivity<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) :
    AppCompatActivity(), BaseView {

    private val localeDelegate: LocaleHelperActivityDelegate = LocaleHelperActivityDelegateImpl()


    /**
     * Backs binding. Reading binding before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private var bindingValue: B? = null

    var binding: B
        get() = bindingValue ?: throw UninitializedPropertyAccessException("binding")
        set(value) {
            bindingValue = value
        }

    /**
     * Built on first use. hideProgress dismisses it as well, so calling hideProgress creates the
     * dialog if none exists yet.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this)
    }

    override fun showProgressDialog(msg: String?, stringId: Int) {

        // A resource id other than -1 takes precedence over msg. With -1, msg is shown, and a null
        // msg with -1 shows an empty message. The back key cannot cancel the dialog, so
        // hideProgress must be called to close it.
        progressDialog.setMessage(if (stringId != -1) getString(stringId) else msg ?: "")
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localeDelegate.onCreate(this);
        // The binding must exist before setContentView and before the hooks below, which may reach
        // views through it.
        binding = bindingFactory(layoutInflater);
        setContentView(binding.root)

        initViewModel()
        observeData()
    }

    open fun initViewModel() {}
    open fun observeData() {}

    /**
     * replace removes whatever fragment is already in the container. commit() schedules the
     * change, and it throws if the activity's state has already been saved.
     */
    open fun addFragmentWithAnimation(fragment: Fragment, layoutId: Int) {
        supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_in_left,  // enter
                R.anim.slide_out_right // exit
            )
            .replace(layoutId, fragment)
            .commit()
    }

    open fun addFragment(fragment: Fragment, layoutId: Int) {
        supportFragmentManager
            .beginTransaction()
            .replace(layoutId, fragment)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun showProgress(toShow: Boolean) {}
    override fun showToast(msg: String, exitActivity: Boolean) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        if (exitActivity) {
            finish()
        }
    }


    override fun showToast(msg: Int, exitActivity: Boolean) {
        Toast.makeText(this, getString(msg), Toast.LENGTH_LONG).show()
        if (exitActivity) {
            finish()
        }
    }

    override fun showCustomToast(msg: String, exitActivity: Boolean) {
        try {
            val toast = Toast.makeText(applicationContext, "Thank you for your valuable feedback", Toast.LENGTH_LONG)
            toast.show()
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }catch (ee:Exception){

        }
    }

    override fun showCustomToast(msg: Int, exitActivity: Boolean) {
        Toast.makeText(this, getString(msg), Toast.LENGTH_LONG).show()
        if (exitActivity) {
            finish()
        }
    }

    /**
     * Sets the default Locale and the layout direction together, and updates the base context's
     * resources in place. Unlike updateLocale, this does not go through localeDelegate.
     */
    fun changeLanguage(language: String) {
        val mLocale = Locale(language)
        Locale.setDefault(mLocale)
        val configuration: Configuration = Configuration()
        configuration.locale = mLocale
        configuration.setLayoutDirection(mLocale)
        window.decorView.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(mLocale))
        baseContext.resources.updateConfiguration(
            configuration,
            baseContext.resources.displayMetrics
        )
    }

    open fun openActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    fun showMsg(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun gs(id: Int): String {
        val label = getString(id)
        return label
    }

    override fun showProgress(viewId: Int) {
        // The !! throws NullPointerException if the id is not in this layout.
        binding.root.findViewById<View>(viewId)!!.visibility = View.VISIBLE
    }

    /**
     * Always dismisses the dialog first. A viewId of -1 means there is no view to hide.
     */
    override fun hideProgress(viewId: Int) {
        progressDialog.dismiss()

        if (viewId == -1) {
            return
        }
        binding.root.findViewById<View>(viewId)!!.visibility = View.GONE
    }

    /**
     * Hiding uses INVISIBLE, which keeps the view's space, whereas hideProgress uses GONE.
     */
    override fun changeVisibility(viewId: Int, show: Boolean) {
        binding.root.findViewById<View>(viewId)!!.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Meant to be chained across several fields. An empty field forces false and shows the
     * required error. A filled field clears its error but keeps previousState, so one earlier
     * false stays false. Example: starting from true, an empty field and then a filled field yield
     * false and then false.
     */
    fun validateField(editText: EditText, previousState: Boolean): Boolean {
        var result = previousState
        if (editText.text.toString().isEmpty()) {
            result = false
            editText.error = getString(R.string.required)
        } else {
            editText.error = null
        }
        return result
    }

    fun str(editText: EditText): String {
        return editText.text.toString()
    }

    fun setupToolbar(title: String = "") {
    }

    /**
     * Hands AppCompat's delegate to the locale delegate and uses the one it returns.
     */
    override fun getDelegate(): AppCompatDelegate {
       return localeDelegate.getAppCompatDelegate(super.getDelegate())
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(localeDelegate.attachBaseContext(newBase))
    }

    override fun onResume() {
        super.onResume()
        localeDelegate.onResumed(this)
    }

    override fun onPause() {
        super.onPause()
        localeDelegate.onPaused()
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        return LocaleHelper.onAttach(super.createConfigurationContext(overrideConfiguration))
    }

    override fun getApplicationContext(): Context {
        return localeDelegate.getApplicationContext(super.getApplicationContext());
    }


    open fun updateLocale(locale: Locale) {
        localeDelegate.setLocale(this, locale)
    }

    /**
     * Locale equality also compares country and variant, so a configuration locale of ur with a
     * country such as PK returns false.
     */
    fun isUrdu():Boolean{
        val urLocal = Locale.forLanguageTag("ur")
        if(resources.configuration.locale == urLocal){
            return true
        }
        return false
    }

    /**
     * Paired with deSelectButton: a blue tint with white text here, against a light tint with dark
     * text there.
     */
    fun selectButton(it: Button) {
        with(Extensions) { it.changeBgTint(this@BaseActivity, R.color.colorBlue) }
        it.setTextColor(resources.getColor(R.color.white))
    }

    fun deSelectButton(it: Button) {
        with(Extensions) { it.changeBgTint(this@BaseActivity, R.color.text_light) }
        it.setTextColor(resources.getColor(R.color.text_dark))
    }

    open fun getName(): String {
        return ""
    }
}
