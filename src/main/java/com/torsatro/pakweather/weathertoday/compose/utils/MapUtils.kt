/*
 * Computes one representative point for a list of map coordinates.
 */
package com.torsatro.pakweather.weathertoday.compose.utils

import com.google.android.gms.maps.model.LatLng

object MapUtils {
    fun findCentralPoint(vertices: List<LatLng>): LatLng? {

        if (vertices.isEmpty())
            return null

        // With two points, the first point is returned rather than their midpoint.
        if (vertices.size < 3)
            return vertices.firstOrNull()

        var sumLat = 0.0
        var sumLng = 0.0
        for (vertex in vertices) {
            sumLat += vertex.latitude
            sumLng += vertex.longitude
        }
        // Plain average of degrees: (10,20), (20,30) and (30,40) give (20,30).
        val centerLat = sumLat / vertices.size
        val centerLng = sumLng / vertices.size
        return LatLng(centerLat, centerLng)
    }
}
