/*
 * Reports whether the device's active network claims internet access.
 */
package com.torsatro.pakweather.weathertoday.utills

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.torsatro.pakweather.weathertoday.base.Application

object NetworkUtils {
    /** True when the active network can reach the internet. */
    fun isNetworkAvailable(context: Context = Application.context!!): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the result is null and the method
        // returns false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This reads only the declared capability, not whether a server actually answers.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
