/*
 * Asks the home view model to reload the favourite locations.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

private class ScreenLocationsRefreshFavourites(
    private val viewModel: VmHome,
) : () -> Unit {
    override fun invoke() { viewModel.getFavouriteLocations() }
}
