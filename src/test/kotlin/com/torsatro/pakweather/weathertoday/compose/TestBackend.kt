package com.torsatro.pakweather.weathertoday.compose

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.torsatro.pakweather.weathertoday.network.BaseUrls
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * One backend stand-in for the whole test run, on one port, with the app's base URLs pointed at
 * it: the network layer's clients are built once and outlive a single test.
 */
object TestBackend {
    val backend: BackendStandIn by lazy {
        BackendStandIn().start().also { BaseUrls.host = it.baseUrl }
    }
}

/** Grants [permissions] before the activity starts, as a user who allowed them earlier. */
class Granted(private vararg val permissions: String) : ExternalResource() {
    override fun before() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*permissions)
    }
}

/**
 * The device's network as the host reports it: online (able to reach the internet) or not. The
 * backend stand-in is up, and the app pointed at it, before the activity starts.
 */
class Network(private val online: Boolean = true) : ExternalResource() {
    override fun before() {
        TestBackend.backend
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}
