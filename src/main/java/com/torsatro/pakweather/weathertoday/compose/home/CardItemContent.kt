/*
 * Renders one home pager page from the view model's card list at the given position, as a weather
 * card or an add-location card depending on the card's type. The weather card's first measured
 * height goes into the shared cardHeight state. Its callbacks just set dialog flags owned by the
 * caller.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.components.CardData
import com.torsatro.pakweather.weathertoday.compose.components.CardWeatherNew
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLocationsDestination
import com.torsatro.pakweather.weathertoday.compose.utils.toDp
import com.torsatro.pakweather.weathertoday.models.LocationStatus

class CardItemContent(
    val viewModel: VmHome,
    val dialogWeatherPoint: MutableState<Boolean>,
    val context: Context,
    val cardHeight: MutableState<Float>,
    val dialogLocationSituation: MutableState<Boolean>
) {

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(pos: Int) {
        // pos must be a valid index into stateHome.cards; a card of any other type renders
        // nothing.
        val data = viewModel.stateHome.cards[pos]

        if (data is CardData.CardWeatherNewData)
        {
            val modifier= Modifier
                .padding(horizontal = 24.dp)
                .onGloballyPositioned {
                    // Captures the height once. After the first layout writes a nonzero value,
                    // later positioning callbacks leave it unchanged.
                    if (cardHeight.value == 0f) {
                        cardHeight.value = it.size.height.toDp(context)
                    }
                }

            // Refresh sets the location dialog flag to true when locationStatus is anything but
            // FINE, and to false when it is FINE.
            CardWeatherNew(
                modifier,
                data,
                clickWeatherPoint = { dialogWeatherPoint.value = true },
                refresh = {
                    dialogLocationSituation.value =
                        viewModel.locationStatus != LocationStatus.FINE
                }
            )
        }
        else if(data== CardData.AddNewLocation)
        {
            CardAddLocation(
                Modifier
                    .padding(horizontal = 24.dp)
                    .height(322.dp)
            ) {
                // When vanillaNav is null, the click only logs the analytics event.
                viewModel.vanillaNav?.navigate(ScreenLocationsDestination.route)
                AnalyticsType.CARD_ADD_LOCATION.log()
            }
        }
    }
}
