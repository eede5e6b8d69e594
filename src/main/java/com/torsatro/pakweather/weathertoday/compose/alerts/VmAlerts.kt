/*
 * Holds the alerts screen state and a flat list of header and data rows, fetched for the cached
 * user through Repository. Read and delete actions change the list locally first, then notify the
 * server without using its reply. Each change replaces the whole list so Compose readers update.
 * screenState is derived from whether the list is empty, the last fetch outcome and the
 * connectivity events passed to onNetworkChange.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.models.Id
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.response.BaseNotification
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.network.response.WeatherNotification
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils

class VmAlerts : BaseVm() {
    /**
     * Read at construction; the !! throws if CacheManager holds no user response, so this view
     * model must be created after that response is cached.
     */
    val user: UserDto? = CacheManager.userResponse!!.user

    var screenState: ScreenState by mutableStateOf(ScreenState.Loading)
    val swipeRefreshState = SwipeRefreshState(isRefreshing = false)

    var notifsResult : MutableState<NetworkResult<Boolean>> = mutableStateOf(NetworkResult.Idle())
    var notifications : SnapshotStateList<HeaderDataItem<WeatherNotification>> = mutableStateListOf()

    /**
     * Fetches notifications and maps the outcome onto screenState; showSwipeToo turns the swipe
     * indicator on, and both callbacks turn it off.
     */
    fun getNotifications(showSwipeToo : Boolean) {
        if(showSwipeToo) swipeRefreshState.isRefreshing = true

        // An empty list shows full-screen loading; otherwise the rows stay visible and, when
        // online, any connection banner is cleared.
        if(notifications.isEmpty()) {
            notifsResult.value = NetworkResult.Loading()
            screenState = ScreenState.Loading
        } else {
            if (NetworkUtils.isNetworkAvailable(Application.context!!)) {
                screenState = ScreenState.Data(null)
            }
        }

        Repository.getNotifications(
            Id(user?._id.toString()),
            object : BaseRepository.ApiResult<List<BaseNotification>>{
                override fun onSuccess(data: List<BaseNotification>?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                    swipeRefreshState.isRefreshing = false

                    // The result replaces the list outright; null data becomes an empty list and
                    // yields NoData.
                    notifications.clear()
                    notifications.addAll(HeaderDataItem.fromBaseNotifications(data ?: arrayListOf()).toMutableList())
                    notifsResult.value = NetworkResult.Success(true)
                    screenState = if(notifications.isEmpty()) ScreenState.NoData else ScreenState.Data(null)
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    swipeRefreshState.isRefreshing = false

                    val isTimeOut = ApiError.isTimeOut(code)

                    // With no rows, a timeout code gives WeakInternet and any other error gives
                    // NoData; existing rows stay, with a WeakConnection banner only on timeout.
                    screenState = if(notifications.isEmpty())
                        if(isTimeOut) ScreenState.WeakInternet else ScreenState.NoData
                    else ScreenState.Data(if(isTimeOut) ConnectionStatus.WeakConnection() else null)
                    notifsResult.value = NetworkResult.Error(message)
                }
            }
        )
    }

    /**
     * Marks the Data row at index as read, then reports it to the server; a Header at index makes
     * the cast throw.
     */
    fun readNotification(index : Int) {
        val notifications = this.notifications
        val data = (notifications[index] as HeaderDataItem.Data)
        data.notification.read()

        // Clearing and re-adding every item records a write on the snapshot list, so readers
        // recompose although the row object is the same.
        val tmp = notifications.toMutableList()
        tmp[index] = data

        notifications.clear()
        notifications += tmp

        Repository.readNotification(
            user?._id.toString(),
            data.notification.id.toString(),
            object : BaseRepository.ApiResult<Any> {
                override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                }
            }
        )
    }

    private fun removeNotification(index : Int) {
        val notifications = this.notifications

        val tmp = notifications.toMutableList()
        tmp.removeAt(index)

        notifications.clear()
        notifications += tmp

        if(notifications.isEmpty()) screenState = ScreenState.NoData
    }

    /**
     * Deletes the Data row at index, plus its header when no row would remain under it; index must
     * be at least 1, since the item before it is read.
     */
    fun deleteNotification(index: Int) {
        val notifications = this.notifications

        // True when the next item is missing or is a Header, so no Data row follows under the same
        // header.
        val hasNoOtherNotificationBelow
                = !notifications.getOrNull(index + 1).let { it != null && it !is HeaderDataItem.Header }
        // The header above becomes orphaned when this was its only notification
        val removeHeader = notifications[index - 1] is HeaderDataItem.Header && hasNoOtherNotificationBelow
        val data = (notifications[index] as HeaderDataItem.Data)

        removeNotification(index)
        // The row goes first, so the header is still at index - 1. Example: [Header A, Data,
        // Header B, Data] with index 1 removes index 1, then index 0, leaving [Header B, Data].
        if(removeHeader)
            removeNotification(index - 1)

        Repository.deleteNotification(
            data.notification.id.toString(),
            user?._id.toString(),
            object : BaseRepository.ApiResult<Any> {
                override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                }
            }
        )
    }

    fun dismissOnlineTicker() {
        screenState = ScreenState.Data(null)
    }

    /**
     * Without rows, a lost or weak connection shows NoInternet; with rows, the status is shown as
     * a banner over the data.
     */
    fun onNetworkChange(connectionStatus: ConnectionStatus) {
        when (connectionStatus) {
            is ConnectionStatus.NoConnection -> {
                screenState = if(notifications.isEmpty()) ScreenState.NoInternet else ScreenState.Data(connectionStatus)
            }

            is ConnectionStatus.Online -> {
                // When the list is empty, getNotifications at once replaces this Online banner
                // with Loading and refetches.
                screenState = ScreenState.Data(ConnectionStatus.Online())
                if(notifications.isEmpty()) {
                    getNotifications(false)
                }
            }

            is ConnectionStatus.WeakConnection -> {
                screenState = if(notifications.isEmpty()) ScreenState.NoInternet else ScreenState.Data(connectionStatus)
            }
        }
    }
}
