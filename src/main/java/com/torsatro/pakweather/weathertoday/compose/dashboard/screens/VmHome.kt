/*
 * Backs the home pager, the favourite-locations list and the quick-notification trigger sheets
 * with Compose state and flows that the screens observe, filled from Repository callbacks. After a
 * favourites refresh, stateHome.cards holds one card per locationsSL entry plus a trailing card,
 * so the pager has one more page than there are locations, and page indexes are clamped back into
 * locationsSL before reading. The UI drives the model through event and invokeEvent. openSheet
 * must build a trigger form into uiState before loadDropDowns and createTrigger use it.
 * Weak-connection banners carry a tag of 0, 1 or 2 and are shown only on the matching route.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Density
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.alerts.AlertForm
import com.torsatro.pakweather.weathertoday.compose.alerts.BottomSheetScreen
import com.torsatro.pakweather.weathertoday.compose.alerts.FormUi
import com.torsatro.pakweather.weathertoday.compose.alerts.ScreenTriggersEvents
import com.torsatro.pakweather.weathertoday.compose.alerts.SheetVisibility
import com.torsatro.pakweather.weathertoday.compose.alerts.models.ConditionWeather
import com.torsatro.pakweather.weathertoday.compose.alerts.models.CreateQnRequest
import com.torsatro.pakweather.weathertoday.compose.alerts.models.FieldRequest
import com.torsatro.pakweather.weathertoday.compose.alerts.models.Location
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.components.CardData
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLocationsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNetworkErrorDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenTriggersDestination
import com.torsatro.pakweather.weathertoday.compose.alerts.models.LatLng
import com.torsatro.pakweather.weathertoday.compose.home.DebuggingInfoClick
import com.torsatro.pakweather.weathertoday.compose.home.HomeEvent
import com.torsatro.pakweather.weathertoday.compose.home.HomeTabs
import com.torsatro.pakweather.weathertoday.compose.home.scrollToResultPage
import com.torsatro.pakweather.weathertoday.compose.home.ResponseStatus
import com.torsatro.pakweather.weathertoday.compose.home.StateScreenHome
import com.torsatro.pakweather.weathertoday.compose.inappUpdates.isScreenMaintenanceOpen
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResult
import com.torsatro.pakweather.weathertoday.compose.models.ResponseData
import com.torsatro.pakweather.weathertoday.compose.utils.isGpsOn
import com.torsatro.pakweather.weathertoday.compose.utils.hasLocationPermissions
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.ErrorInfo
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import com.torsatro.pakweather.weathertoday.models.LocationX
import com.torsatro.pakweather.weathertoday.models.YoutubeVideo
import com.torsatro.pakweather.weathertoday.models.newModels.MiniLocation
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.requests.DeleteFavLocationRequest
import com.torsatro.pakweather.weathertoday.network.requests.UpdateLocationRequest
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse
import com.torsatro.pakweather.weathertoday.network.response.Locality
import com.torsatro.pakweather.weathertoday.network.response.User
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Extends BaseVm, whose emit helper sends values to most of the flows declared here.
 */
class VmHome : BaseVm() {

    /**
     * Set from the UI; gotoErrorScreen does nothing while it is null.
     */
    var navigator: DestinationsNavigator? = null
    /**
     * Read with !! in the connectivity branch of event and in validateConnectionState, so it must
     * be assigned before either runs; its current route decides whether a weak-connection banner
     * stays.
     */
    var vanillaNav: NavHostController? = null

    /**
     * Delegated read-only, so the refresh flag is changed on the object itself; both weather
     * callbacks reset it to false.
     */
    val swipeRefreshState by mutableStateOf(SwipeRefreshState(false))
    val scrollEvent = MutableSharedFlow<Boolean?>()

    init {
        Animatable(0f)
    }

