/*
 * Shows the user's weather alerts as a pull-to-refresh list, grouped under date headers, with
 * delete and open actions on each entry. The screen reads everything from the VmAlerts view model:
 * its screenState picks what is drawn under the toolbar, and its notifications list feeds the
 * rows. User actions, network changes and lifecycle resumes are all forwarded back to the view
 * model, which updates that state and so triggers recomposition. A small piece of local state
 * holds the row index waiting for delete confirmation, and a dialog is drawn whenever it is set.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.components.ProgressUi
import com.torsatro.pakweather.weathertoday.compose.dashboard.locations.DialogDeleteConfirmation
import com.torsatro.pakweather.weathertoday.compose.notification.ActivityViewNotification
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.compose.widgets.DividerText
import com.torsatro.pakweather.weathertoday.compose.widgets.NetworkListener
import com.torsatro.pakweather.weathertoday.compose.widgets.NoInternetView
import com.torsatro.pakweather.weathertoday.compose.widgets.NotificationItem
import com.torsatro.pakweather.weathertoday.compose.widgets.NotificationItemData
import com.torsatro.pakweather.weathertoday.compose.widgets.Ticker
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.compose.widgets.WeakInternetView
import com.torsatro.pakweather.weathertoday.network.response.WeatherNotification
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils
import com.torsatro.pakweather.weathertoday.utills.views.OnLifecycleEvent
import java.util.Locale

/**
 * Registered in the root navigation graph but not as its start destination, so it is reached only
 * by navigating to it.
 */
