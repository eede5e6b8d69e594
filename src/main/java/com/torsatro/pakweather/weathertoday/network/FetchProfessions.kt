package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.models.Profession
import retrofit2.Response

/**
 * Requests the list of professions from the app web service.
 */
suspend fun BaseRepository.fetchProfessions(): Response<BaseResponse<List<Profession>>> {
    // The caller checks the status code, so this returns the raw response without inspecting it.
    return Repository.appWebService.getProfessions()
}
