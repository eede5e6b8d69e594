/*
 * Shows the user's quick notification triggers and keeps that list in step with the view model's
 * fetch status, connectivity and location state. All state lives in VmHome: the screen reads
 * qnTriggers, tickerState, locationStatus, user and the bottom sheet and drawer state, and sends
 * every user action back as HomeEvent or ScreenTriggersEvents calls. Trigger data is fetched in
 * four ways: on resume when no successful result is held, by pull to refresh, when the connection
 * turns online with an empty list, and from the retry button in the error view. On top of the
 * list, separate blocks can show a locked-feature overlay, a delete confirmation and a one-time
 * location dialog. The back key closes an open sheet first, then an open drawer, and only then
 * goes to the home screen.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.GraphNavDrawer
import com.torsatro.pakweather.weathertoday.compose.components.ProgressUi
import com.torsatro.pakweather.weathertoday.compose.dashboard.locations.DialogDeleteConfirmation
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination
import com.torsatro.pakweather.weathertoday.compose.home.DialogFeatureLocked
import com.torsatro.pakweather.weathertoday.compose.home.DialogGpsStayOff
import com.torsatro.pakweather.weathertoday.compose.home.DialogOneData
import com.torsatro.pakweather.weathertoday.compose.home.HomeEvent
import com.torsatro.pakweather.weathertoday.compose.home.components.SectionHeading
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.compose.widgets.WeakInternetView
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import com.torsatro.pakweather.weathertoday.utills.Extensions
import com.torsatro.pakweather.weathertoday.utills.views.OnLifecycleEvent
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screen entry point. navigator defaults to null, and every navigation call uses ?., so with no
 * navigator the back and lock-dismiss paths do not move anywhere.
 */