@RootNavGraph(start = false)
@Destination
@Composable
fun ScreenNotifications(
    navigator: DestinationsNavigator? = null,
    onToolbarIconClick: () -> Unit = {},
    scaffoldState: ScaffoldState? = null,
) {
    // Scoped to the owner of this composition, so recompositions reuse the same VmAlerts and its
    // loaded list.
    val viewModel = viewModel<VmAlerts>()
    val context = LocalContext.current
    // The locale of the current configuration decides both the isUrdu check below and the language
    // passed when converting each notification.
    val locale = context.resources.configuration.locale
    // This compares only the language, so any locale whose language is "ur" counts as Urdu.
    // A locale that also carries a region or script still matches.
    val isUrdu = (locale.language == Locale.forLanguageTag("ur").language)

    // The position in viewModel.notifications of the row whose delete button was tapped, or null
    // when no delete is pending. Header rows count toward this index too, because it comes from
    // itemsIndexed over the mixed list.
    val deleteLocationIndex: MutableState<Int?> = remember { mutableStateOf(null) }

    // Keyed on Unit, so the screen-view event is logged once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsType.ALERTS_SCREEN.log()
    }

    // The dialog is composed only while an index is pending. Every exit path resets the index to
    // null, which removes the dialog; the non-null assertion in the confirm handler depends on
    // that.
    if (deleteLocationIndex.value != null) {
        DialogDeleteConfirmation(
            onDismissReq = {
                deleteLocationIndex.value = null
            },
            onPositiveBtnClick = {
                viewModel.deleteNotification(deleteLocationIndex.value!!)
                deleteLocationIndex.value = null
                AnalyticsType.ALERTS_DELETE_CONFIRM.log()
            },
            onNegativeBtnClick = {
                deleteLocationIndex.value = null
                AnalyticsType.ALERTS_DELETE_CANCEL.log()
            },
            textId = R.string.sure_to_delete_alert
        )
    }

    // The whole screen, toolbar included, sits inside the pull gesture. A manual pull asks for a
    // reload with true, while resume and weak-network retry pass false.
    SwipeRefresh(
        state = viewModel.swipeRefreshState,
        onRefresh = {
            viewModel.getNotifications(true)
        },
        content = {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Pops the back stack only when a navigator was supplied, then always calls
                // onToolbarIconClick. This lets the screen work both as a destination and when
                // embedded without navigation.
                Toolbar(
                    onIconClick = {
                        navigator?.popBackStack()
                        onToolbarIconClick()
                        AnalyticsType.ALERTS_BACK.log()
                    },
                    title = stringResource(id = R.string.ww_alerts),
                )

                // Copied into a local val so the is ScreenState.Data branch can smart-cast it and
                // read status.
                val screenStateValue = viewModel.screenState

                // Any ScreenState not matched below falls through to the empty else, leaving only
                // the toolbar on screen.
                when (screenStateValue) {
                    is ScreenState.Data -> {

                        Box(modifier = Modifier.fillMaxSize()) {
                            LazyColumn(
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // Rows are either Header or Data items. The index passed on is the
                                // position in this combined list.
                                itemsIndexed(viewModel.notifications) { index, item ->
                                    when (item) {
                                        is HeaderDataItem.Header -> {
                                            // Header dates are parsed with the MM/dd/yyyy pattern.
                                            // They are then shown with the " dd MMM, yyyy"
                                            // pattern, which keeps its leading space.
                                            val date = with(DateUtils) { item.date.toDate("MM/dd/yyyy") }
                                            DividerText(
                                                modifier = Modifier
                                                    .padding(top = 16.dp)
                                                    .background(MaterialTheme.colorScheme.background),
                                                text = (date?.let {
                                                    with(DateUtils) { date.formatString(" dd MMM, yyyy") }
                                                }).toString()
                                            )
                                        }
                                        is HeaderDataItem.Data -> {
                                            // The cast assumes every Data item wraps a
                                            // WeatherNotification; any other type throws here.
                                            val data = NotificationItemData.fromWeatherNotification(
                                                item.notification as WeatherNotification,
                                                isUrdu
                                            )
                                            // A tap opens the notification view with the item
                                            // converted for the current language, then marks that
                                            // index as read. Delete only records the index, which
                                            // brings up the confirmation dialog.
                                            NotificationItem(
                                                modifier = Modifier
                                                    .padding(horizontal = 16.dp)
                                                    .padding(vertical = 8.dp),
                                                onClick = {
                                                    ActivityViewNotification.open(
                                                        context,
                                                        item.notification.toReceivedNotification(isUrdu))
                                                    viewModel.readNotification(index)
                                                },
                                                itemData = data,
                                                onDeleteClick = {
                                                    deleteLocationIndex.value = index
                                                    AnalyticsType.ALERTS_DELETE.log()
                                                }
                                            )
                                        }
                                    }
                                }
                                // Trailing space after the last row; spacedBy adds its own 16dp
                                // gap before it as well.
                                item {
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }

                            // Shown only when there is at least one row. The Ticker below shares
                            // the bottom-center slot, and because it is declared later in the Box
                            // it draws on top.
                            if (viewModel.notifications.isNotEmpty()) {
                                AlertsFooter(modifier = Modifier.align(Alignment.BottomCenter))
                            }


                            // A ticker appears only when the Data state carries a status. If
                            // NetworkUtils reports no network at draw time, NoConnection is shown
                            // whatever status the view model holds.
                            screenStateValue.status?.let { currentStatus ->
                                val updatedStatus = if (!NetworkUtils.isNetworkAvailable(context)) {
                                    ConnectionStatus.NoConnection()
                                } else {
                                    currentStatus
                                }
                                // Retry reports the network as online to the view model, and
                                // dismiss clears the online ticker through the view model.
                                Ticker(
                                    modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                                    status = updatedStatus,
                                    onRetry = {
                                        viewModel.onNetworkChange(ConnectionStatus.Online())
                                    },
                                    onDismissRequest = {
                                        viewModel.dismissOnlineTicker()
                                    }
                                )
                            }
                        }

                    }
                    // Centered progress indicator while the list loads.
                    ScreenState.Loading -> {
                        Box(modifier = Modifier.fillMaxSize()) {
                            ProgressUi(modifier = Modifier.align(Alignment.Center))
                        }
                    }
                    // Empty state, padded 32dp and centered.
                    ScreenState.NoData -> {
                        Box(modifier = Modifier.fillMaxSize()) {
                            NoNotificationView(
                                modifier = Modifier
                                    .padding(32.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }
                    // Unlike the weak-internet view, this state offers no retry action of its own.
                    ScreenState.NoInternet -> NoInternetView()
                    // Retry reloads with false, the same argument used on resume.
                    ScreenState.WeakInternet -> WeakInternetView(
                        onRefreshRequest = { viewModel.getNotifications(false) }
                    )
                    else -> {}
                }


            }
        }
    )

    // The listener's boolean maps straight onto a status: true sends Online, false sends
    // NoConnection.
    NetworkListener(
        onNetworkChange = { start ->
            viewModel.onNetworkChange(
                if (start) {
                    ConnectionStatus.Online()
                } else {
                    ConnectionStatus.NoConnection()
                }
            )
        }
    )

    // Only ON_RESUME is handled; every other lifecycle event is ignored.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Reloads each time the screen resumes, including the first time it is shown.
                viewModel.getNotifications(false)
            }
            else -> Unit
        }
    }
}

/**
 * Renders with all defaults. With a null navigator, the back click only runs the empty callback
 * and logs.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewScreenNotifications() {
    ScreenNotifications()
}
