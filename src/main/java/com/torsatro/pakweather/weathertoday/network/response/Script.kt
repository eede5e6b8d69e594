/*
 * Groups four SubScript parts, each defaulting to an empty SubScript.
 */
package com.torsatro.pakweather.weathertoday.network.response

data class Script(
    val part1: SubScript = SubScript(),
    val part2: SubScript = SubScript(),
    val part3: SubScript = SubScript(),
    val part4: SubScript = SubScript(),
)
