/*
 * Holds the display values for one location weather card and builds them from a WeatherDetails
 * record. Temperatures pass through toSetUnit. The unit letter comes from the global settings and
 * the animation link from the stats, so a card reflects the settings at the moment it is built.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.dialogs.LottieUrls
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.utills.WeatherUtils.toSetUnit

data class LocationItemData(
    val cityName: String?,
    val townName: String?,
    val condition: String,
    val temperature: String?,
    val high: String,
    val low: String,
    val tempUnit: String = "C",
    val lottieAnimation: String,
    val iconId: Int,
    val dayNight: String
) {
    companion object {
        /**
         * Fixed sample for previews. High and low are empty, and the animation link is built from
         * the same icon id 29 and day flag "D" stored on the card.
         */
        val mockData = LocationItemData(
            cityName = "Street 32, G-13/2",
            townName = "Islamabad",
            condition = "Rain",
            temperature = "35",
            high = "",
            low = "",
            lottieAnimation = LottieUrls.getLink(29, "D"),
            iconId = 29,
            dayNight = "D"
        )

        /**
         * Null handling differs by field. A missing temperature stays null, but a missing high or
         * low becomes the text "null", because toString is called on the nullable result. A
         * missing icon id becomes -1.
         */
        fun fromWeatherDetails(data: WeatherDetails): LocationItemData {
            // tempUnit is read from Constants.settings at call time, so cards built before a unit
            // change keep the old letter.
            return LocationItemData(
                cityName = data.miniLocation.locality?.address,
                townName = data.miniLocation.locality?.city,
                condition = data.miniStats.weatherCondition.toString(),
                temperature = data.miniStats.temp?.toSetUnit()?.toString(),
                high = data.miniStats.maxTemp?.toSetUnit().toString(),
                low = data.miniStats.minTemp?.toSetUnit().toString(),
                tempUnit = if (Constants.settings.isUnitCelcius) "C" else "F",
                lottieAnimation = LottieUrls.getLink(data.miniStats),
                iconId = data.miniStats.iconId ?: -1,
                dayNight = data.miniStats.dayOrNight.toString()
            )
        }
    }
}
