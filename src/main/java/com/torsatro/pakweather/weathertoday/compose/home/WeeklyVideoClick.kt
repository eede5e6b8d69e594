/*
 * Handles a tap on the weekly weather video at index i. It opens the video's YouTube link and
 * province in ActivityWebView when the network is available, then logs an analytics event named
 * after the province.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.content.Context
import com.torsatro.pakweather.weathertoday.ActivityWebView
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.models.YoutubeVideo
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils
import java.util.Locale

class WeeklyVideoClick(
    private val result: NetworkResult<List<YoutubeVideo>>,
    private val context: Context
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        // Returns without logging when the result has no data; an index past the end of the list
        // throws instead.
        val item = result.data?.get(i) ?: return

        if (NetworkUtils.isNetworkAvailable()) {
            ActivityWebView.open(
                context,
                item.province.toString(),
                item.stringYouTubeLink.toString()
            )
        }

        // The event is logged even when no network was available and nothing was opened.
        AnalyticsType.log(
            context,
            "Home_Weekly_weather_video_" + item.province?.lowercase(Locale.ROOT) + "_ww"
        )
    }
}
