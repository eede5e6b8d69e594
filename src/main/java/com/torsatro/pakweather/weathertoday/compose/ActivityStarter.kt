/*
 * Hosts the app's navigation in Compose once a start route is known, and relays locale and
 * lifecycle events to a locale helper. Creating the activity starts VmStarter, and composition
 * waits on its loading flag; only then is the route read, adjusted for location permissions and
 * handed to the nav host. An activity-scoped VmHome is registered as a nav dependency so every
 * destination shares one instance. A quick notification in the launch intent or a later intent
 * opens ActivityNotificationAlert, but a restored instance does not reopen it.
 */
package com.torsatro.pakweather.weathertoday.compose

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.dependency
import com.torsatro.pakweather.weathertoday.ActivityNotificationAlert
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNavDrawerDestination
import com.torsatro.pakweather.weathertoday.compose.splash.VmStarter
import com.torsatro.pakweather.weathertoday.compose.ui.theme.WeatherWalaTheme
import com.torsatro.pakweather.weathertoday.utills.DependencyContainer
import com.torsatro.pakweather.weathertoday.utills.activityViewModel
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegate
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegateImpl

/**
 * The launcher activity: hosts [NavGraphs.root]. The window's starting theme stands as the splash
 * until [VmStarter] has a user (or an error) and so a start route; the screens then get this
 * activity's [DependencyContainer] and the activity-scoped [VmHome] that the destinations require.
 * A quick notification tapped in the system tray arrives as the extra "data" and is handed to
 * [ActivityNotificationAlert].
 */
class ActivityStarter : AppCompatActivity() {

    /**
     * This one instance is fed every hook the activity overrides below, from attachBaseContext
     * before onCreate through onResume and onPause, so the helper sees the whole lifecycle.
     */
    private val localeDelegate: LocaleHelperActivityDelegate = LocaleHelperActivityDelegateImpl()

    /** Created here first, so the screens that look it up in this activity's store share it. */
    private val vmStarter: VmStarter by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localeDelegate.onCreate(this)
        // A restored activity, for example after rotation, has a saved state, so the notification
        // that launched it is not opened a second time.
        if (savedInstanceState == null) forwardQuickNotification(intent)
        // It is built once per onCreate and provided to the composition below, so a recreated
        // activity gets a new container.
        val dependencyContainer = DependencyContainer(this)
        setContent {
            WeatherWalaTheme {
                // Nothing inside the theme composes while this is true, so the nav host and its
                // start route are built only after VmStarter has settled the route.
                val isLoading by vmStarter.isLoading.collectAsState()
                if (!isLoading) {
                    CompositionLocalProvider(LocalDependencyContainer provides dependencyContainer) {
                        // It is resolved from the activity's view-model store, so it is the
                        // instance a caller gets through ViewModelProvider on this activity.
                        val vmHome = activityViewModel<VmHome>()
                        // dependency(vmHome) lets destinations that declare a VmHome parameter
                        // receive this instance instead of creating their own.
                        DestinationsNavHost(
                            navGraph = NavGraphs.root,
                            startRoute = remember { startRoute() },
                            dependenciesContainerBuilder = { dependency(vmHome) }
                        )
                    }
                }
            }
        }
    }

    /**
     * VmStarter's route, except that a user without the location permissions first meets the
     * root graph's own start, the enable-location screen, which goes on to the nav drawer once
     * both are granted. Chosen once: a permission taken away later is the home screen's to handle.
     */
    private fun startRoute() = vmStarter.startRoute.value.let { route ->
        val located = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        // A null route, as when VmStarter failed, falls back to the graph's start. The nav drawer
        // without both location grants does the same. Any other route is kept whether or not
        // location is granted.
        if (route == null || (route == ScreenNavDrawerDestination && !located)) NavGraphs.root.startRoute else route
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This covers a notification tapped while the activity already exists: the new intent is
        // forwarded just as onCreate forwards the launch intent.
        forwardQuickNotification(intent)
    }

    private fun forwardQuickNotification(intent: Intent?) {
        // An intent without a parcelable under "data" does nothing. This is the same key the
        // messaging service puts the quick notification under.
        intent?.getParcelableExtra<QuickNotification>("data")?.let { ActivityNotificationAlert.open(this, it) }
    }

    /**
     * AppCompat's own delegate is wrapped, so the helper can apply the chosen locale to views and
     * resources that AppCompat creates.
     */
    override fun getDelegate(): AppCompatDelegate = localeDelegate.getAppCompatDelegate(super.getDelegate())

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so the locale-adjusted context is in place before any
        // resource or layout is read.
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

    /**
     * Contexts derived from this activity with a configuration override pass through LocaleHelper
     * too, so they do not lose the chosen locale.
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context =
        LocaleHelper.onAttach(super.createConfigurationContext(overrideConfiguration))

    /**
     * Code that asks this activity for the application context gets the helper's version rather
     * than the plain one.
     */
    override fun getApplicationContext(): Context = localeDelegate.getApplicationContext(super.getApplicationContext())
}
