/*
 * Searches for places near the cached location through Repository.getPlaces. Results come back in
 * one of two ways: getData posts a PlacesResult to the data LiveData, and getPlaces hands the list
 * to a PlaceResult callback.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.lifecycle.MutableLiveData
import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResult
import com.torsatro.pakweather.weathertoday.compose.models.PlaceSearchResponse
import com.torsatro.pakweather.weathertoday.models.LocationX
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.utills.CacheManager

class VmLocationPicker: BaseVm() {
    /**
     * Read once when the view model is built, so every search uses this snapshot as its centre.
     */
    val location: LocationX = CacheManager.location

    /** Last place search outcome for DialogLocationPicker; null until the first search ends. */
    val data = MutableLiveData<PlacesResult?>()

    /**
     * Same search as getPlaces, but the outcome, including a failure, is posted to data.
     */
    fun getData(request: PlaceRequest) {
        // Coordinates are narrowed to Float because the repository call takes them that way.
        Repository.getPlaces(request.searchText, location.lat.toFloat(), location.long.toFloat(), object :
            BaseRepository.ApiResult<PlaceSearchResponse> {
            override fun onError(message: String, code: Int) {
                super.onError(message, code)
                data.value = PlacesResult(STATUS.ERROR, null)
            }

            override fun onSuccess(data: PlaceSearchResponse?, message: String?, success: Boolean?) {
                super.onSuccess(data, message, success)
                // The qualifier is needed because the callback parameter also named data shadows
                // the LiveData property.
                this@VmLocationPicker.data.value = PlacesResult(STATUS.SUCCESS, data?.response)
            }
        })
    }

    fun getPlaces(query: String,result: PlaceResult) {
        Repository.getPlaces(query,location.lat.toFloat(), location.long.toFloat(), object :
            BaseRepository.ApiResult<PlaceSearchResponse> {
            // Failures reach only the base handler, so the result callback is never invoked on
            // error.
            override fun onError(message: String, code: Int) {
                super.onError(message, code)
            }

            override fun onSuccess(data: PlaceSearchResponse?, message: String?, success: Boolean?) {
                super.onSuccess(data, message, success)
                // A null response turns into an empty list, so the callback always receives a
                // non-null list.
                result.onResult(data?.response ?: emptyList())
            }
        })
    }
}

/** A place search typed in DialogLocationPicker. */
data class PlaceRequest(val searchText: String)

/**
 * Marks whether a PlacesResult holds search data (SUCCESS) or an error with null data (ERROR).
 */
enum class STATUS { SUCCESS, ERROR }

/** Outcome of VmLocationPicker.getData: the places on SUCCESS, null data on ERROR. */
data class PlacesResult(val status: STATUS, val data: List<PlaceResponse>?)
