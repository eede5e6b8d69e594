/*
 * Works out how ready the device is to provide a location, from the GPS state and the location
 * permissions.
 */
package com.torsatro.pakweather.weathertoday.models

import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.utils.hasLocationPermissions
import com.torsatro.pakweather.weathertoday.compose.utils.isGpsOn

enum class LocationStatus {
    PERMISSION_OFF,
    GPS_OFF,
    OUT_OF_PAKISTAN,
    FINE;

    companion object {
        /**
         * Checks GPS before permissions, so GPS_OFF wins when both are missing; OUT_OF_PAKISTAN is
         * not produced here, and Application.context must already be set.
         */
        fun findStatus(): LocationStatus {
            val context = Application.context!!
            val gpsOn = isGpsOn(context)
            val permissionsOn = hasLocationPermissions(context)
            return if (!gpsOn) GPS_OFF
            else if (!permissionsOn) PERMISSION_OFF
            else FINE
        }
    }
}
