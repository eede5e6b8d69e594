/*
 * Reports whether device location is on, whether the GPS provider is enabled and whether either
 * location permission is held, and asks Play services to check the settings needed for a
 * high-accuracy request. The settings check reports back through the caller's two listeners. A
 * null success response means the system resolution dialog was launched, and its outcome arrives
 * in the Activity's result callback under the fixed request code.
 */
package com.torsatro.pakweather.weathertoday.compose.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Returns true when location is switched off as a whole, whatever the individual providers report.
 */
fun isLocationDisabled(ctx: Context): Boolean {
    val service = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return !LocationManagerCompat.isLocationEnabled(service)
}

/**
 * Checks only the GPS provider, so it can return false while location is on through network
 * positioning.
 */
fun isGpsOn(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun hasLocationPermissions(context: Context): Boolean {
    val coarsePermissionCheck = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    val finePermissionCheck = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Either grant is enough, so holding only approximate (coarse) location counts as permitted.
    return coarsePermissionCheck == PackageManager.PERMISSION_GRANTED ||
            finePermissionCheck == PackageManager.PERMISSION_GRANTED
}

fun enableLocationSettings(
    context: Context,
    successListener: OnSuccessListener<LocationSettingsResponse>,
    failureListener: OnFailureListener
) {

    // This request only describes the settings to check: one-second updates at high accuracy. No
    // location updates are started here.
    val locationRequest = LocationRequest.create()
        .setInterval(1000)
        .setFastestInterval(1000)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

    val locationSettingsRequestBuilder =
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

    val settingsClient = LocationServices.getSettingsClient(context)
    val task = settingsClient.checkLocationSettings(locationSettingsRequestBuilder.build())

    // The success listener can therefore receive either a real response or null.
    task.addOnSuccessListener(successListener).addOnFailureListener { exception ->
        if (exception is ResolvableApiException) {
            try {
                // A context that is not an Activity makes this cast fail, and the generic catch
                // below turns that into a failure report carrying the original exception.
                exception.startResolutionForResult(context as Activity, 0x1ED)
                // Pass null to indicate that the resolution dialog has been started
                successListener.onSuccess(null)
            } catch (sendIntentException: IntentSender.SendIntentException) {
                failureListener.onFailure(exception)
            } catch (e: Exception) {
                failureListener.onFailure(exception)
            }
        } else {
            // Failures that cannot be resolved go straight to the failure listener.
            failureListener.onFailure(exception)
        }
    }

}