    // it must be this animation for half paged modal bottom sheet
    @OptIn(ExperimentalMaterialApi::class)
    val sheetScaffoldState = ModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        density = Density(Application.context!!),
        animationSpec = TweenSpec(durationMillis = 600),
        isSkipHalfExpanded = true
    )

    /**
     * Connection banner state, where null hides the banner. A WeakConnection carries a screen tag:
     * the weather success clears tag 0, the favourites calls set and clear tag 1, and the trigger
     * calls set tag 2.
     */
    var tickerState by mutableStateOf<ConnectionStatus?>(null)

    /**
     * Last computed location status. initStatus and the UpdateLocationStatus event recompute it
     * and publish it on locationFlow, and getWeatherDetails passes it to setCard.
     */
    var locationStatus: LocationStatus = LocationStatus.FINE
    var locationFlow = MutableSharedFlow<LocationStatus>()
    var dialogLockedFeature = MutableSharedFlow<HomeEvent.ShowLockedDialog?>()
    var dialogLogout = MutableSharedFlow<Boolean?>()
    val customState = mutableStateOf(
        ScaffoldState(
            drawerState = DrawerState(DrawerValue.Closed),
            snackbarHostState = SnackbarHostState()
        )
    )
    /**
     * Set from checkAppUpdate's response; the DismissUpdateDialog event clears it back to null.
     */
    val inAppUpdate = mutableStateOf<InAppUpdateResponse?>(null)

    /**
     * Every assignment is also written to CacheManager.location, which getPlaces reads, so the two
     * stay in step.
     */
    var locationX: LocationX = CacheManager.location
        set(value) {
            field = value
            CacheManager.location = value
        }

    /**
     * Starts from the cached user response; logout, UpdateUserAccess and the 30-second poll
     * replace it. Its hasAccess flag drives blurRadius and the bottom state, and a null user
     * counts as no access.
     */
    var user: User? by mutableStateOf(CacheManager.userResponse?.user?.toUser())

    var stateHome by mutableStateOf<StateScreenHome>(StateScreenHome.begin())

    /**
     * Progress of getFavouriteLocations; while it holds Loading, further calls return at once.
     */
    var favLocationApiFlow = mutableStateOf<NetworkResult<Boolean>>(NetworkResult.Idle())

    /**
     * Entry 0 is the current-location entry, which getWeatherDetails(0) replaces in place; later
     * entries are saved favourites. It starts with one entry at fixed coordinates, so page 0 has
     * something to read before any response arrives.
     */
    var locationsSL = mutableStateListOf(WeatherDetails(miniLocation = MiniLocation(33.65875017, 73.05349535)))
    /**
     * Idle until getYoutubeVideos runs; once it holds Success, it is not fetched again.
     */
    val youtubeVideos = MutableStateFlow<NetworkResult<List<YoutubeVideo>>>(NetworkResult.Idle())

    /**
     * The page-count lambda reads stateHome.cards.size on each query, so added or removed cards
     * change the page count without a new PagerState; DeleteLocation still builds a new one to
     * move the current page.
     */
    @OptIn(ExperimentalFoundationApi::class)
    val pagerState = mutableStateOf(PagerState(0) { stateHome.cards.size })
    /**
     * Emits Loading, then Success or Error, for saveFavouriteLocation.
     */
    var signalAddLocProgress = MutableSharedFlow<NetworkResult<Boolean>>()

    /** Index of the selected entry of the nav drawer's bottom bar ([bottomMenuItemsList]). */
    var currentTab by mutableStateOf(0)

    /**
     * A single thread runs the periodic user poll, so getUserById is invoked on that thread and
     * not on the main thread; onCleared stops it.
     */
    private val userPollExecutor = Executors.newScheduledThreadPool(1)

    /**
     * Kotlin runs initializers in declaration order, so this block sees the properties above it,
     * while the quick-notification properties below are still unassigned. It starts the update
     * check, the favourites fetch and the user poll.
     */
    init {
        Timber.tag("VmHome has been").i(" initialized")
        checkAppUpdate()
        getFavouriteLocations()
        getUserPeriodic()
    }

    // Quick Notifications

    val qnTriggers = ResponseData<List<QuickNotification>>()
    /**
     * Templates for the pick-template sheet, reloaded on each LoadTemplates event.
     */
    val qnTemplates = mutableStateOf<NetworkResult<List<QuickNotification>>>(NetworkResult.Idle())
    /**
     * Carries the template picked in the template sheet; it is private, so only invokeEvent emits
     * to it.
     */
    private val openCreateTriggerSheet = MutableSharedFlow<QuickNotification?>()
    /**
     * A non-null ErrorInfo opens the validation dialog; null dismisses it.
     */
    var validationDialog = MutableSharedFlow<ErrorInfo?>()
    /**
     * The open trigger form, rebuilt by initUiState in a fixed order: the template's fields at
     * their template positions, then an optional Time entry, then one LocationField last.
     * loadDropDowns indexes into it by field position, and createTrigger reads it on submit.
     */
    val uiState = mutableStateListOf<AlertForm>()
    /**
     * Starts on the template picker; openSheet sets it to the sheet being shown and closeSheet
     * sets it to null.
     */
    var currentBottomSheet: BottomSheetScreen? by mutableStateOf<BottomSheetScreen?>(BottomSheetScreen.ScreenPickTemplate)
    var formState = mutableStateOf<FormUi>(FormUi())
    /**
     * Drop-down options keyed by uiState position, filled by loadDropDowns.
     */
    var dropDownValues = mutableStateOf<Map<Int, List<ConditionWeather>>>(emptyMap())
    /**
     * Position of the trigger awaiting delete confirmation; -1 hides the dialog.
     */
    var showDeleteConfirmation = MutableSharedFlow<Int?>()
    var editTriggerEvent = MutableSharedFlow<QuickNotification?>()
    var createTriggerProgress = MutableSharedFlow<NetworkResult<Any>>()
    /**
     * Tells the screen to show or hide the bottom sheet; openSheet and closeSheet emit to it.
     */
    val showSheet = MutableSharedFlow<SheetVisibility>()

    /**
     * GPS being off takes precedence, and the permission is checked only when GPS is on. For
     * example, GPS on without permission gives PERMISSION_OFF, and GPS off gives GPS_OFF whatever
     * the permission.
     */
    fun initStatus() {
        val status = if (isGpsOn(Application.context!!)) {
            if (hasLocationPermissions(Application.context!!)) LocationStatus.FINE else LocationStatus.PERMISSION_OFF
        } else {
            LocationStatus.GPS_OFF
        }
        locationStatus = status
        emit(locationFlow, status)
    }

    /**
     * Resolves a pager page to its location. The trailing page's index equals locationsSL.size, so
     * it is mapped to the last entry. With 3 locations, page 3 returns entry 2 and page 1 returns
     * entry 1; any index above size throws.
     */
    fun location(index: Int? = null): WeatherDetails {

        val itemIndex = index ?: pagerState.value.currentPage


        val i = if (itemIndex == locationsSL.size)
                    locationsSL.lastIndex
                else
                    itemIndex
        return locationsSL[i]

    }

    /**
     * Returns a new list, so callers can iterate it while the state list changes.
     */
    fun locations(): List<WeatherDetails> {
        return locationsSL.toList()

    }

    /**
     * Blurs only for a known user without access; a null user gets no blur.
     */
    fun blurRadius(): Float {
        val user = user
        return if (user != null && !user.hasAccess) 7f else 0f
    }

    /**
     * Fetches weather for one page and writes it into locationsSL, the cache and, if that page is
     * still showing, the home cards. For index 0 it also reports the position to the server and
     * sets the default trigger location.
     */
    fun getWeatherDetails(index: Int = pagerState.value.currentPage) {
        Timber.tag("api hit -> ").e("getWeatheDetails($index)")
        // The trailing index is mapped one lower: with 2 entries, index 2 loads entry 1. The same
        // clamp is computed again into i, which every later write uses.
        val loc = locationsSL[if (index >= locationsSL.size) index - 1 else index].miniLocation
        val i = if (index >= locationsSL.size) {index - 1} else {index}
        // Marks only page i as loading, so other cards keep their state.
        stateHome = stateHome.updateLoadingState(i, NetworkResult.Loading())


        // Page 0 sends no locality; other pages send their stored one.
        Repository.getWeatherByLatLng(
            loc.lat.toString(), loc.long.toString(),
            if(i != 0){loc.locality}else{null},
            object : BaseRepository.ApiResult<WeatherLocationDTO> {
                override fun onSuccess(data: WeatherLocationDTO?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                    // A response flagged unsuccessful goes through the same path as a transport
                    // error, with code 0.
                    if (!success!!) {
                        onError(message.toString(), 0)
                        return
                    }

                    swipeRefreshState.isRefreshing = false

                    // The requested coordinates overwrite whatever the response holds, so the
                    // entry keeps the lat and long that deleteLocation later joins into the server
                    // key.
                    val details = data!!.toWeatherDetails().apply {
                        miniLocation.lat = loc.lat
                        miniLocation.long = loc.long
                    }

                    // Replacing the element, rather than mutating the old one, is what makes the
                    // snapshot state list notify observers.
                    locationsSL[i] = details

                    // The first-launch spinner ends with the first current-location response.
                    if (i == 0 && stateHome.showInitialLoading) {stateHome = stateHome.copy(showInitialLoading = false)}

                    // The user may have swiped away while the request ran, so cards are rebuilt
                    // only when the current page, clamped as in location(), is still page i.
                    val page = pagerState.value.currentPage
                    if ((if (page == locationsSL.size) {page - 1} else {page}) == i) {
                        stateHome = stateHome.setCard(i, details, locationStatus)
                        stateHome = stateHome.setBottomState(details, user?.hasAccess ?: false)
                        stateHome = stateHome.updateLoadingState(i, NetworkResult.Success(Any()))
                    }

                    // Persists the whole list on each success, so the cache holds the latest
                    // details.
                    CacheManager.saveLocations(locationsSL.toMutableList())

                    // Tests the caller's index, not the clamped i. With a single entry, index 1
                    // maps to i = 0 but neither reports the position nor sets currentLocation.
                    if (index == 0) {
                        updateLocationAPI(
                            locationsSL[i].miniLocation.locality,
                            loc.lat,
                            loc.long
                        )
                        // initUiState uses Constants.currentLocation as the default location for
                        // new triggers. A null coordinate or locality throws inside this block and
                        // is caught, leaving the previous value in place.
                        try {
                            Constants.currentLocation =
                                Location(
                                    loc.lat!!,
                                    PlaceResponse.fromLocality(locationsSL[i].miniLocation.locality!!),
                                    loc.long!!
                                )
                        } catch (exc: java.lang.Exception) {
                        }
                    }


                    // A successful weather call shows that the home screen's connection works
                    // again, so a weak banner tagged 0 is removed; banners for other screens stay.
                    if (tickerState is ConnectionStatus.WeakConnection) {
                        if ((tickerState as ConnectionStatus.WeakConnection).screenNumber == 0) {
                            tickerState = null
                        }
                    }

                    // Re-runs the PageSwiped handling for whichever page is showing now, which
                    // refreshes the bottom state.
                    CoroutineScope(Dispatchers.IO).launch {
                        this@VmHome.event(HomeEvent.PageSwiped(pagerState.value.currentPage))
                    }
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    Timber.tag("ERR_LAT_LNG ->").e(message)

                    swipeRefreshState.isRefreshing = false

                    // For the current-location page, a message mentioning these coordinates marks
                    // that card with a ResponseStatus and an error loading state, and the page
                    // stays in place.
                    if (index == 0 && message.lowercase().contains("for these coordinates")) {
                        stateHome = stateHome.updateLoadingState(ResponseStatus(false, i, true, "", "", 0, false, null))
                        stateHome = stateHome.updateLoadingState(i, NetworkResult.Error())
                    } else {
                        // If the entry already has details, the page keeps showing them. Without
                        // details, and while page 0 is showing, the network error screen opens and
                        // nothing else changes.
                        if (locationsSL[i].weatherStats != null) {
                            stateHome = stateHome.copy(showInitialLoading = false)
                        } else if (pagerState.value.currentPage == 0) {
                            gotoErrorScreen(message, code)
                            return
                        }

                        // Refreshes the bottom state for page i in viewModelScope.
                        viewModelScope.launch { this@VmHome.event(HomeEvent.PageSwiped(i)) }
                    }
                }
            }
        )

    }


    /**
     * Does nothing while the maintenance screen is open or navigator is null.
     */
    private fun gotoErrorScreen(message: String, code: Int) {
        if (isScreenMaintenanceOpen()) return
        Timber.tag("gotoErrorScr").e(" called")
        navigator?.navigate(ScreenNetworkErrorDestination(message), false) {
        }

    }

    /**
     * Reports the position and locality under the cached user id; no override here handles the
     * result.
     */
    private fun updateLocationAPI(
        locality: Locality?,
        lat: Double?,
        long: Double?
    ) {
        val request = UpdateLocationRequest(CacheManager.userId().toString(), lat, long, locality = locality)
        Repository.updateCurrentLocation(request, object : BaseRepository.ApiResult<Any> {})

    }

    /**
     * A Loading or Error state can be retried; once a Success is held, the list is not requested
     * again while this ViewModel lives.
     */
    fun getYoutubeVideos() {
        if (youtubeVideos.value is NetworkResult.Success) return

        emit(youtubeVideos, NetworkResult.Loading())
        Repository.getYoutubeLinks(object: BaseRepository.ApiResult<List<YoutubeVideo>> {
            override fun onSuccess(
                data: List<YoutubeVideo>?,
                message: String?,
                success: Boolean?
            ) {
                super.onSuccess(data, message, success)
                emit(youtubeVideos, NetworkResult.Success(data.orEmpty()))
            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)
                emit(youtubeVideos, NetworkResult.Error(message))
            }
        })
    }

    /**
     * Single entry point for home-screen events. Each branch updates stateHome or one of the
     * flows, and several branches do nothing. Branches using == match singleton events, while is
     * matches events that carry data.
     */
    fun event(event: HomeEvent) {
        if (event == HomeEvent.ClickDaily) {
            // The daily and weekly tabs rebuild the state from the current page's location and the
            // user's access.
            stateHome = stateHome.selectDaily(location(), user?.hasAccess ?: false)
        } else if (event == HomeEvent.ClickWeekly) {
            stateHome = stateHome.selectWeekly(location(), user?.hasAccess ?: false)
        } else if (event is HomeEvent.ShowHideRow) {

        } else if (event is HomeEvent.PageSwiped) {
            // getLocationByIndex maps the trailing page to the last location before the bottom
            // state is rebuilt.
            CoroutineScope(Dispatchers.IO).launch {
                stateHome = stateHome.setBottomState(getLocationByIndex(event.index), user?.hasAccess ?: false)
            }
        } else if (event is HomeEvent.ClickStationInfo) {

        } else if (event is HomeEvent.SwipeRefresh) {

        } else if (event is HomeEvent.NewLocationAdded) {

        } else if (event is HomeEvent.DeleteLocation) {
            // The pager is rebuilt one page back before the card is removed, so the current page
            // stays in range. Deleting index 3 leaves the pager on page 2, and deleteLocation then
            // drops the same index from locationsSL and the server.
            pagerState.value = PagerState(event.index - 1) { stateHome.cards.size }
            stateHome = stateHome.removeCard(event.index)
            deleteLocation(event.index)
        } else if (event == HomeEvent.BackPressed) {

        } else if (event is HomeEvent.LoadWeatherDetails) {
            // Without coordinates only the status changes and the last cached position is reused.
            // The setter persists locationX, and entry 0 is pointed at it before page 0 reloads.
            locationX = if (event.latLng != null) LocationX.fromLatLng(event.latLng, event.status) else locationX.copy(status = event.status)
            locationsSL[0].miniLocation.lat = locationX.lat
            locationsSL[0].miniLocation.long = locationX.long

            getWeatherDetails(0)
        } else if (event == HomeEvent.NotInPakistan) {
            // The fixed coordinates replace the device position with status OUT_OF_PAKISTAN, and
            // page 0 reloads with them.
            locationX = LocationX(33.65875017, 73.05349535, status = LocationStatus.OUT_OF_PAKISTAN)
            locationsSL[0].miniLocation.lat = locationX.lat
            locationsSL[0].miniLocation.long = locationX.long
            getWeatherDetails(0)
        } else if (event == HomeEvent.DismissUpdateDialog) {
            inAppUpdate.value = null
        } else if (event == HomeEvent.LocationNotAvailable) {
        } else if (event is HomeEvent.UpdateLocationStatus) {
            // GPS being off overrides whatever status the event carries.
            val status = if (!isGpsOn(Application.context!!)) LocationStatus.GPS_OFF else event.locationStatus
            locationStatus = status
            emit(locationFlow, locationStatus)
        } else if (event is HomeEvent.OnConnectivityChange) {
            // A weak banner is kept, now holding the event's status, only while the route for its
            // tag is current; if the user is elsewhere, it is cleared. Tags other than 0 to 2 keep
            // the old banner. When no weak banner is showing, the event's status simply replaces
            // the banner.
            val currentScreen = vanillaNav!!.currentDestination
            if (tickerState is ConnectionStatus.WeakConnection) {
                tickerState = when ((tickerState as ConnectionStatus.WeakConnection).screenNumber) {
                    0 -> {
                        if (currentScreen!!.route == ScreenHomeDestination.route) {
                            event.status
                        } else {
                            null
                        }
                    }

                    1 -> {
                        if (currentScreen!!.route == ScreenLocationsDestination.route) {
                            event.status
                        } else {
                            null
                        }
                    }

                    2 -> {
                        if (currentScreen!!.route == ScreenTriggersDestination.route) {
                            event.status
                        } else {
                            null
                        }
                    }

                    else -> tickerState
                }
            } else {
                tickerState = event.status
            }
        } else if (event == HomeEvent.BeginSignUp) {
            // Opens the sign-up sheet through openSheet, which also emits the show signal.
            openSheet(BottomSheetScreen.SheetBeginSignUp())
        } else if (event == HomeEvent.DismissLockedDialog) {
            emit(dialogLockedFeature, null)
        } else if (event is HomeEvent.ShowLockedDialog) {
            // Emits a new event that carries the same starting and ending events as the one
            // received.
            emit(dialogLockedFeature, HomeEvent.ShowLockedDialog(event.startingEvent, event.endingEvent))
        } else if (event is HomeEvent.ChangeCard) {
            // scrollToPage suspends, so it runs in viewModelScope.
            viewModelScope.launch { pagerState.value.scrollToPage(event.index) }
        } else if (event == HomeEvent.ShowLogoutDialog) {
            emit(dialogLogout, true)
        } else if (event == HomeEvent.DismissLogoutDialog) {
            emit(dialogLogout, null)
        } else if (event == HomeEvent.LogoutUser) {
            // On success, the cached user keeps its other fields and takes the _id and status
            // returned by logout. user is rebuilt from the response, then the bottom state and the
            // current page are refreshed with the new access.
            Repository.logout(CacheManager.userId().toString(), object : BaseRepository.ApiResult<UserDto?> {
                override fun onSuccess(data: UserDto?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)

                    val newUserDto = CacheManager.userResponse?.user?.copy(_id = data?._id, status = data?.status)
                    user = data?.toUser()

                    val currentPage = pagerState.value.currentPage
                    val details = getLocationByIndex(currentPage)
                    stateHome = stateHome.setBottomState(details, user?.hasAccess ?: false)
                    this@VmHome.event(HomeEvent.PageSwiped(currentPage))
                    CacheManager.saveUserResponse(CacheManager.userResponse?.copy(user = newUserDto))
                }
            })
            CoroutineScope(Dispatchers.IO).launch { }
        } else if (event is HomeEvent.UpdateUserAccess) {
            user = CacheManager.userResponse?.user?.toUser()
            val page = pagerState.value.currentPage
            // Same fallback as getLocationByIndex: the trailing page reads the entry before it.
            val details = locationsSL.getOrNull(page) ?: locationsSL[page - 1]
            stateHome = stateHome.setBottomState(details, user?.hasAccess ?: false)
            this.event(HomeEvent.PageSwiped(page))
        } else if (event == HomeEvent.HeaderAPI) {
            headerApi()
        } else if (event is HomeEvent.TriggerDetails) {
            // Opening a trigger's details reuses the trigger sheet's edit path.
            invokeEvent(ScreenTriggersEvents.EditTrigger(event.trigger))
        }
    }

    /** A GPS fix for the current-location card (page 0) reloads its weather. */
    fun onLocation(lat: Double, lng: Double) {
        event(HomeEvent.LoadWeatherDetails(LatLng(lat, lng), LocationStatus.FINE))
    }

    /** The user swiped the home pager to [page]: show and refresh that location's card. */
    suspend fun onPageChanged(page: Int) {
        pageSwiped(HomeEvent.PageSwiped(page))
    }

    /**
     * Any tab other than DAILY selects the weekly view.
     */
    fun onTab(tab: HomeTabs) {
        event(if (tab == HomeTabs.DAILY) HomeEvent.ClickDaily else HomeEvent.ClickWeekly)
    }

    /** The footer was tapped ten times: open the hidden debugging info for the current page. */
    fun onFooter() {
        DebuggingInfoClick(this)()
    }

    /** The locations screen returned the index of the picked location: scroll the pager there. */
    suspend fun onNavResult(result: NavResult<Int>) {
        scrollToResultPage(this, result)
    }

    /**
     * The response is handled by HeaderApiCallback.
     */
    fun headerApi() {
        Repository.headerApi(HeaderApiCallback())
    }

    /**
     * Falls back to the previous entry only when index is past the end. With 3 entries, index 3
     * gives entry 2 and index 4 throws.
     */
    fun getLocationByIndex(index: Int): WeatherDetails {
        val details = locationsSL.getOrNull(index) ?: locationsSL[index - 1]
        return details
    }

    /**
     * Filters a connection status before it is shown. Having no network overrides everything with
     * NoConnection. A WeakConnection survives only while its tagged screen (0 home, 1 locations, 2
     * triggers) is the current route; otherwise null is returned and no banner shows. Other
     * statuses and unknown tags pass through.
     */
    fun validateConnectionState(state: ConnectionStatus): ConnectionStatus? {
        if (!NetworkUtils.isNetworkAvailable()) return ConnectionStatus.NoConnection()

        if (state is ConnectionStatus.WeakConnection) {
            val currentScreen = vanillaNav!!.currentDestination
            return when (state.screenNumber) {
                0 -> {
                    if (currentScreen!!.route == ScreenHomeDestination.route) {
                        state
                    } else {
                        null
                    }
                }
                1 -> {
                    if (currentScreen!!.route == ScreenLocationsDestination.route) {
                        state
                    } else {
                        null
                    }
                }
                2 -> {
                    if (currentScreen!!.route == ScreenTriggersDestination.route) {
                        state
                    } else {
                        null
                    }
                }
                else -> state
            }
        }

        return state
    }

    /**
     * Sends the installed version name and stores the response, null or not, in inAppUpdate;
     * errors change nothing. Without a package manager, the version is sent as the text "null".
     */
    private fun checkAppUpdate() {
        var versionName: String? = null
        val packageManager = Application.context?.packageManager
        if (packageManager != null) {
            versionName = packageManager.getPackageInfo(Application.context?.packageName.toString(), 0)?.versionName
        }
        Repository.getAppUpdateInfo(versionName.toString(), object :
            BaseRepository.ApiResult<InAppUpdateResponse> {
            override fun onSuccess(
                data: InAppUpdateResponse?,
                message: String?,
                success: Boolean?
            ) {
                super.onSuccess(data, message, success)
                inAppUpdate.value = data
            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)
            }
        })
    }

    /**
     * Rebuilds locationsSL and the home cards from the server's favourites, keeping the
     * current-location entry first.
     */
    fun getFavouriteLocations() {
        Timber.tag("called").d("getFavouriteLocations()")
        // Skips the call while a request is already running.
        if (favLocationApiFlow.value is NetworkResult.Loading) return
        // The loading state is shown only when no favourites are cached yet; with cached ones, the
        // refresh is silent.
        if (locationsSL.size == 1) {
            favLocationApiFlow.value = NetworkResult.Loading()
        }
        Repository.getFavtLocations(user?._id.toString(), object : BaseRepository.ApiResult<List<WeatherLocationDTO>> {
            override fun onSuccess(data: List<WeatherLocationDTO>?, message: String?, success: Boolean?) {
                super.onSuccess(data, message, success)
                Timber.tag("favLocations received: ").d(data?.joinToString { it.toString() })

                // The first and last cards are kept, and one card per favourite is placed between
                // them, so the first card stays paired with the current-location entry.
                val card1 = stateHome.cards.first()
                val card2 = stateHome.cards.last()
                val locations = mutableListOf(card1)
                val tempLoc = mutableListOf(locationsSL.first())

                stateHome = stateHome.copy(cards = mutableListOf(card1))

                data?.forEach {
                    val details = it.toWeatherDetails()
                    tempLoc.add(details)
                    locations.add(CardData.CardWeatherNewData.fromStats(Application.context!!, details))
                }
                // With 2 favourites this gives 4 cards and 3 locations, so the pager's extra last
                // page maps back to the last location.
                locations.add(card2)
                stateHome = stateHome.copy(cards = locations)

                // The same state list is cleared and refilled rather than reassigned, so observers
                // holding it see the change.
                locationsSL.clear()
                locationsSL.addAll(tempLoc)
                CacheManager.saveLocations(locationsSL.toMutableList())
                favLocationApiFlow.value = NetworkResult.Success(true)
                // A successful favourites call clears a weak banner tagged for the locations
                // screen (1).
                if (tickerState is ConnectionStatus.WeakConnection) {
                    if ((tickerState as ConnectionStatus.WeakConnection).screenNumber == 1) {
                        tickerState = null
                    }
                }
            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)

                // With no cached favourites the error is shown. Otherwise the cached list stays
                // and the result is Success(false), and on a timeout a weak banner for the
                // locations screen appears if that screen is current.
                if (locationsSL.size == 1) {
                    favLocationApiFlow.value = NetworkResult.Error()
                } else {
                    if (ApiError.isTimeOut(code)) {
                        tickerState = validateConnectionState(ConnectionStatus.WeakConnection(1))
                    }

                    favLocationApiFlow.value = NetworkResult.Success(false)
                }
            }
        })

    }

    private fun getUserPeriodic() {
        // This polls the user every 30 seconds, first after 30 seconds. The executor is shut
        // down when the ViewModel is cleared.
        userPollExecutor.scheduleAtFixedRate(
            { getUserById() }, 30, 30, TimeUnit.SECONDS
        )
    }

    override fun onCleared() {
        super.onCleared()
        userPollExecutor.shutdownNow()
    }

    /**
     * Called from the poll thread. Only a response flagged successful updates user and the cached
     * user response; errors are ignored.
     */
    private fun getUserById() {
        Repository.getUser(user?._id.toString(), object :
            BaseRepository.ApiResult<UserDto?> {
            override fun onSuccess(data: UserDto?, message: String?, success: Boolean?) {
                super.onSuccess(data, message, success)
                if (success == true) {
                    user = data?.toUser()
                    CacheManager.getUserResponse { response ->
                        CacheManager.saveUserResponse(response?.copy(user = data))
                    }
                }
            }
        })
    }

    /**
     * Emits Loading. After a successful add, it calls getFavouriteLocations and then emits
     * Success; an unsuccessful flag or a transport error emits Error with the message.
     */
    fun saveFavouriteLocation(place: PlaceResponse) {
        val request = place.toAddLocationRequest(user?._id.toString())


        viewModelScope.launch {
            signalAddLocProgress.emit(NetworkResult.Loading("Loading Data"))
        }


        Repository.addFavLocation(request, object : BaseRepository.ApiResult<WeatherLocationDTO> {
            override fun onSuccess(data: WeatherLocationDTO?, message: String?, success: Boolean?) {

                super.onSuccess(data, message, success)
                if (success == true) {
                    viewModelScope.launch {
                        getFavouriteLocations()
                        signalAddLocProgress.emit(NetworkResult.Success(true))
                    }
                } else {
                    emit(signalAddLocProgress, NetworkResult.Error(message.orEmpty()))
                }
            }

            // A transport failure sets the locations-screen weak banner directly, without passing
            // it through validateConnectionState.
            override fun onError(message: String, code: Int) {
                super.onError(message, code)
                emit(signalAddLocProgress, NetworkResult.Error(message))
                tickerState = ConnectionStatus.WeakConnection(1)
            }

        })
    }

    /**
     * Removes the entry from the cache, the state list and the server. The server key is lat and
     * long joined without a separator: lat 33.5 and long 73.1 give "33.573.1". The details are
     * read before removeAt so the key can still be built.
     */
    private fun deleteLocation(index: Int) {
        CacheManager.removeLocation(index)
        val details = locationsSL[index]
        locationsSL.removeAt(index)

        val request = DeleteFavLocationRequest(
            user?._id.toString(),
            "${details.miniLocation.lat}${details.miniLocation.long}"
        )
        Repository.deleteFavLocation(request, object : BaseRepository.ApiResult<Any> {})
    }

    /**
     * Builds uiState for a template; a null template throws at the !! below. Template fields are
     * added first, so their uiState positions equal their template positions, which the indexes
     * used by loadDropDowns rely on.
     */
    private fun initUiState(template: QuickNotification?, isEditMode: Boolean) {
        uiState.clear()
        // Each sheet loads its own drop-down options: the cache is keyed by this form's indexes.
        clearDropDownValues(this)
        val transformFields = template!!.fields.map {
            // Only inputType "input" becomes a text field; every other type becomes a dropdown.
            if (it.inputType == "input") {
                return@map AlertForm.FormField(it.toField())
            } else {
                return@map AlertForm.DropdownField(it.toField())
            }
        }.toMutableList<AlertForm>()

        if (template.hasTime == true) {
            // A new trigger starts at the current client time in "hh:mm a" format; editing keeps
            // the stored time.
            val timeString = if (isEditMode) {
                template.time
            } else {
                DateUtils.getClientDate("hh:mm a")
            }

            transformFields.add(AlertForm.Time(timeString))
        }

        // Editing keeps the trigger's saved location. A new trigger uses the last current location
        // set by getWeatherDetails and falls back to the template's.
        val location = if (isEditMode) {
            Location(template.location!!.lat, template.location!!.locality, template.location!!.long)
        } else {
            Constants.currentLocation ?: Location(template.location!!.lat, template.location!!.locality, template.location!!.long)
        }
        transformFields.add(AlertForm.LocationField(location))

        uiState.addAll(transformFields)
        // The cast holds because the location entry was appended last.
        Timber.tag("DEB_UI_INIT_AFT: ").d((uiState.last() as AlertForm.LocationField).location.toString())
    }

    /**
     * Each call resets the state to Loading, so the template sheet shows progress on every reload.
     */
    fun getQnTemplates() {
        qnTemplates.value = NetworkResult.Loading()
        Repository.getQuickNotificationTemplates(object : BaseRepository.ApiResult<List<QuickNotification>> {
            override fun onSuccess(
                data: List<QuickNotification>?,
                message: String?,
                success: Boolean?
            ) {
                super.onSuccess(data, message, success)
                qnTemplates.value = NetworkResult.Success(data.orEmpty())
            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)
                qnTemplates.value = NetworkResult.Error(message)
            }
        })
    }

    /**
     * Loading is shown only when no triggers are cached, so a refresh keeps the list on screen.
     */
    fun getQnTriggers() {
        if (qnTriggers.data.isNullOrEmpty()) {
            qnTriggers.loading()
        }
        Repository.getQnTriggers(CacheManager.userId().toString(), object: BaseRepository.ApiResult<List<QuickNotification>> {
            override fun onSuccess(
                data: List<QuickNotification>?,
                message: String?,
                success: Boolean?
            ) {
                super.onSuccess(data, message, success)
                qnTriggers.success(data)
            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)

                val timeOut = ApiError.isTimeOut(code)
                if (timeOut) {
                    if (qnTriggers.data.isNullOrEmpty()) {
                        qnTriggers.error(message)
                    } else {
                        // keep showing the cached triggers and flag the weak connection
                        tickerState = validateConnectionState(ConnectionStatus.WeakConnection(2))
                    }
                } else {
                    // A failure other than a timeout is passed to success with false, and the
                    // banner is cleared.
                    qnTriggers.success(false)
                    tickerState = null
                }
            }
        })
    }


    /**
     * Entry point for trigger-sheet and trigger-list events.
     */
    fun invokeEvent(events: ScreenTriggersEvents) {
        if (events is ScreenTriggersEvents.OnPickedQnTemplate) {
            emit(openCreateTriggerSheet, events.data)
        } else if (events is ScreenTriggersEvents.OnFieldUpdate) {
            // Replaces the field at events.index in a copied list and assigns a new FormUi, so
            // observers get a new value.
            formState.value = formState.value.copy(fields = formState.value.fields.toMutableList().apply { set(events.index, AlertForm.FormField(events.field)) })
        } else if (events is ScreenTriggersEvents.OnLocationPicked) {
            formState.value = formState.value.copy(location = AlertForm.LocationField(events.location))
        } else if (events is ScreenTriggersEvents.ShowDeleteConfirmation) {
            emit(showDeleteConfirmation, events.position)
        } else if (events is ScreenTriggersEvents.DeleteTrigger) {
            deleteQnTrigger(events.position)
            // After deletion the dialog is hidden with -1, the same value HideDeleteConfirmation
            // sends.
            emit(showDeleteConfirmation, -1)
        } else if (events == ScreenTriggersEvents.HideDeleteConfirmation) {
            emit(showDeleteConfirmation, -1)
        } else if (events is ScreenTriggersEvents.EditTrigger) {
            emit(editTriggerEvent, events.data)
        } else if (events == ScreenTriggersEvents.DismissValidationAlert) {
            emit(validationDialog, null)
        } else if (events is ScreenTriggersEvents.ShowValidationAlert) {
            // A missing title or body becomes the text "null" through toString.
            emit(validationDialog, ErrorInfo(events.errorInfo?.title.toString(), events.errorInfo?.body.toString()))
        } else if (events == ScreenTriggersEvents.LoadTemplates) {
            getQnTemplates()
        } else if (events is ScreenTriggersEvents.ToggleTrigger) {
            // The toggled trigger carries its new state; its list position is found by id.
            val index = qnTriggers.data?.indexOfFirst { it._id == events.trigger._id } ?: -1
            // A trigger no longer in the list is ignored.
            if (index >= 0) enableTrigger(events.trigger.isEnabled == true, index, events.trigger)
        }
    }

    /**
     * Loads the options for the dropdown at uiState position index from url. After storing them,
     * it reapplies every cached entry, so each key must still point at a DropdownField in uiState;
     * any other entry there throws ClassCastException. Only success is handled.
     */
    fun loadDropDowns(index: Int, url: String) {
        Repository.getWeatherConditions(url, object : BaseRepository.ApiResult<List<ConditionWeather>> {
            override fun onSuccess(
                data: List<ConditionWeather>?,
                message: String?,
                success: Boolean?
            ) {
                super.onSuccess(data, message, success)
                val value = dropDownValues.value.toMutableMap()
                value[index] = data!!
                dropDownValues.value = value


                dropDownValues.value.forEach { (position, options) ->
                    val dropDown = uiState[position] as AlertForm.DropdownField
                    // Copies the field with the new options and keeps the rest of its values.
                    uiState[position] = AlertForm.DropdownField(dropDown.field.copy(dropDownList = options))
                }
            }
        })
    }

    /**
     * Searches with the cached coordinates converted to Float, and results reach result through
     * PlaceSearchCallback.
     */
    fun getPlaces(query: String, result: PlaceResult) {
        val location = CacheManager.location
        Repository.getPlaces(query, location.lat.toFloat(), location.long.toFloat(), PlaceSearchCallback(result))

    }

    /**
     * Builds a request from uiState and sends it as an edit or as a new trigger. An empty text
     * field shows the validation alert and stops, and then no request or progress is emitted.
     */
    fun createTrigger(template: QuickNotification, isEditMode: Boolean = false) {
        val fields = uiState.map {
            if (it is AlertForm.DropdownField) {
                it.field.toFieldRequest()
            } else if (it is AlertForm.FormField) {
                val value = it.field.value.isNullOrEmpty()
                return@map if (value) {
                    // This return is non-local: because map is inline, it leaves createTrigger and
                    // not just the lambda.
                    invokeEvent(ScreenTriggersEvents.ShowValidationAlert(ErrorInfo("Alert", "Please fill out all fields!")))
                    return
                } else {
                    it.field.toFieldRequest()
                }
            } else {
                // Time and location entries map to Unit and are dropped by filterIsInstance below.
                Unit
            }
        }

        // initUiState always appends a LocationField; without one, first would throw.
        val field = uiState.first { it is AlertForm.LocationField } as AlertForm.LocationField

        // Without a Time entry, the trigger time defaults to "12:00 AM".
        val time = uiState.firstOrNull { it is AlertForm.Time } as? AlertForm.Time
        val fieldRequests = fields.filterIsInstance<FieldRequest>()
        val trigger = QuickNotification(
            time = time?.timeString ?: "12:00 AM",
            fields = fieldRequests,
            location = field.location,
        )

        // The template id fills notification_id, _id and oid. The new trigger starts enabled and
        // copies the template's texts, type and date.
        val request =
            CreateQnRequest(
                notification_id = template._id.toString(),
                user_id = CacheManager.userId().toString(),
                obj = trigger.copy(
                    _id = template._id,
                    oid = template._id,
                    body = template.body ?: "",
                    isEnabled = true,
                    title = template.title,
                    subTitle = template.subTitle,
                    type = template.type,
                    date = template.date,
                ),
            )

        emit(createTriggerProgress, NetworkResult.Loading())
        // On success, both paths emit progress, refresh the trigger list and close the sheet; on
        // failure, the sheet stays open and the error is emitted.
        if (isEditMode) {
            Repository.editQnTrigger(request, object : BaseRepository.ApiResult<Any> {
                override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                    emit(createTriggerProgress, NetworkResult.Success(data ?: Unit))
                    getQnTriggers()
                    closeSheet()
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    emit(createTriggerProgress, NetworkResult.Error(message))
                }

            })
        } else {
            Repository.createQnTrigger(request, object : BaseRepository.ApiResult<Any> {
                override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                    closeSheet()
                    getQnTriggers()
                    emit(createTriggerProgress, NetworkResult.Success(data ?: Unit))
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    emit(createTriggerProgress, NetworkResult.Error(message))
                }
            })
        }
    }

    /**
     * Updates the list locally first and then sends the change. The callback overrides nothing, so
     * the local state stays as set whatever the server answers.
     */
    fun enableTrigger(isEnabled: Boolean, index: Int, item: QuickNotification) {
        val writable = qnTriggers.data?.toMutableList()
        writable?.set(index, writable[index].copy(isEnabled = isEnabled))
        qnTriggers.success(writable)
        val request = item.copy(isEnabled = isEnabled).toQuickNotificationRequest()
        Repository.editQnTrigger(request, object : BaseRepository.ApiResult<Any> {})
    }

    /**
     * Reads the trigger before removing it so its id is still available for the request; the list
     * changes locally before the server answers.
     */
    private fun deleteQnTrigger(index: Int) {
        val notification = qnTriggers.data?.get(index)
        val writable = qnTriggers.data?.toMutableList()
        writable?.removeAt(index)
        qnTriggers.success(writable)
        Repository.deleteQnTrigger(CacheManager.userId().toString(), notification?._id.toString(), object : BaseRepository.ApiResult<Any> {})
    }

    /**
     * Clears currentBottomSheet at once, while the hide signal is emitted from a coroutine.
     */
    fun closeSheet() {
        viewModelScope.launch { emit(showSheet, SheetVisibility(false)) }
        currentBottomSheet = null
    }

    /**
     * Sets the sheet first and, for a template sheet, builds uiState before the show signal, so
     * the sheet opens with its fields ready. The form is rebuilt on every open.
     */
    fun openSheet(sheetScreen: BottomSheetScreen) {
        currentBottomSheet = sheetScreen

        if (sheetScreen is BottomSheetScreen.ScreenCreateTriggerFromTemplate) {
            initUiState(sheetScreen.template, sheetScreen.isEditMode)
        }

        viewModelScope.launch { emit(showSheet, SheetVisibility(true)) }
    }

}
