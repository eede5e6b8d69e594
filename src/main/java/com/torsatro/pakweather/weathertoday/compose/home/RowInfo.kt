/*
 * Turns a WeatherDetails into the ordered rows of a home weather screen. fromWeatherStats adds a
 * sun row first when a sunrise is present. It then adds one bar row for each parameter whose scale
 * has entries, showing the labels and colors around the segment its ratio falls in.
 * SunExpandableData.from builds a day or night arc from three time strings. The arc's progress
 * comes from the clock at call time, so the same input yields different rows later.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary
import com.torsatro.pakweather.weathertoday.compose.utils.HourMin
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.network.response.WeatherParam
import com.torsatro.pakweather.weathertoday.utills.DateUtils.formatString
import com.torsatro.pakweather.weathertoday.utills.DateUtils.toDate
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs

sealed class RowInfo {

    companion object {
        /**
         * Requires weatherStats to be non-null, or the !! throws. When sunrise is set, the
         * forecast list also needs an entry, since first() throws on an empty list.
         */
        fun fromWeatherStats(
            context: Context,
            weatherDetails: WeatherDetails,
        ): List<RowInfo> {
            val dataList = mutableListOf<RowInfo>()
            val stats = weatherDetails.weatherStats!!
            val params: List<WeatherParam> = weatherDetails.weatherStats?.weatherParams ?: emptyList()
            // The sun row is added before the loop, so when present it leads the list. Its arc
            // ends at the first forecast's sunrise.
            if (stats.sunrise != null) {
                dataList.add(
                    SunExpandableData.from(
                        stats.sunrise.toString(), stats.sunset.toString(),
                        stats.forcast.first().sunrise.toString(),
                    ))
            }
            params.forEachIndexed { index, param ->
                //colorized segmented bar for current Row
                val scaleSize = param.scale?.size ?: 0
                if (scaleSize == 0) return@forEachIndexed
                // This divides by the number of scale entries. A null or empty scale has no
                // segments, so that parameter is skipped above. Example: 3 entries give a range of
                // 33 per segment.
                val scaleRange = 100 / scaleSize // Calculate the range of each scale segment
                val progress = param.ratio ?: 0// Directly set the progress
                val segmentIndex = progress / scaleRange
                // With 3 entries, a ratio of 50 gives segment 1, while 99 or 100 give 3, past the
                // last index, so it is moved back to 2.
                val nextIndex = if (segmentIndex == scaleSize) segmentIndex - 1 else segmentIndex
                val shownIndexes = getMiddleIndexes(param.scale?.size ?: 0, nextIndex)

                val subData = mutableListOf<RowSubData>()
                val colorList = mutableListOf<Color>()

                shownIndexes.forEach { shownIndex ->
                    val title = param.scale?.getOrNull(shownIndex) ?: ""
                    // Every shown label gets the fixed share 33, whatever the number of shown
                    // indexes.
                    subData.add(RowSubData(title, 33f))
                    // Each shown index needs an entry in colorCode that parseColor accepts, or
                    // this throws.
                    colorList.add(Color(android.graphics.Color.parseColor(param.colorCode[shownIndex])))
                }

                // The analytics key swaps spaces for underscores, so "Wind Speed" becomes
                // "Home_Wind_Speed_ww"; a null value shows as "--".
                dataList.add(
                    RowInfo.RowData(
                        title = param.title ?: "Error",
                        value = "${param.value ?: "--"} ${param.unit}",
                        body = param.text.toString(),
                        iconUrl = param.icon?.app.toString(),
                        progress = param.ratio?.toFloat() ?: 0f,
                        progressColors = colorList,
                        subItems = subData,
                        analyticsType = "Home_${param.title?.replace(" ", "_")}_ww"
                    )
                )
            }
            return dataList
        }
    }

    /**
     * One parameter row whose bar colors and labels line up index by index.
     */
    data class RowData(
        val title: String,
        val value: String = "",
        val body: String = "",
        val iconUrl: String = "",
        val iconTint: Color = colorTertiary,
        val progress: Float = 0f, // Progress value between 0 and 100
        val progressColors: List<Color>,
        val subItems: List<RowSubData> = ArrayList(),
        val isHidden: Boolean = true,
        val analyticsType: String? = null

    ) : RowInfo()

    /**
     * The icon fields stay -1 unless from sets them; startTime and endTime hold the two ends of
     * the current arc.
     */
    data class SunExpandableData(
        val titleId: Int = R.string.txt_sunset,
        val startTime: String = "",
        val endTime: String = "",
        val sunIcon: Int = -1,
        val startIcon: Int = -1,
        val endIcon: Int = -1,
        val dayProgress: Float = 0.0f,
        val isHidden: Boolean = true,
        val isDay: Boolean = true
    ) : RowInfo() {
        companion object {
            fun from(
                startDateString: String,
                endDateString: String,
                nextMorningDateString: String
            ): SunExpandableData {

                // Each string must parse with toDate, otherwise the !! throws.
                val sunriseDate = startDateString.toDate()!!
                val sunsetDate = endDateString.toDate()!!
                val nextMorningDate = nextMorningDateString.toDate()!!
                val currentDate = Calendar.getInstance().time
                val dateStart = HourMin.fromDate(sunriseDate)
                val dateEnd = HourMin.fromDate(sunsetDate)
                val nextMorningDateStart = HourMin.fromDate(nextMorningDate)
                val currentTime = HourMin.current()
                val totalDay = dateEnd.toMinutes() - dateStart.toMinutes()
                // The night arc crosses midnight, so a full day is added to the next sunrise:
                // sunset 1080 and next sunrise 360 give 360 + 1440 - 1080 = 720.
                val totalNight = (nextMorningDateStart.toMinutes()+24*60) - dateEnd.toMinutes()
                // Both bounds are strict, so the exact sunrise or sunset minute counts as night.
                val isDay =
                    currentTime.toMinutes() > dateStart.toMinutes() && currentTime.toMinutes() < dateEnd.toMinutes()
                val (hA, hX) = if (isDay) {
                    (currentTime.toMinutes() - dateStart.toMinutes()).toFloat() to totalDay.toFloat()
                } else {
                    // Hours 13 to 23 are still before midnight. Earlier hours get a day added to
                    // match the shifted sunrise, so hour 2 gives 120 + 1440 - 1080 = 480, and 480
                    // / 720 is about 0.67.
                    val curTimeValue =
                        if (currentTime.hours in 13..23) currentTime.toMinutes() else currentTime.toMinutes() + 24 * 60
                    (curTimeValue - dateEnd.toMinutes()).toFloat() to totalNight.toFloat()
                }
                val dayProgress = hA / hX
                // Uses a 12-hour clock with an AM or PM marker, uppercased below; a null result
                // shows as "date error".
                var formattedSunrise = sunriseDate.formatString("hh:mm a")
                var formattedSunset = sunsetDate.formatString("hh:mm a")
                val formattedNextMorningSunrise = nextMorningDate.formatString("hh:mm a")

                // By day the arc runs sunrise to sunset and the title names sunset; by night it
                // runs sunset to next sunrise and names sunrise.
                return SunExpandableData(
                    titleId = if (isDay) R.string.txt_sunset else R.string.txt_sunrise,
                    startTime = if (isDay) formattedSunrise?.uppercase() ?: "date error" else formattedSunset?.uppercase()
                        ?: "date error",
                    endTime = if (isDay) formattedSunset?.uppercase() ?: "date error" else formattedNextMorningSunrise?.uppercase()
                        ?: "date error",
                    sunIcon = R.drawable.ic_indicator_sun,
                    startIcon = if (isDay) R.drawable.ic_figma_sunrise else R.drawable.ic_figma_sunset,
                    endIcon = if (isDay) R.drawable.ic_figma_sunset else R.drawable.ic_figma_sunrise,
                    dayProgress = abs(dayProgress),
                    isDay = isDay
                )

            }
        }
    }
}
