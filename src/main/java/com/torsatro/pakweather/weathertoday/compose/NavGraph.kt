/*
 * Describes one navigation graph for compose-destinations as a NavGraphSpec, and indexes its
 * destinations by route for lookup.
 */
package com.torsatro.pakweather.weathertoday.compose

import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import com.torsatro.pakweather.weathertoday.compose.destinations.TypedDestination

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {
    /**
     * If two destinations share a route, associateBy keeps only the last one in the list.
     */
    override val destinationsByRoute: Map<String, TypedDestination<*>> =
        destinations.associateBy { it.route }
}
