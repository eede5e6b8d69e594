/*
 * Builds the items of a horizontal lazy list from the home view model's weather cast list, with a
 * padding item at each end. Each NowCast becomes a daily item, each ForeCast a weekly item, and
 * each Lock a locked item whose tap sends a locked-dialog event; any other WeatherCast kind adds
 * an empty item. The list is read from the view model state each time invoke runs.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.components.DailyWeatherItem
import com.torsatro.pakweather.weathertoday.compose.components.LockedItem
import com.torsatro.pakweather.weathertoday.compose.components.WeeklyWeatherItem
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.models.WeatherCast
import com.torsatro.pakweather.weathertoday.utills.WeatherUtils.toSetUnit
import com.torsatro.pakweather.weathertoday.utills.runSuspend

class HomeWeatherRow(
    private val viewModel: VmHome
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item { HorizontalPadding.compose() }

        val forecastList = viewModel.stateHome.weatherCastList
        // The index is ignored, and no key is given, so Compose tells the items apart by their
        // position in the list.
        lazyRow.itemsIndexed(forecastList) { _, item ->
            when (item) {
                is WeatherCast.NowCast -> DailyWeatherItem(
                    dayOfWeek = item.hourOfDay.uppercase(),
                    temperature = item.temperature.toSetUnit().toString(),
                    iconId = item.iconId,
                    dayNight = item.dayNight,
                    modifier = Modifier.height(IntrinsicSize.Min)
                )

                is WeatherCast.ForeCast -> WeeklyWeatherItem(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    dayOfWeek = item.dayOfWeek,
                    icon = item.icon,
                    iconId = item.iconId,
                    dayNight = item.dayNight,
                    highTemperature = item.highTemp?.toSetUnit().toString(),
                    lowTemperature = item.lowTemp?.toSetUnit().toString()
                )

                is WeatherCast.Lock -> LockedItem(
                    date = item.date,
                    onClick = {
                        runSuspend {
                            // The analytics type comes from the list's first entry, not from the
                            // tapped lock: a ForeCast first picks the weekly type, anything else
                            // the hourly one, and an empty list sends no event.
                            viewModel.stateHome.weatherCastList.firstOrNull()?.let { model ->
                                if(model is WeatherCast.ForeCast){
                                    viewModel.event(HomeEvent.ShowLockedDialog(AnalyticsType.HOME_WEEKLY_LOCKED))
                                }else{
                                    viewModel.event(HomeEvent.ShowLockedDialog(AnalyticsType.HOME_HOURLY_LOCKED))
                                }
                            }
                        }

                    }
                )

                else -> {}
            }
        }
        // This closing padding item matches the one added before the forecast items.
        lazyRow.item { HorizontalPadding.compose() }
    }
}
