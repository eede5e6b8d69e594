/*
 * Holds the four strings an overlay shows: address, city, temperature and an animation link.
 * fromWeatherDetails builds one from WeatherDetails, and mockData supplies fixed sample values.
 */
package com.torsatro.pakweather.weathertoday.compose.home.components

import com.torsatro.pakweather.weathertoday.dialogs.LottieUrls
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.utills.WeatherUtils.toSetUnit

data class OverlayData(
    val address: String,
    val city: String,
    val temperature: String,
    val lottieUrl: String
) {
    companion object {
        val mockData = OverlayData(
            address = "Street 12, Block A",
            city = "Jhelum",
            temperature = "23.5",
            lottieUrl = ""
        )

        /**
         * Address and city are read through the nullable miniLocation.locality. The temperature is
         * formatted with toSetUnit, and LottieUrls.getLink picks the link from miniStats.
         */
        fun fromWeatherDetails(weatherDetails: WeatherDetails): OverlayData {
            val ml = weatherDetails.miniLocation
            return OverlayData(
                address = ml.locality?.address.toString(),
                city = ml.locality?.city.toString(),
                temperature = weatherDetails.miniStats.temp?.toSetUnit().toString(),
                lottieUrl = LottieUrls.getLink(weatherDetails.miniStats)
            )
        }
    }
}
