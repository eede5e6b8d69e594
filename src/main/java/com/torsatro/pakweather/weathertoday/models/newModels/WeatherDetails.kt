/*
 * Turns one location's cached weather into display lists for the home screen: hourly now-cast
 * cards, daily forecast cards, rain/snow timelines and a distance label. Every list builder reads
 * the nullable weatherStats and yields empty output when it or its lists are absent. The two cast
 * builders take a hasAccess flag; without it they map only a short preview of entries and turn the
 * remaining entries into WeatherCast.Lock placeholders that keep only a time or day label.
 */
package com.torsatro.pakweather.weathertoday.models.newModels

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.home.HomeTabs
import com.torsatro.pakweather.weathertoday.compose.home.components.RainSnowItemData
import com.torsatro.pakweather.weathertoday.compose.models.WeatherCast
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorSkyBlue
import com.torsatro.pakweather.weathertoday.dialogs.LottieUrls
import com.torsatro.pakweather.weathertoday.network.response.ForcastDTO
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import com.torsatro.pakweather.weathertoday.utills.DateUtils.formatDate
import com.torsatro.pakweather.weathertoday.utills.NumericUtils.toSingleDecimal
import java.text.DecimalFormat
import java.util.Locale

data class WeatherDetails(var miniLocation: MiniLocation = MiniLocation(),
                          var lastSync :String? = null,var miniStats: MiniStats = MiniStats() ,var weatherStats: WeatherStats? = null) {
     /**
      * Prefers the resolved locality address and falls back to the string form of reqArea when no
      * address is set.
      */
     fun requireLocationName():String{
       return  miniLocation.locality?.address?:miniLocation.reqArea.toString()
    }

    fun getNowCastList(hasAccess:Boolean) :List<WeatherCast>{
        val nowDays = weatherStats?.hourly ?: emptyList()
        // Without access only the first six hours are mapped; minOf keeps subList in range when
        // fewer than six hours exist.
        val list = if(hasAccess) nowDays else nowDays.subList(0, minOf(6, nowDays.size))
        val sanitizedList = list.map {
            WeatherCast.NowCast(DateUtils.stringToStringDate(it.time.toString(), outPattern = "h a", locale = Locale.getDefault()).toString().uppercase(),LottieUrls.getLink(it.weatherPictocode ?:0,it.dayOrNight.toString()),it.temp!!.toInt(),it.weatherPictocode ?: -1,it.dayOrNight.toString())
        }.toMutableList<WeatherCast>()
        // Example: 24 hourly entries without access give six NowCast items followed by 18 Lock
        // items labelled like "3 PM"; with access all 24 are NowCast.
        return if(hasAccess)
            sanitizedList else {
            // Hours after the free preview are shown as locked entries
            if (nowDays.size > 6) {
                // Entries from index six onward keep their formatted hour label but drop
                // temperature and icon.
                val lockedSub = nowDays.subList(6, nowDays.size)
                lockedSub.forEach {
                    sanitizedList.add(WeatherCast.Lock(DateUtils.stringToStringDate(it.time.toString(), outPattern = "h a", locale = Locale.getDefault()).toString().uppercase()))
                }
                return sanitizedList
            }
            sanitizedList
        }

    }
    /**
     * With access every forecast day is mapped; the day icon variant "D" is used whether it is day
     * or night.
     */
    fun getForeCastList(hasAccess:Boolean): List<WeatherCast> = if(hasAccess) {
            weatherStats?.forcast?.map {
                WeatherCast.ForeCast(
                    it.maxTemp?.toInt(),
                    it.minTemp?.toInt(),
                    LottieUrls.getLink(it.weatherPictocode ?: 0, "D"),
                    it.dayOfWeek?.substring(0,3)?.uppercase() ?: "",
                    it.weatherPictocode ?: -1,
                    "D")
            } ?: emptyList()
        }else{
        val sourceList = weatherStats?.forcast ?: emptyList()

        // Use a MutableList for easy additions
        var mainList = sourceList.toMutableList()
        val lockedList = mutableListOf<ForcastDTO>()

        // Without access the first two days stay visible; with a seven-day forecast that yields
        // two ForeCast items and five Lock items.
        if (sourceList.size > 2) {
            mainList = sourceList.subList(0, 2).toMutableList()
            lockedList.addAll(sourceList.subList(2, sourceList.size))
        }
        // Map main entries to ForeCast
        val result = mainList.map {
            WeatherCast.ForeCast(
                highTemp = it.maxTemp?.toInt(),
                lowTemp = it.minTemp?.toInt(),
                icon = LottieUrls.getLink(it.weatherPictocode ?: 0,"D"),
                dayOfWeek = it.dayOfWeek?.substring(0,3)?.uppercase() ?: "",
                iconId = it.weatherPictocode ?: -1,
                dayNight = "D")
        }.toMutableList<WeatherCast>()
        // Locked days keep only the upper-cased three-letter day abbreviation so the row still
        // reads in order.
        lockedList.forEach {
            result.add (WeatherCast.Lock(it.dayOfWeek?.substring(0,3)?.uppercase() ?: ""))
        }
         result
    }

/**
 * Builds a precipitation timeline from hourly data for DAILY or from the daily forecast for
 * WEEKLY, returning an empty item list when no entry has rainSnowChance set to true.
 */
fun getNextRainSnow(daily: HomeTabs): NextRainSnowViewData {
    return when(daily){
        HomeTabs.DAILY -> {
            val nextRainSnowItemModel = mutableListOf<RainSnowItemData>()
            // A single flagged hour is enough to build the full timeline; otherwise the caller
            // gets an empty list and no rows.
            val hasRainInNext12Hours = weatherStats?.hourly?.any { it.rainSnowChance == true } ?: false
            if (!hasRainInNext12Hours){ return  NextRainSnowViewData(isWeekly = false, listOf()) }

            weatherStats?.hourly?.let {
                for (index in 0..it.lastIndex){
                    val weatherModelItem = it[index]
                    // Rain is checked before snow, so an entry that passes both isRain and isSnow
                    // is drawn as rain.
                    if (weatherModelItem.rainSnowChance ?: false && weatherModelItem.isRain()){
                        // A positive prec becomes a one-decimal percent string; zero or less
                        // leaves the value blank.
                        val dataItemModel = RainSnowItemData(weatherModelItem.time?.let { it.formatDate("h a"+"") }?.uppercase().toString(), true, weatherModelItem.prec!!.let { if(it > 0f)it.toSingleDecimal()+"%" else ""
                        }, R.drawable.ic_indicator_rain, colorSkyBlue)
                        nextRainSnowItemModel.add(dataItemModel)
                    }
                    else if (weatherModelItem.rainSnowChance ?: false && weatherModelItem.isSnow()){
                        val dataItemModel = RainSnowItemData(weatherModelItem.time?.let { it.formatDate("h a"+"") }?.uppercase().toString(), true, weatherModelItem.prec!!.let { if(it > 0f)it.toSingleDecimal()+"%" else ""
                        }, R.drawable.ic_figma_snow, Color(0xFFC3CDE0))
                        nextRainSnowItemModel.add(dataItemModel)
                    } else{
                        // Hours without a flagged chance still get a row so the timeline keeps one
                        // item per hour, marked hasPrec false with icon -1.
                        val dataItemModel = RainSnowItemData(title = weatherModelItem.time?.let { it.formatDate("h a"+"") }?.uppercase().toString(), hasPrec = false, "", -1, colorSkyBlue)
                        nextRainSnowItemModel.add(dataItemModel)
                    }
                }
            }
            return NextRainSnowViewData(isWeekly = false, nextRainSnowItemModel)
        }
        HomeTabs.WEEKLY -> {
            val nextRainSnowItemModel = mutableListOf<RainSnowItemData>()
            val hasRainInNextWeek = weatherStats?.forcast?.any{it.rainSnowChance == true } ?: false
            if (!hasRainInNextWeek){ return  NextRainSnowViewData(isWeekly = true, listOf()) }
                weatherStats?.forcast?.let {
                    for (index in 0..it.lastIndex){
                        val weatherModelItem = it[index]
                        if (weatherModelItem.rainSnowChance ?: false && weatherModelItem.isRain()){
                            // Weekly rows are titled by the first letter of dayOfWeek instead of
                            // an hour label.
                            val dataItemModel = RainSnowItemData(weatherModelItem.dayOfWeek?.first().toString(), true, weatherModelItem.prec!!.let { if(it > 0f)it.toSingleDecimal()+"%" else ""
                            }, R.drawable.ic_indicator_rain, colorSkyBlue)
                            nextRainSnowItemModel.add(dataItemModel)
                        }
                        else if (weatherModelItem.rainSnowChance ?: false && weatherModelItem.isSnow()){
                            val dataItemModel = RainSnowItemData(weatherModelItem.dayOfWeek?.first().toString(), true, weatherModelItem.prec!!.let { if(it > 0f)it.toSingleDecimal()+"%" else ""
                            }, R.drawable.ic_figma_snow, Color(0xFFC3CDE0))
                            nextRainSnowItemModel.add(dataItemModel)
                        } else{
                            // Days without a flagged chance still produce a row, so the weekly row
                            // count matches the forecast size.
                            val dataItemModel = RainSnowItemData(title = weatherModelItem.dayOfWeek?.first().toString(), hasPrec = false, "", -1, colorSkyBlue)
                            nextRainSnowItemModel.add(dataItemModel)
                        }
                    }
                }
            return NextRainSnowViewData(isWeekly = true, nextRainSnowItemModel)
        }
    }
}

    /**
     * Returns an empty string when distance is null, so callers can show it without a null check.
     */
    fun distanceLabelOnly(context: Context): String {
       return miniLocation.distance?.toFloat()?.let {
            // Distances under one are treated as kilometres shown in metres; 0.45 becomes "450"
            // followed by the localized metres string.
            if (it < 1) {
                DecimalFormat("###").format(it * 1000) + " " + context.getString(R.string.meters)
            } else {
                // One or more is shown with at most two decimals, so 3.456 becomes "3.46" followed
                // by the localized kilometres string.
                DecimalFormat("##.##").format(miniLocation.distance) + " " + context.getString(R.string.km)
            }
        } ?: ""
    }
}
