/*
 * Renders the home screen: a toolbar over a pull-to-refresh area that holds a pager of location
 * weather cards and page dots. Once details exist, it also shows hourly and weekly rows, data
 * rows, a video pager and a footer, all read from VmHome state. Location drives most of the
 * behaviour: the permission state and the view model's location flow decide which dialogs appear
 * and when requestLocation runs, and its single fix goes back through viewModel.onLocation. A
 * remembered broadcast receiver watches location provider changes and, through a debounced Handler
 * message, re-runs viewModel.initStatus. Dialog visibility combines local remembered flags with
 * flags kept in CacheManager and Constants, so some prompts stop appearing once shown;
 * checkLocationSetting separately asks the settings client whether high-accuracy GPS is usable.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.GraphNavDrawer
import com.torsatro.pakweather.weathertoday.compose.alerts.models.LatLng
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.CardData
import com.torsatro.pakweather.weathertoday.compose.components.Footer
import com.torsatro.pakweather.weathertoday.compose.components.ProgressUi
import com.torsatro.pakweather.weathertoday.compose.components.SpacerLarge
import com.torsatro.pakweather.weathertoday.compose.components.SpacerVertical
import com.torsatro.pakweather.weathertoday.compose.components.VideosPager
import com.torsatro.pakweather.weathertoday.compose.components.defaultShadow
import com.torsatro.pakweather.weathertoday.compose.dashboard.dialogs.DialogLocationInfo
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenMaintenanceDestination
import com.torsatro.pakweather.weathertoday.compose.home.components.SectionHeading
import com.torsatro.pakweather.weathertoday.compose.home.components.WeatherInfoOverlay
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary
import com.torsatro.pakweather.weathertoday.compose.utils.hasLocationPermissions
import com.torsatro.pakweather.weathertoday.compose.utils.isGpsOn
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.compose.widgets.EnabledButton
import com.torsatro.pakweather.weathertoday.compose.widgets.WeatherDataRows
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.DateUtils.formatString
import com.torsatro.pakweather.weathertoday.utills.Extensions
import com.torsatro.pakweather.weathertoday.utills.Extensions.textDp
import com.torsatro.pakweather.weathertoday.utills.views.OnLifecycleEvent
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar
import kotlin.system.exitProcess

/**
 * Nearly all state comes from viewModel, and the screen mostly turns that state into UI plus
 * events sent back through viewModel.event. resultRecipient forwards Int results from another
 * destination to viewModel.onNavResult, and onToolbarIconClick is wired to the toolbar's menu
 * icon.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalPermissionsApi::class)
@GraphNavDrawer(start = true)
@Composable
fun ScreenHome(
    modifier: Modifier = Modifier,
    navController: DestinationsNavigator? = null,
    viewModel: VmHome,
    onToolbarIconClick: () -> Unit = {},
    onSearchLocationClick: () -> Unit = {},
    resultRecipient: OpenResultRecipient<Int>? = null,
) {

    // This scope is tied to the composition and is used from callbacks that cannot suspend
    // themselves: scroll jumps, permission requests, sheet show and hide, and drawer close.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // One scroll state is shared by the outer column, the resume handler, the scroll-event handler
    // and WeatherInfoOverlay, which reads its offset through a lambda.
    val scrollState = rememberScrollState()
    // Coarse is listed first, so permissions.first() below inspects only the coarse permission.
    val locationPermissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION
        )
    )

    // Only ON_RESUME is handled. It re-reads the location status, may fetch a fresh fix, retries
    // connectivity when the connection is weak, and jumps the column back to the top.
    OnLifecycleEvent { owner: LifecycleOwner, event: Lifecycle.Event ->
        when (event) {

            Lifecycle.Event.ON_RESUME -> {

                // initStatus is also called from the first-composition effect and from the GPS
                // receiver's debounced handler, so the status is refreshed on each of these paths.
                viewModel.initStatus()
                // A GPS fix is requested on resume only while the first card is showing and
                // location permission is granted.
                if (viewModel.pagerState.value.currentPage == 0 && hasLocationPermissions(context)) {
                    Timber.tag("GPS").i("page 0, fetching GPS location")
                    requestLocation(context) { lat, lng ->
                        viewModel.onLocation(lat, lng)
                    }
                }

                // tickerState may be null. Only a WeakConnection sends OnConnectivityChange
                // carrying null; Online and every other state are left alone here.
                viewModel.tickerState?.let { status ->
                    if (status is ConnectionStatus.WeakConnection) {
                        viewModel.event(HomeEvent.OnConnectivityChange(null))
                    }
                }
                // scrollTo suspends, so it runs in the composition scope, and every resume lands
                // at the top of the column.
                scope.launch { scrollState.scrollTo(0) }
            }

            else -> {

            }
        }
    }

    // These local flags survive recomposition but not leaving the screen. Several of them are also
    // gated by CacheManager or Constants flags that outlive the screen.
    var dialogLocationRationale by remember { mutableStateOf(false) }
    var dialogLocationPermDynamic by remember { mutableStateOf(false) }
    var dialogGoToSettings by remember { mutableStateOf(false) }
    var dialogGpsDynamic by remember { mutableStateOf(false) }
    // This flag is kept as a State object as well as a delegate so CardItemContent can flip it
    // from inside a card.
    val dialogWeatherPointState = remember { mutableStateOf(false) }
    var dialogWeatherPoint by dialogWeatherPointState
    var dialogBothAlert by remember { mutableStateOf(false) }
    // This flag is held as State for the same reason: a card opens this dialog by writing to the
    // state it is given.
    val dialogLocationSituationState = remember { mutableStateOf(false) }
    var dialogLocationSituation by dialogLocationSituationState

    // snapshotFlow turns reads of currentPage into a flow that skips consecutive equal values, so
    // onPageChanged fires once per page change rather than once per recomposition. The effect
    // restarts only if viewModel.pagerState is a different object.
    LaunchedEffect(viewModel.pagerState) {
        snapshotFlow { viewModel.pagerState.value.currentPage }.collect { page ->
            viewModel.onPageChanged(page)
        }
    }

    // Shows the details of viewModel.location().miniLocation. Address and city are passed as null
    // when locality is null, and dismissing only clears the local flag.
    if (dialogWeatherPoint) {
        with(viewModel.location().miniLocation) {
            DialogLocationInfo(
                distance = distance,
                lat = lat,
                long = long,
                address = locality?.address,
                city = locality?.city,
                stationName = stationName,
                onDismissReq = { dialogWeatherPoint = false }
            )
        }
    }


    // Only the coarse permission is read. A granted state reports LocationStatus.FINE, and a
    // denied state reports PERMISSION_OFF.
    val permission = locationPermissionsState.permissions.first()
    if (permission.status.isGranted) {
        // LaunchedEffect(Unit) runs once while its branch stays composed. Moving from denied to
        // granted leaves one branch and enters the other, so each status is sent once per
        // transition.
        LaunchedEffect(Unit) {
            viewModel.event(HomeEvent.UpdateLocationStatus(LocationStatus.FINE))
        }
    } else if (permission.status is PermissionStatus.Denied) {
        LaunchedEffect(Unit) {
            viewModel.event(HomeEvent.UpdateLocationStatus(LocationStatus.PERMISSION_OFF))
        }
    }

    // Home's own bar: its menu icon opens the nav drawer (the other drawer screens have their own bars).
    Column {
    Toolbar(title = stringResource(R.string.home), iconResource = R.drawable.ic_menu_toggler, onIconClick = onToolbarIconClick)
    // Pull-to-refresh only requests a fresh location and hands it to viewModel.onLocation.
    // swipeRefreshState belongs to the view model, and this screen never clears its refreshing
    // flag itself.
    SwipeRefresh(
        state = viewModel.swipeRefreshState,
        onRefresh = {
            viewModel.viewModelScope.launch {
                requestLocation(context) { lat, lng ->
                    viewModel.onLocation(lat, lng)
                }
            }
        },
    ) {


        // While the locked-feature flow holds a non-null value, the whole content is blurred by
        // viewModel.blurRadius() dp; otherwise the radius is 0.
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .blur(
                    radius = if (viewModel.dialogLockedFeature.collectAsState(null).value != null) viewModel.blurRadius().dp else 0.dp
                )
        ) {
            // While showInitialLoading is true, a centred spinner replaces only the scrollable
            // column; the overlay, the connectivity check and the dialogs below are still
            // composed.
            if (viewModel.stateHome.showInitialLoading) {
                ProgressUi(modifier = modifier.align(Alignment.Center))
            } else {

                Column(
                    Modifier
                        .verticalScroll(scrollState, enabled = true)
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 40.dp)
                            .padding(top = 40.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SectionHeading(
                            modifier = Modifier.weight(1f),
                            text = stringResource(id = R.string.today),
                        )

                        // The date comes from the device clock on each recomposition and is
                        // formatted as the full weekday, a two-digit day and a short month.
                        // orEmpty turns a null result into an empty string.
                        val date = Calendar.getInstance().time
                        val viewingDate = date.formatString("EEEE, dd MMM").orEmpty()

                        Text(
                            text = viewingDate,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = typographyM3.titleMedium.copy(fontSize = 16.textDp)
                        )
                    }

                    // A single height is shared by all pages; the first card laid out sets it.
                    val cardHeight = remember { mutableStateOf(0f) }

                    // The PagerState is read out of the view model's State holder.
                    // PagerSnapDistance.atMost(1) lets a single fling move at most one page from
                    // the current one.
                    val pagerState = viewModel.pagerState.value
                    val flingBehavior = PagerDefaults.flingBehavior(
                        state = pagerState, pagerSnapDistance = PagerSnapDistance.atMost(1)
                    )
                    SpacerVertical(16.dp)
                    // The page count comes from the pager state, and each page is keyed by its
                    // card's hashCode so page content follows its card when the list changes.
                    // CardItemContent builds a page renderer from the view model, both dialog
                    // states and the shared height, and that renderer is then called with the page
                    // index.
                    HorizontalPager(
                        modifier = Modifier,
                        state = pagerState,
                        flingBehavior = flingBehavior,
                        key = { page -> viewModel.stateHome.cards[page].hashCode() },
                    ) { page ->
                        CardItemContent(viewModel, dialogWeatherPointState, context, cardHeight, dialogLocationSituationState)(page)
                    }
                    SpacerVertical(16.dp)

                    Row(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // One 8 dp dot is drawn per card, including the add-location card; the
                        // current page's dot is dark gray and the others are light gray. With
                        // three cards and page 1 showing, the dots read light, dark, light.
                        repeat(viewModel.stateHome.cards.size) { iteration ->
                            val color = if (pagerState.currentPage == iteration) {
                                Color.DarkGray
                            } else Color.LightGray

                            Box(
                                modifier = Modifier
                                    .padding(2.dp)
                                    .clip(CircleShape)
                                    .background(color)
                                    .size(8.dp)
                            )
                        }
                    }
                    val currentPage = pagerState.currentPage

                    // Without details, the only thing shown under the pager is a spinner while the
                    // visible card is loading.
                    if (!viewModel.stateHome.hasDetails) {

                        var data = viewModel.stateHome.cards[currentPage]
                        // The "add location" card has no weather, so show the previous card's state
                        if (data is CardData.AddNewLocation) {
                            // This relies on the add-location card having a weather card before
                            // it, because index currentPage - 1 must exist.
                            data = viewModel.stateHome.cards[currentPage - 1]
                        }
                        // Every card other than the add-location one is expected to be
                        // CardWeatherNewData, as the cast requires. The spinner shows only while
                        // that card's result is Loading.
                        if ((data as CardData.CardWeatherNewData).networkResult is NetworkResult.Loading) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(top = 80.dp)
                                    .size(36.dp),
                                color = colorTertiary
                            )
                        }
                    } else {
                        // One list state is shared by both tabs so that switching tab can reset
                        // the row to its first item.
                        val lazyListState = rememberLazyListState()
                        SpacerLarge()

                        val selectedTab = viewModel.stateHome.selectedTab
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 40.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The button labelled hourly selects HomeTabs.DAILY. Each tab button
                            // stores its tab in the view model and then scrolls the row back to
                            // item 0.
                            EnabledButton(
                                isEnabled = selectedTab == HomeTabs.DAILY,
                                text = stringResource(id = R.string.hourly),
                                onClick = {
                                    viewModel.onTab(HomeTabs.DAILY)
                                    scope.launch { lazyListState.scrollToItem(0) }
                                })
                            EnabledButton(
                                modifier = Modifier.padding(start = 8.dp),
                                isEnabled = viewModel.stateHome.selectedTab == HomeTabs.WEEKLY,
                                text = stringResource(id = R.string.weekly),
                                onClick = {
                                    viewModel.onTab(HomeTabs.WEEKLY)
                                    scope.launch { lazyListState.scrollToItem(0) }
                                },
                            )

                            Spacer(modifier = Modifier.weight(1f))
                        }

                        SpacerVertical(16.dp)

                        LazyRow(
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .defaultShadow()
                                .clip(RoundedCornerShape(12.dp))
                                .background(MaterialTheme.colorScheme.surface),
                            state = lazyListState
                        ) {
                            // HomeWeatherRow returns a LazyListScope extension that is applied to
                            // this row's scope, so the row's items are built from view-model
                            // state.
                            HomeWeatherRow(viewModel)(this)
                        }

                        SpacerLarge()
                        SectionHeading(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp),
                            text = "Today's Data",
                        )
                        SpacerVertical(16.dp)

                        WeatherDataRows(
                            Modifier
                                .padding(horizontal = 24.dp)
                                .defaultShadow(),
                            WeatherRowsProvider(viewModel)
                        )

                        // Success shows a heading and a pager, with null data becoming an empty
                        // list. Idle shows an empty Text, Loading shows a small spinner, and Error
                        // shows nothing.
                        val youtubeVideos = viewModel.youtubeVideos.collectAsState()
                        when (val videos = youtubeVideos.value) {
                            is NetworkResult.Success -> {
                                SpacerLarge()
                                SectionHeading(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 40.dp),
                                    text = "Weekly Weather Video",
                                )
                                SpacerVertical(16.dp)
                                VideosPager((videos.data ?: ArrayList()).toMutableList(), WeeklyVideoClick(videos, context))
                            }

                            is NetworkResult.Idle -> {
                                Text(text = "")
                            }

                            is NetworkResult.Loading -> {
                                CircularProgressIndicator(modifier = Modifier.size(24.dp))
                            }

                            is NetworkResult.Error -> {

                            }

                            else -> {}
                        }

                        SpacerLarge()
                        Footer(onTenClicks = {
                            viewModel.onFooter()
                        })
                        SpacerLarge()
                    }
                }

            }

            // The overlay is drawn above the scroll column and receives a lambda for the scroll
            // offset. The offset is therefore read inside the overlay when needed, so scrolling
            // does not recompose this screen.
            val data = viewModel.stateHome.getCardData(viewModel.pagerState.value.currentPage)
            WeatherInfoOverlay(
                Modifier.align(Alignment.TopCenter),
                data = data
            ) {
                scrollState.value
            }

            // When online, weather for the visible location is fetched if it has no weatherStats
            // yet. With two saved locations and page 2 (the add-location card) showing, index
            // becomes 1. The check runs during composition, so it is evaluated again on each
            // recomposition until weatherStats is filled.
            viewModel.tickerState?.let { status ->
                if (status is ConnectionStatus.Online) {
                    val currentPage = viewModel.pagerState.value.currentPage
                    // The last page is the "add location" card, which has no location of its own
                    val index = if (currentPage == viewModel.locationsSL.size) currentPage - 1 else currentPage
                    if (viewModel.locationsSL[index].weatherStats == null) {
                        viewModel.getWeatherDetails()
                    }
                }
            }


            if (
                viewModel.dialogLockedFeature.collectAsState(null).value != null
            ) {
                // Modifier.blur has no effect on Android 11 and below, so on those versions a
                // half-transparent black layer stands in for it; newer versions get a transparent
                // box.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) Color(0x80000000) else Color.Transparent
                        )
                )
            }


        }

    }
    }

    // The locked-feature dialog sits above the whole screen inside a full-screen box that absorbs
    // clicks without ripple. BackHandler below also reads this value.
    val dialogLocked = viewModel.dialogLockedFeature.collectAsState(null).value
    dialogLocked?.let { dialog ->

        Box(Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // consumes clicks behind the dialog
            }) {

            // The dialog's optional starting analytics event is logged from composition, so it is
            // sent again whenever this block recomposes.
            dialog.startingEvent?.log()

            // The dialog uses the featureLocked template with cancelling allowed.
            val data = DialogOneData.featureLocked.copy(isCancellable = true)

            // The main action starts sign-up and logs the dialog's ending event. Dismissing moves
            // the pager back to card 0, clears the dialog and logs the dismissal.
            DialogFeatureLocked(
                modifier = Modifier.align(Alignment.Center),
                onClickOrDismiss = {

                    viewModel.event(HomeEvent.BeginSignUp)
                    dialog.endingEvent?.log()

                }, onDismissRequest = {

                    viewModel.event(HomeEvent.ChangeCard(0))
                    viewModel.event(HomeEvent.DismissLockedDialog)
                    AnalyticsType.HOME_DISMISS_LOCKED_FEATURE.log()
                },
                dialogData = data
            )
        }
    }

    // This dialog needs an error value in responseStatus and a response marked outside Pakistan,
    // and it appears only until Constants.dialogOutOfPkShownAlready is set.
    viewModel.stateHome.responseStatus.isError?.let {

        val response = viewModel.stateHome.responseStatus

        viewModel.inAppUpdate.value?.let { update ->
            update.isAllowedVersion
        }
        if (response.isPakistan.not() && Constants.dialogOutOfPkShownAlready.not()) {
            // Confirming loads weather for fixed coordinates with OUT_OF_PAKISTAN status, then
            // marks the response as inside Pakistan and sets the shown flag, so neither condition
            // reopens the dialog.
            DialogOutsidePakistan(
                onClickOrDismiss = {
                    viewModel.event(
                        HomeEvent.LoadWeatherDetails(
                            latLng = LatLng(
                                latitude = 33.65875017,
                                longitude = 73.05349535
                            ), status = LocationStatus.OUT_OF_PAKISTAN
                        )
                    )

                    viewModel.stateHome = viewModel.stateHome.copy(
                        responseStatus = viewModel.stateHome.responseStatus.copy(
                            isPakistan = true
                        )
                    )
                    Constants.dialogOutOfPkShownAlready = true
                },
            )

        }
    }


    // Deny clears the GPS dialog flag and dismiss clears this dialog's flag; both log that the
    // user declined to share location.
    if (dialogGoToSettings) {
        DialogGoToSettings(
            onDenyPermissions = {
                scope.launch { dialogGpsDynamic = false }
                AnalyticsType.DONT_SHARE_LOCATION.log()
            },
            onDismissRequest = {
                dialogGoToSettings = false
                AnalyticsType.DONT_SHARE_LOCATION.log()
            },
            iconId = R.drawable.ic_location_grp,
            title = "Allow your Location",
            text = "You have rejected the location permissions too many times. Please go to the application settings and allow the location permissions",
            footerText = "I don't want to share my location."
        ) {
        }
    }

    // Besides its local flag, the rationale dialog is gated by
    // CacheManager.isRationaleDialogShown. Either choice sets that flag, so the dialog does not
    // return while it stays true; declining also raises the general alert and clears the other
    // location prompts.
    if (dialogLocationRationale && !CacheManager.isRationaleDialogShown) {
        DialogLocationPermission(

            onEnableLocation = {
                with(CacheManager) {
                    // The counter lives in CacheManager, so it keeps counting across visits to
                    // this screen. Starting from 0, the first two taps (count 1 and 2) launch the
                    // system permission request, and the third tap (count 3) opens this app's
                    // details page in settings.
                    locPermReqCount += 1
                }
                // Ask twice in-app, after that send the user to the app settings
                if (CacheManager.locPermReqCount < 3) {
                    scope.launch {
                        locationPermissionsState.launchMultiplePermissionRequest()

                    }
                } else {
                    // This builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is
                    // package:<this app's package> and starts it from the composition's context.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    ContextCompat.startActivity(context, intent, null)

                }

                dialogLocationRationale = false
                CacheManager.isRationaleDialogShown = true

            }, onDontShareLocation = {

                dialogBothAlert = true
                dialogLocationRationale = false
                dialogGpsDynamic = false
                dialogLocationPermDynamic = false
                CacheManager.isRationaleDialogShown = true

            }
        )
    }

    // Reached from PERMISSION_OFF once the rationale has already been shown. Both callbacks set
    // missingPermDialogShownAlready, so the dialog does not return while that flag holds, and
    // onClick also raises the general alert.
    if (dialogLocationPermDynamic && !Constants.missingPermDialogShownAlready) {
        with(viewModel.locationStatus) {
            DialogDynamic(viewModel.locationStatus, onClick = {
                dialogGpsDynamic = false
                Constants.missingPermDialogShownAlready = true
                dialogBothAlert = true
            }, onDismissRequest = {
                dialogGpsDynamic = false
                Constants.missingPermDialogShownAlready = true
            })
        }
    }

    // The general alert shows only while the view model's location is the default one. Either
    // button clears the flag and passes the current status to shownFor.
    if (dialogBothAlert && viewModel.locationX.isDefaultLoc()) {

        DialogLocationGeneralAlert(
            locationStatus = viewModel.locationStatus,
            isDefaultLocation = viewModel.locationX.isDefaultLoc(),
            onClick = {
                dialogBothAlert = false
                shownFor(viewModel.locationStatus)
            },
            onDismissRequest = {
                dialogBothAlert = false
                shownFor(viewModel.locationStatus)
            }
        )

    }

    // Provider changes arrive in bursts; re-check the location status once they settle
    val onGpsChanged = Handler { message: Message ->
        if (message.what == 1) {
            viewModel.initStatus()
        }
        // Returning true marks every message as handled, including those whose what is not 1.
        true
    }


    // remember keeps one receiver instance, so both unregister calls see the object that was
    // registered; it captures the Handler from the first composition. Each PROVIDERS_CHANGED
    // broadcast cancels the pending message and schedules a new one 400 ms later, so three
    // broadcasts 100 ms apart produce a single initStatus about 400 ms after the last.
    val gpsReceiver = remember { object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (Extensions.isNotNullOrEmpty(intent.action) && intent.action == "android.location.PROVIDERS_CHANGED") {
                onGpsChanged.removeMessages(1)
                onGpsChanged.sendEmptyMessageDelayed(1, 400L)
            }
        }
    } }

    // Each status has its own LaunchedEffect(Unit) inside a when branch. A change to another
    // status runs that branch's effect, while repeating the same status runs nothing, and null or
    // unlisted statuses do nothing.
    with(viewModel.locationFlow.collectAsState(null).value) {
        when (this) {
            LocationStatus.GPS_OFF -> {
                LaunchedEffect(key1 = Unit) {
                    // GPS_OFF loads weather without coordinates and raises the GPS dialog.
                    viewModel.event(HomeEvent.LoadWeatherDetails(status = LocationStatus.GPS_OFF))
                    dialogGpsDynamic = true
                    Timber.tag("FLOW -> ").e("GPS_OFF")
                }
            }

            LocationStatus.PERMISSION_OFF -> {
                LaunchedEffect(key1 = Unit) {
                    Timber.tag("FLOW -> ").e("PERMISSIONS_OFF")
                    // PERMISSION_OFF loads weather without coordinates, then shows the rationale
                    // dialog the first time and the missing-permission dialog after it has been
                    // shown.
                    viewModel.event(HomeEvent.LoadWeatherDetails(status = LocationStatus.PERMISSION_OFF))

                    if (CacheManager.isRationaleDialogShown.not()) {
                        dialogLocationRationale = true
                        dialogLocationPermDynamic = false
                    } else {
                        dialogLocationPermDynamic = true
                        dialogLocationRationale = false
                    }
                    dialogGpsDynamic = false
                }

            }

            LocationStatus.FINE -> {
                LaunchedEffect(key1 = Unit) {
                    Timber.tag("FLOW -> ").e("FINE")
                    // FINE closes every location prompt and requests a fix, which goes to
                    // viewModel.onLocation.
                    dialogLocationRationale = false
                    dialogGpsDynamic = false
                    dialogLocationPermDynamic = false

                    requestLocation(context) { lat, lng ->
                        viewModel.onLocation(lat, lng)
                    }
                }
            }

            LocationStatus.OUT_OF_PAKISTAN -> {
                LaunchedEffect(key1 = Unit) {
                    // OUT_OF_PAKISTAN is only logged here; the dialog for it is driven by
                    // responseStatus above.
                    Timber.tag("FLOW -> ").e("OUT_OF_PAKISTAN")
                }
            }

            else -> {}
        }
    }

    // This dialog shows until its onClick sets gpsDialogShownAlready, and its dismiss callback
    // leaves both flags unchanged. The disabled-popup event is logged from composition, so it is
    // logged again on each recomposition while the dialog shows.
    if (dialogGpsDynamic && !Constants.gpsDialogShownAlready) {
        with(viewModel.locationStatus) {
            DialogDynamic(viewModel.locationStatus, onClick = {
                Constants.gpsDialogShownAlready = true
                dialogBothAlert = true
                AnalyticsType.HOME_GPS_POPUP_DISMISS.log()

            }, onDismissRequest = {

            })
        }
        AnalyticsType.HOME_GPS_DISABLED_POPUP.log()

    }

    // This runs on first composition only: it reads the location status, logs the screen view with
    // context, starts loading videos, and then registers the receiver. Unregistering first clears
    // any earlier registration, and the exception raised for a receiver that is not registered is
    // swallowed.
    LaunchedEffect(key1 = Unit) {
        viewModel.initStatus()

        AnalyticsType.HOME_SCREEN.log(context)

        viewModel.getYoutubeVideos()
        try {
            context.unregisterReceiver(gpsReceiver)
        } catch (e: Exception) {
        }
        // Registration happens once, inside LaunchedEffect(Unit). It uses the remembered receiver
        // instance, which is unregistered when the screen leaves composition.
        context.registerReceiver(
            gpsReceiver, IntentFilter(
                "android.location.PROVIDERS_CHANGED"
            )
        )
    }

    // This pairs with the registration above. The try/catch covers leaving the screen before the
    // receiver was ever registered.
    DisposableEffect(Unit) {
        onDispose {
            try {
                context.unregisterReceiver(gpsReceiver)
            } catch (e: Exception) {
            }
        }
    }

    // A card opens this dialog through dialogLocationSituationState, and both buttons just close
    // it.
    if (dialogLocationSituation) {
        with(viewModel.locationStatus) {
            DialogDynamic(viewModel.locationStatus, onClick = {
                dialogLocationSituation = false


            }, onDismissRequest = {
                dialogLocationSituation = false
            })
        }
    }

    // Whenever inAppUpdate changes to a value whose version is not allowed, the screen navigates
    // to the maintenance destination with that update. Null or allowed versions do nothing, and so
    // does a null navigator.
    val inAppUpdate = viewModel.inAppUpdate.value
    LaunchedEffect(inAppUpdate) {
        if (inAppUpdate != null) {
            if (!inAppUpdate.isAllowedVersion) {
                viewModel.navigator?.navigate(
                    ScreenMaintenanceDestination(inAppUpdate)
                )
            }
        }
    }

    // scrollEvent acts as a one-shot signal. Any non-null value animates the column to the top
    // over 400 ms, and null is then emitted so the next non-null value triggers the scroll again.
    viewModel.scrollEvent.collectAsState(null).value?.let {
        scope.launch {
            scrollState.animateScrollTo(
                0, animationSpec = tween(
                    durationMillis = 400,
                    delayMillis = 0,
                )
            )
        }
        viewModel.viewModelScope.launch {
            viewModel.scrollEvent.emit(null)
        }
    }

    // Back is handled in this order: notify the view model, then close an open drawer. With the
    // drawer closed, a visible sheet is hidden. Otherwise the process exits when no locked dialog
    // is open; when one is open, the sheet is shown and the locked dialog is cleared.
    BackHandler(
        onBack = {
            viewModel.event(HomeEvent.BackPressed)
            with(viewModel.customState.value.drawerState) {
                if (isClosed) {
                    if (viewModel.sheetScaffoldState.isVisible) {
                        scope.launch { viewModel.sheetScaffoldState.hide() }
                    } else {
                        if (dialogLocked == null) {
                            exitProcess(0)
                        } else {
                            scope.launch { viewModel.sheetScaffoldState.show() }
                            viewModel.event(HomeEvent.DismissLockedDialog)
                        }
                    }
                } else {
                    scope.launch { close() }
                }
            }
        }
    )


    // Canceled is ignored, and a Value is passed to onNavResult inside the composition scope.
    resultRecipient?.onNavResult {
        when (it) {
            NavResult.Canceled -> {
                // nothing to do
            }

            is NavResult.Value -> {
                scope.launch { viewModel.onNavResult(it) }
            }
        }
    }
}

/**
 * Requests a single high-accuracy location update and passes it to [listener].
 * Does nothing when the location permissions are granted but GPS is switched off.
 */
