package com.torsatro.pakweather.weathertoday.compose

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

/**
 * Navigation graph for the drawer screens, nested in the root graph.
 */
@RootNavGraph
@NavGraph
annotation class GraphNavDrawer(
    val start: Boolean = false,
)