@GraphNavDrawer
@Destination
@Composable
fun ScreenTriggers(navigator: DestinationsNavigator? = null, viewModel: VmHome) {
    // Scope tied to this composition, used by the back handler to hide the sheet or close the
    // drawer, since those are suspend calls.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The remember block computes the initial value only once per entry into composition, so later
    // changes to locationStatus do not reopen the dialog; only the dismiss callbacks below change
    // it.
    var isLocationDialogShown by remember {
        // The dialog shows only when location is not FINE and the shared counter is still 0. It is
        // set to 1 as soon as the dialog is shown, so a later visit to this screen starts with
        // false.
        mutableStateOf(viewModel.locationStatus != LocationStatus.FINE && Constants.dlgQuickNotifScrCount == 0)
    }

    // Only ON_RESUME is handled; every other lifecycle event falls through to the empty branch.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Any status other than Success, including Loading and Error, triggers another
                // fetch on resume. A list that already loaded is not fetched again here.
                if (viewModel.qnTriggers.status.value !is NetworkResult.Success) viewModel.getQnTriggers()

                // The let returns null when tickerState is null, and null == true is false, so a
                // missing ticker never sends the connectivity event.
                if (viewModel.tickerState?.let { it is ConnectionStatus.WeakConnection } == true) {
                    // Passes null as the new status to the view model's connectivity handler,
                    // which is how a weak-connection ticker gets re-evaluated when the screen
                    // comes back.
                    viewModel.event(HomeEvent.OnConnectivityChange(null))
                }
            }

            else -> {
            }
        }
    }

    // Remembered so the refreshing flag survives recomposition. It starts false, is set true by a
    // pull, and is set back to false only in the Error and Success branches below.
    val s = remember { SwipeRefreshState(false) }
    // The refresh coroutine runs in viewModelScope rather than the composition scope, so the fetch
    // keeps going even if this screen leaves composition mid-refresh.
    SwipeRefresh(state = s, onRefresh = {
        viewModel.viewModelScope.launch {
            // The flag is set before the fetch starts. The indicator stays visible while the
            // status is Loading, because that branch does not reset it.
            s.isRefreshing = true
            viewModel.getQnTriggers()
        }
    }) {
        // The whole list area is blurred by the view model's radius. The locked overlay below is
        // drawn outside this Box, so the blur never applies to it.
        Box(Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .blur(viewModel.blurRadius().dp)) {
            // Vertical stack of toolbar, create button, divider and then the status-driven
            // content. The weight(1f) children below take whatever height is left after the fixed
            // header parts.
            Column(Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)) {
                // Only a title is passed; no back icon and a no-op click.
                Toolbar(Modifier, {}, "Notify Me", null)
                // Logs QN_CREATE, then opens the template picker sheet. Creating a trigger starts
                // there, not on this screen.
                ButtonPrimary(Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp), "Create Quick Notification", onClick = {
                    AnalyticsType.QN_CREATE.log()
                    viewModel.openSheet(BottomSheetScreen.ScreenPickTemplate)
                }, fontSize = Extensions.getTextDp(12))

                // Thin separator between the create button and the list area, inset 32dp on each
                // side.
                Divider(Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 32.dp), color = MaterialTheme.colorScheme.inverseOnSurface)

                // Reads the status through .value, so this composable recomposes whenever the
                // fetch status changes. Any status other than the three handled ones renders
                // nothing.
                when (viewModel.qnTriggers.status.value) {
                    is NetworkResult.Loading -> {
                        // weight(1f) makes the Box fill the remaining column height, so the 40dp
                        // spinner is centred in the free space rather than placed just under the
                        // divider.
                        Box(Modifier.fillMaxWidth().weight(1f)) {
                            ProgressUi(modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Center))
                        }
                    }

                    is NetworkResult.Error -> {
                        // Clearing the flag here, during composition, ends the pull indicator as
                        // soon as an error result is shown.
                        s.isRefreshing = false
                        // The retry button calls getQnTriggers directly without touching the swipe
                        // state, so a retry from here shows the Loading spinner but no pull
                        // indicator.
                        WeakInternetView(onRefreshRequest = {
                            viewModel.getQnTriggers()
                        })
                    }

                    is NetworkResult.Success -> {
                        // Same reset as in the error branch, for a successful result.
                        s.isRefreshing = false
                        // A Success can still carry null data. isNullOrEmpty treats null the same
                        // as an empty list, so both show the empty view.
                        val list = viewModel.qnTriggers.data
                        if (list.isNullOrEmpty()) {
                            // Same weight trick as the loading state, so the empty-state message
                            // is centred in the remaining height.
                            Box(Modifier.fillMaxWidth().weight(1f)) {
                                NoAlertsView(modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(horizontal = 32.dp))
                            }
                        } else {
                            // Heading shown only when at least one trigger exists.
                            SectionHeading(text = "My Notifications",
                                modifier = Modifier
                                    .padding(horizontal = 24.dp)
                                    .padding(top = 24.dp, bottom = 16.dp))

                            // weight(1f) bounds the LazyColumn to the leftover height, which a
                            // lazy list inside a Column needs so it can scroll instead of
                            // measuring unbounded.
                            LazyColumn(Modifier
                                .weight(1f)
                                .background(MaterialTheme.colorScheme.background)) {
                                // Exactly one item is added for each list entry. index is the
                                // entry's position in the full list, so TriggerDetails receives
                                // the same index the view model list uses.
                                list.forEachIndexed { index, data ->
                                    when (data.triggerType.toInt()) {
                                        // triggerType is converted with toInt and matched against
                                        // the StaticData codes. Each known code gets its own row
                                        // composable, and all of them share the same click and
                                        // toggle wiring.
                                        StaticData.TRIGGER_WIND -> {
                                            // Each typed row is preceded by an 8dp spacer inside
                                            // the same item, so the spacing scrolls with the row.
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                // A tap opens details through
                                                // HomeEvent.TriggerDetails with the entry and its
                                                // index. The check callback's value is forwarded
                                                // unchanged in ToggleTrigger.
                                                WindTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }
                                        // Heat rows use the same pattern: a spacer, then the row,
                                        // with details on click and a toggle on check change.
                                        StaticData.TRIGGER_HEAT -> {
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                HeatTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }
                                        // UV rows, same wiring as the other typed rows.
                                        StaticData.TRIGGER_UV -> {
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                UVTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }
                                        // Rain chance rows, same wiring as the other typed rows.
                                        StaticData.TRIGGER_RAIN_CHANCE -> {
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                RainChanceTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }
                                        // Rain volume rows, same wiring as the other typed rows.
                                        StaticData.TRIGGER_RAIN_VOL -> {
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                RainTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }
                                        // Air quality rows, same wiring as the other typed rows.
                                        StaticData.TRIGGER_AIR_QUALITY -> {
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                AqiTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }

                                        // Pollen rows, same wiring as the other typed rows.
                                        StaticData.TRIGGER_AIR_POLLEN -> {
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                PollenTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }
                                        // Snow chance rows, same wiring as the other typed rows.
                                        StaticData.TRIGGER_SNOW_CHANCE -> {
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                SnowChanceTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }
                                        // Snow volume rows, same wiring as the other typed rows.
                                        StaticData.TRIGGER_SNOW_VOL -> {
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                SnowTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }
                                        // Storm rows, same wiring as the other typed rows.
                                        StaticData.TRIGGER_STORM -> {
                                            item {
                                                Spacer(Modifier.height(8.dp))

                                                StormTrigger(
                                                    data = data,
                                                    onClick = {
                                                        viewModel.event(HomeEvent.TriggerDetails(data,
                                                            index))
                                                    },
                                                    onCheckChange = {
                                                        viewModel.invokeEvent(ScreenTriggersEvents.ToggleTrigger(it))
                                                    },
                                                )
                                            }
                                        }
                                        // The backend's triggers carry no type code, so
                                        // they get the common row (toggle, edit, swipe to delete).
                                        else -> item { TriggerItemsContent(list, viewModel)(this, index) }
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    // Users without access get a locked overlay; older Android versions dim the content behind it
    if (viewModel.user?.hasAccess == false) {
        // Full-screen box drawn after the SwipeRefresh, so it sits on top. Its clickable has no
        // indication and an empty handler, so it catches taps without any visual feedback and the
        // list underneath cannot be used.
        Box(Modifier
            .fillMaxSize()
            .background(
                color = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) Color(0x80000000) else Color.Transparent)
            .clickable(interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {})) {
            // The main action logs MY_ALERT_UNLOCK and starts sign-up through the view model.
            // Dismissing goes home instead, since this screen cannot be used while locked.
            DialogFeatureLocked(Modifier.align(Alignment.Center),
                onClickOrDismiss = {
                    viewModel.event(HomeEvent.BeginSignUp)
                    AnalyticsType.MY_ALERT_UNLOCK.log()
                },
                onDismissRequest = remember(navigator) {
                    {
                        // launchSingleTop stops a second home entry from being stacked if home is
                        // already on top.
                        navigator?.navigate(ScreenHomeDestination) { launchSingleTop = true }
                        AnalyticsType.MY_ALERT_LOCK_CLOSE.log()

                    }
                })
        }
    }

    // The flow's value is an item id, or -1 or null for no dialog. collectAsState starts at -1,
    // and ?: maps null to -1, so only a real id opens the confirmation.
    val deleteItem =
        viewModel.showDeleteConfirmation.collectAsState(initial = -1).value ?: -1
    if (deleteItem != -1) {
        // onDismissReq does nothing, so the dialog is closed only through one of its buttons.
        // Delete sends DeleteTrigger with the collected id, and cancel sends
        // HideDeleteConfirmation.
        DialogDeleteConfirmation(Modifier,
            onDismissReq = {},
            onPositiveBtnClick = { viewModel.invokeEvent(ScreenTriggersEvents.DeleteTrigger(deleteItem)) },
            onNegativeBtnClick = { viewModel.invokeEvent(ScreenTriggersEvents.HideDeleteConfirmation) },
            R.string.sure_to_delete_trigger)
    }

    val template = viewModel.editTriggerEvent.collectAsState(initial = null).value
    // openSheet runs in an effect keyed on the template, so it is called once for each new
    // non-null value rather than on every recomposition. The true argument is passed together with the
    // template into the create-from-template sheet.
    LaunchedEffect(template) {
        template?.let {
            viewModel.openSheet(BottomSheetScreen.ScreenCreateTriggerFromTemplate(it, true))
        }
    }

    if (isLocationDialogShown) {
        // The counter is written during composition, before either button is pressed, so showing
        // the dialog once is enough to stop it from appearing on later visits.
        Constants.dlgQuickNotifScrCount = 1

        // GPS_OFF picks the default-location text. Every other non-FINE status, for example a
        // denied permission, picks the permissions-denied text.
        val data = when (viewModel.locationStatus) {
            LocationStatus.GPS_OFF -> DialogOneData.defaultLocation
            else -> DialogOneData.permissionsDenied
        }

        // Keyed on the flag, so the lambda is rebuilt only when the flag changes. Both callbacks
        // set the flag to false, which drops this whole block from the next composition.
        val onDismiss = remember(isLocationDialogShown) {
            {
                isLocationDialogShown = false
                Constants.dlgQuickNotifScrCount = 1
            }
        }

        // Same as onDismiss, but it also records that the user acknowledged the can't-locate
        // message.
        val onCantLocateOk = remember(isLocationDialogShown) {
            {
                isLocationDialogShown = false
                Constants.dlgQuickNotifScrCount = 1
                AnalyticsType.COULDNT_LOCATE_OK.log()
            }
        }
        DialogGpsStayOff(Modifier,
            onDismiss = onDismiss,
            onOk = onCantLocateOk,
            data = data)

        AnalyticsType.QN_COULDNT_LOCATE.log()
    }

    // Only the Online case acts. With data that is null or empty, LaunchedEffect(Unit) fetches
    // once while this branch stays composed. Going offline and back online leaves and re-enters
    // the branch, so it fetches again.
    if (viewModel.tickerState != null) {
        when (viewModel.tickerState) {
            is ConnectionStatus.Online -> {
                val online = viewModel.tickerState is ConnectionStatus.Online
                if (online && viewModel.qnTriggers.data.isNullOrEmpty()) {
                    LaunchedEffect(Unit) {
                        viewModel.getQnTriggers()
                    }
                }
            }

            else -> {}
        }
    }

    // Keyed on Unit, so it runs once each time the screen enters composition: it loads the
    // templates the picker needs and logs the screen view.
    LaunchedEffect(Unit) {
        viewModel.getQnTemplates()
        AnalyticsType.SCREEN_TRIGGERS.log()
    }

    // Back priority is: hide an open bottom sheet first, then close an open drawer, and only go
    // home when both are already closed.
    BackHandler {
        if (viewModel.currentBottomSheet != null) {
            Timber.tag("DB_SHEET").e("not null")
            coroutineScope.launch {
                hideBottomSheet(viewModel)
            }
        } else {
            Timber.tag("DB_SHEET").e("null")
            // drawerState is read from the view model's custom state when back is pressed, so it
            // reflects the drawer as it is at that moment.
            val state = viewModel.customState.value.drawerState
            if (state.isClosed) {
                // Uses the same single-top navigation as the lock dismiss, so repeated back
                // presses do not stack home screens.
                navigator?.navigate(ScreenHomeDestination) { launchSingleTop = true }
            } else {
                coroutineScope.launch {
                    state.close()
                }
            }
        }

    }
}

/**
 * Preview builds a VmHome directly and leaves navigator null, so navigation actions do nothing in
 * the preview.
 */
@Preview
@Composable
private fun PreviewScreenTriggers() {
    ScreenTriggers(viewModel = VmHome())
}
