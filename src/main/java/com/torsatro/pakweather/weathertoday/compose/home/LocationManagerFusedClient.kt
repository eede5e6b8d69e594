package com.torsatro.pakweather.weathertoday.compose.home

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in of the host's fused location provider (Google Play services) for devices and test hosts
 * without Play services, e.g. Robolectric, where the real client never answers. It answers
 * [requestLocationUpdates] with LocationCallback from Android's own [LocationManager] (GPS
 * provider), which Robolectric's ShadowLocationManager feeds; every other call goes to the real
 * client. With Play services present, [fusedLocationClient] returns the real client.
 */
class LocationManagerFusedClient(context: Context, real: FusedLocationProviderClient) : FusedLocationProviderClient by real {
    /**
     * The application context is used so the held manager does not keep an Activity alive.
     */
    private val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Maps each callback to the listener made for it, so removeLocationUpdates can unregister that
     * same listener.
     */
    private val listeners = HashMap<LocationCallback, android.location.LocationListener>()

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        // Each platform fix is wrapped as a one-location LocationResult.
        val listener = android.location.LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        return try {
            // Only intervalMillis is taken from the request. A minimum distance of 0 delivers
            // every fix, and a null looper falls back to the main looper.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, 0f, listener, looper ?: Looper.getMainLooper())
            // The listener is stored only after registration succeeded, so a failed request leaves
            // no entry behind.
            listeners[callback] = listener
            Tasks.forResult(null)
        } catch (e: SecurityException) {
            // A missing location permission surfaces as a failed Task, not as a thrown exception.
            Tasks.forException(e)
        }
    }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        // An unknown callback does nothing and still returns a successful Task.
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}

/** The real fused client where Play services is available, else [LocationManagerFusedClient]. */
fun fusedLocationClient(context: Context): FusedLocationProviderClient {
    // The real client is always created, because the wrapper delegates every other call to it.
    val real = LocationServices.getFusedLocationProviderClient(context)
    // Any exception from the availability check counts as Play services being unavailable.
    val playServices = runCatching {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }.getOrDefault(false)
    return if (playServices) real else LocationManagerFusedClient(context, real)
}
