/*
 * Builds a one-line label from a weather location: its locality's city followed by a newline.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO

object CityLineFormatter : (WeatherLocationDTO) -> CharSequence {
    override fun invoke(weatherLocationDTO: WeatherLocationDTO): CharSequence {
        return "${weatherLocationDTO.locality?.city}\n"
    }
}
