/*
 * Runs at process start to initialize the cache manager and Firebase, then keeps the application
 * context in a static field for code that has no Context of its own. A locale helper delegate
 * wraps the base context and reapplies the chosen locale when the configuration changes.
 */
package com.torsatro.pakweather.weathertoday.base

import android.content.Context
import android.content.res.Configuration
import com.google.firebase.FirebaseApp
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.LocaleHelperApplicationDelegate
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class Application : com.torsatro.pakweather.weathertoday.base.Hilt_Application() {

    companion object {
        /**
         * Null until onCreate finishes. AnalyticsType's default arguments dereference it with !!.
         */
        var context: Context? = null
    }

    private val localeAppDelegate: LocaleHelperApplicationDelegate = LocaleHelperApplicationDelegate()

    override fun onCreate() {
        super.onCreate()
        CacheManager.init(applicationContext)
        FirebaseApp.initializeApp(this)
        context = applicationContext
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(localeAppDelegate.attachBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localeAppDelegate.onConfigurationChanged(this)
    }

    override fun getApplicationContext(): Context {
        return LocaleHelper.onAttach(super.getApplicationContext())
    }
}
