/*
 * Defines the closed set of events the home screen code can raise; because the class is sealed, a
 * when over HomeEvent can cover every case without an else branch. Objects are payload-free
 * signals, while data classes carry what the handler needs, mostly an Int index, and compare by
 * value.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.content.Context
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.alerts.models.LatLng
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails

sealed class HomeEvent {
    object ClickDaily : HomeEvent()
    object ClickWeekly : HomeEvent()

    /**
     * The index values here and below are passed through as given; nothing in this file checks
     * their range.
     */
    data class ShowHideRow(val index: Int) : HomeEvent()
    data class PageSwiped(val index: Int) : HomeEvent()
    data class ClickStationInfo(val index: Int) : HomeEvent()
    data class SwipeRefresh(val index: Int) : HomeEvent()
    data class NewLocationAdded(val context: Context, val weatherDetails: WeatherDetails?) : HomeEvent()
    data class DeleteLocation(val index: Int) : HomeEvent()
    object BackPressed : HomeEvent()

    object NotInPakistan: HomeEvent()
    object DismissUpdateDialog : HomeEvent()
    /**
     * latLng defaults to null, so the event can be raised with only a LocationStatus.
     */
    data class LoadWeatherDetails(val latLng: LatLng? = null, val status: LocationStatus) : HomeEvent()
    object LocationNotAvailable : HomeEvent()
    data class UpdateLocationStatus(val locationStatus: LocationStatus) : HomeEvent()
    /**
     * This is a plain class, not a data class, so two instances with the same status are not
     * equal.
     */
    class OnConnectivityChange(val status: ConnectionStatus?) : HomeEvent()

    object BeginSignUp : HomeEvent()
    /**
     * Both analytics types default to null, and equality is by identity, as with
     * OnConnectivityChange.
     */
    class ShowLockedDialog(
        val startingEvent: AnalyticsType? = null,
        val endingEvent: AnalyticsType? = null,
    ) : HomeEvent()

    object DismissLockedDialog : HomeEvent()
    data class ChangeCard(val index: Int) : HomeEvent()

    object ShowLogoutDialog : HomeEvent()
    object DismissLogoutDialog : HomeEvent()
    object LogoutUser : HomeEvent()
    object UpdateUserAccess : HomeEvent()
    object  HeaderAPI: HomeEvent()
    /** A trigger of My Alerts (at [index] of the list) was tapped: open it for editing. */
    data class TriggerDetails(val trigger: QuickNotification, val index: Int) : HomeEvent()
}
