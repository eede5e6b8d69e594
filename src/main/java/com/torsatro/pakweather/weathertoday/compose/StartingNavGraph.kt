/*
 * Declares a Compose Destinations navigation graph that the root graph opens first.
 */
package com.torsatro.pakweather.weathertoday.compose

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@NavGraph
@Retention(AnnotationRetention.RUNTIME)
@RootNavGraph(start = true)
annotation class StartingNavGraph(val start: Boolean = false)
