/*
 * Fetches the YouTube video list through the shared web service and returns the raw Retrofit
 * response.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.models.YoutubeVideo
import retrofit2.Response

class GetYoutubeLinksCall {
    suspend operator fun invoke(): Response<BaseResponse<List<YoutubeVideo>>> = Repository.appWebService.getYoutubeLinks()
}
