/*
 * After a favourite location is saved, reloads the favourites, reports add-location progress as
 * successful, then raises NewLocationAdded.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.home.HomeEvent
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult

suspend fun VmHome.onFavouriteLocationSaved(){
    getFavouriteLocations()
    emit(signalAddLocProgress,NetworkResult.Success(true))
    // Application.context must be set here, because it is force-unwrapped.
    event(HomeEvent.NewLocationAdded(Application.context!!, null))
}