fun requestLocation(context: Context, listener: LocationListener) {
    if (hasLocationPermissions(context) && !isGpsOn(context)) {
        return
    }

    val fusedLocationProviderClient = fusedLocationClient(context)
    // This asks for 1 s updates at high accuracy, but the callback removes itself on the first
    // result, so one fix is delivered per call.
    val locationRequest = LocationRequest.create().apply {
        interval = 1000
        fastestInterval = 1000
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    // The variable is declared as a nullable var first so the callback object can refer to itself
    // when removing its updates.
    var locationCallback: LocationCallback? = null
    locationCallback = object : LocationCallback() {
        override fun onLocationResult(locResult: LocationResult) {
            super.onLocationResult(locResult)
            if (locationCallback != null) {
                fusedLocationProviderClient.removeLocationUpdates(locationCallback!!)

                // lastLocation may be null; in that case the listener is not called, although
                // updates have already been removed.
                locResult.lastLocation?.let {
                    listener.onLocation(it.latitude, it.longitude)
                }
                val s =
                    "LOCATION -> " + (locResult.lastLocation?.latitude ?: "null") + " -- " + (locResult.lastLocation?.longitude
                        ?: "null")
                println(s)
                println("location callback removed")

            }
        }

        // Only the unavailable case is reported, through listener.locationNotAvailable, and
        // updates stay registered until a result arrives.
        override fun onLocationAvailability(p0: LocationAvailability) {
            super.onLocationAvailability(p0)
            if (!p0.isLocationAvailable) {
                listener.locationNotAvailable()
            }
        }
    }

    // Results arrive on the calling thread's looper; the callers in this file call from
    // main-thread contexts.
    fusedLocationProviderClient.requestLocationUpdates(
        locationRequest, locationCallback, Looper.myLooper()
    )

}

/**
 * This checks with the settings client whether device settings satisfy a high-accuracy request.
 * Exactly one callback runs per outcome: onEnabled or onDisabled on success, and onDisabled on
 * failure.
 */
fun checkLocationSetting(
    context: Context, onDisabled: () -> Unit, onEnabled: () -> Unit
) {

    val locationRequest = LocationRequest.create().apply {
        interval = 1000
        fastestInterval = 1000
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    val client: SettingsClient = LocationServices.getSettingsClient(context)

    val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

    val task: Task<LocationSettingsResponse> =
        client.checkLocationSettings(builder.build())

    // A usable GPS calls onEnabled and an unusable one calls onDisabled; a null states object
    // calls onEnabled, as the settings check succeeded.
    task.addOnSuccessListener {
        it.locationSettingsStates?.let { locationSettingsStates ->
            if (locationSettingsStates.isGpsUsable) {
                onEnabled()

            } else {
                onDisabled()
            }
        } ?: onEnabled()
    }

    // Any failure reports onDisabled, and a ResolvableApiException is handled no differently here.
    task.addOnFailureListener { exception: Exception ->
        onDisabled()

        if (exception is ResolvableApiException) {
        }
    }


}

/**
 * The two previews render the screen in light and dark mode with a VmHome built through its
 * no-argument constructor.
 */
@Preview(
    name = "light", uiMode = Configuration.UI_MODE_NIGHT_NO
)

@Preview(
    name = "dark", uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PreviewScreenHome() {
    ScreenHome(
        viewModel = VmHome(

        ),
    )
}
