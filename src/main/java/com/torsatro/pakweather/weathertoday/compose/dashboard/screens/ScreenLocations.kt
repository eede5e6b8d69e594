/*
 * Builds the favourite-locations screen on top of VmHome. It shows the saved locations from
 * viewModel.locationsSL except the first entry, lets the user search places through
 * viewModel.getPlaces, and layers search results, a delete confirmation, a locked-feature overlay,
 * a location-limit dialog, saving progress and a connection-error dialog over that list. The list
 * view is picked from viewModel.favLocationApiFlow.value at composition time, while the search
 * text, result list and limit flag live in remembered MutableState holders that are also passed to
 * SearchResultsContent. Because the first saved entry is dropped, a row shown at position i stands
 * for locationsSL[i + 1], so both the delete event and the back-navigation result add one to the
 * row index.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.GraphNavDrawer
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui.drawVerticalScrollbar
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.defaultShadow
import com.torsatro.pakweather.weathertoday.compose.dashboard.locations.DialogDeleteConfirmation
import com.torsatro.pakweather.weathertoday.compose.dashboard.locations.NoLocationView
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination
import com.torsatro.pakweather.weathertoday.compose.home.DialogFeatureLocked
import com.torsatro.pakweather.weathertoday.compose.home.HomeEvent
import com.torsatro.pakweather.weathertoday.compose.locations.DialogLocationsLimit
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResult
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary
import com.torsatro.pakweather.weathertoday.compose.ui.theme.gray_text
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.compose.widgets.DialogConnectionError
import com.torsatro.pakweather.weathertoday.compose.widgets.DlgProgressWithText
import com.torsatro.pakweather.weathertoday.compose.widgets.LocationItem
import com.torsatro.pakweather.weathertoday.compose.widgets.LocationItemData
import com.torsatro.pakweather.weathertoday.compose.widgets.SearchInput
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.compose.widgets.WeakInternetView
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.utills.Extensions.textDp
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils
import com.torsatro.pakweather.weathertoday.utills.views.OnLifecycleEvent
import kotlinx.coroutines.launch

/**
 * The view model is required and navigator is optional. When navigator is null, the toolbar icon
 * falls back to onToolbarIconClick, and the home navigations in the locked dialog and the back
 * handler do nothing. resultNavigator sends an Int chosen from the list back to the previous
 * destination.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@GraphNavDrawer
fun ScreenLocations(
    modifier: Modifier = Modifier,
    navigator: DestinationsNavigator? = null,
    resultNavigator: ResultBackNavigator<Int>?,
    onToolbarIconClick: () -> Unit = {},
    viewModel: VmHome
) {
    // Width of the search box in dp, refreshed on every layout of the box. Pixels are divided by
    // the display density, so 1080 px at density 2.75 gives about 392.7.
    var searchBoxWidth by remember { mutableStateOf(0f) }
    // Pull-to-refresh state created once. The swipe switches refreshing on, and composition
    // switches it off when favLocationApiFlow is in Error or Success.
    var state = remember { SwipeRefreshState(false) }
    // Kept as a separate MutableState holder, not only a delegated var, so the same object can be
    // handed to SearchResultsContent together with the results and limit holders.
    val searchTextState = remember { mutableStateOf(TextFieldValue("")) }
    var searchText by searchTextState

    val searchResultsState = remember { mutableStateOf(emptyList<PlaceResponse>()) }
    var searchResultsList by searchResultsState
    var context = LocalContext.current
   
    // Set when a search starts without a network. DialogConnectionError stays up until either of
    // its buttons clears this flag, and neither button retries anything.
    var dismiss by remember { mutableStateOf(false) }
    
    // Remembered at screen level, outside the conditional results block, so the scroll position
    // survives while results are hidden and shown again.
    val listState = rememberLazyListState()
    // Scope for the back handler, which hides the bottom sheet or closes the drawer; both are
    // suspend calls.
    val coroutineScope = rememberCoroutineScope()
    // Row index of the location awaiting delete confirmation, or null when no dialog is shown. It
    // indexes the displayed list, which is shifted by one from locationsSL.
    var showLocationDeleteDialog by remember { mutableStateOf<Int?>(null) }
    
    // Set by searchLocations when more than 20 locations are saved. While it is true,
    // DialogLocationsLimit is shown and the search does not run.
    val showLocationsLimitState = remember { mutableStateOf(false) }
    var showLocationsLimitDialog by showLocationsLimitState
    // Runs on every recomposition. An empty query always clears the results, so erasing the text
    // or using the backspace handler hides the results panel.
    if (searchText.text.length == 0) {
        searchResultsList = listOf()
    }
    // Only ON_RESUME is acted on; every other lifecycle event falls into the empty branch.
    OnLifecycleEvent { owner, event ->
        when (event) {
           
            Lifecycle.Event.ON_RESUME -> {
                // Refetches on resume only when at most one entry is held (the hidden first one),
                // the network is up and the last fetch did not succeed.
                if (viewModel.locationsSL.size < 2 && NetworkUtils.isNetworkAvailable(context)
                    && (viewModel.favLocationApiFlow.value !is NetworkResult.Success)
                ) {
                    viewModel.getFavouriteLocations()
                }
                // A WeakConnection ticker left over from before is reset on resume by sending
                // OnConnectivityChange(null).
                viewModel.tickerState?.let {
                    if (it is ConnectionStatus.WeakConnection) {
                        viewModel.event(HomeEvent.OnConnectivityChange(null))
                    }
                }

            }

            else -> {}
        }
    }
    // The positive callback adds one to the stored row index. Confirming on the first visible row
    // (index 0) therefore deletes locationsSL entry 1, matching the skipped first location.
    if (showLocationDeleteDialog != null) {

        DialogDeleteConfirmation(
            textId = R.string.sure_to_delete,
            onDismissReq = { showLocationDeleteDialog = null },
            onPositiveBtnClick = {
                viewModel.event(HomeEvent.DeleteLocation(showLocationDeleteDialog!!+1))
                showLocationDeleteDialog = null
                AnalyticsType.SCR_FAV_REMOVE_LOCATION.log()
            },
            onNegativeBtnClick = {
                showLocationDeleteDialog = null
                AnalyticsType.DELETE_LOCATION_NO.log()
            },
        )

    }
    // Used by the background click handler to hide the soft keyboard; it is null when no
    // controller is available, hence the safe call.
    val focusManager = LocalSoftwareKeyboardController.current
    // Wraps the whole content column, so a pull anywhere reloads the favourites. The indicator
    // stays until the flow reaches Error or Success.
    SwipeRefresh(
        state = state,
        onRefresh = {
            state.isRefreshing = true
            viewModel.getFavouriteLocations()
        },
    ) {
        // Declared inside the SwipeRefresh content so it can read and write the screen's state. It
        // is called by the search input's submit and by the Show results row.
        fun searchLocations() {
            val size = viewModel.locationsSL.size
            // With 21 saved entries, size > 20 is true, so the limit dialog opens and the search
            // stops; with 20 it goes on. Every call under the limit resets the flag to false.
            showLocationsLimitDialog = size>20
            if (showLocationsLimitDialog) return
            AnalyticsType.SCR_FAV_SEARCH_LOCATION.log(context)
            // An empty query clears the results without calling getPlaces.
            if (searchText.text.length == 0) {
                searchResultsList = ArrayList()
                return
            }
            // Results arrive through the PlaceResult callback. An empty result list is ignored, so
            // whatever searchResultsList already holds stays.
            viewModel.getPlaces(
                searchText.text,
                object : PlaceResult {
                    override fun onResult(result: List<PlaceResponse>) {
                        if (result.isNotEmpty()) {
                            searchResultsList = result
                        }
                    }
                })
            // The network check runs after getPlaces has been called, so the request is still
            // issued and the error dialog appears on top of it.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                dismiss = true
            }
        }

        // Clicking empty space hides the keyboard, and indication = null suppresses the ripple.
        // The blur radius comes from the view model and applies to everything in the column,
        // toolbar and lists included.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { focusManager?.hide() }
                )
                .background(MaterialTheme.colorScheme.background)
                .blur(viewModel.blurRadius().dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back icon navigates up when a navigator is present and otherwise defers to the
            // caller's callback.
            Toolbar(
                title = stringResource(id = R.string.favt_locations),
                onIconClick = {
                    if (navigator != null) navigator.navigateUp() else onToolbarIconClick()
                },
            )
            // Takes all the height left under the toolbar. The search input, list and results
            // panel are stacked in this Box and placed with fixed top paddings (73, 80, 90 and 100
            // or 120 dp), not by measuring each other.
            Box(modifier = Modifier.weight(1f)) {
                // Typing replaces the text and clears any results, so results appear only after an
                // explicit search. The input stays enabled while locationsSL holds at most 21
                // entries.
                SearchInput(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 24.dp)
                        .background(MaterialTheme.colorScheme.background)
                        .onGloballyPositioned { coordinates ->
                            searchBoxWidth = coordinates.size.width / context.resources.displayMetrics.density
                        }
                        .align(Alignment.TopCenter),
                    text = searchText.text,
                    onTextChange = { query ->
                        searchText = TextFieldValue(query)
                        searchResultsList = emptyList()
                    },
                    onClick = { searchLocations() },
                    onBackSpace = { searchText = TextFieldValue("") },
                    enabled = viewModel.locationsSL.size<=21
                )
                // Any NetworkResult subtype not listed falls into the empty else branch and draws
                // nothing.
                when (viewModel.favLocationApiFlow.value) {
                    is NetworkResult.Error -> {
                        // On error, the refresh indicator stops and the query and results are
                        // cleared. WeakInternetView then offers a retry that calls
                        // getFavouriteLocations.
                        state.isRefreshing = false
                        searchText = TextFieldValue("")
                        searchResultsList = listOf()
                        WeakInternetView(
                            onRefreshRequest = { viewModel.getFavouriteLocations() }
                        )
                    }
                    is NetworkResult.Idle -> {
                        // Idle, meaning no fetch result yet, shows the same empty-state view as a
                        // successful fetch with nothing to list.
                        NoLocationView(
                            Modifier
                                .padding(horizontal = 32.dp)
                                .align(Alignment.Center)
                        )
                    }
                    is NetworkResult.Loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Center),
                            color = colorTertiary
                        )
                    }
                    is NetworkResult.Success -> {
                        // Success also ends a running pull-to-refresh.
                        state.isRefreshing = false
                        // Copies locationsSL into a fresh list so that the removal below changes
                        // only what is displayed.
                        val list: MutableList<WeatherDetails> = ArrayList()
                        list.addAll(viewModel.locationsSL)
                        // skip the first saved location
                        list.removeFirst()
                        // When only the hidden first entry is saved, the empty-state view replaces
                        // the list.
                        if (list.isEmpty()){
                            NoLocationView(
                                Modifier
                                    .padding(horizontal = 32.dp)
                                    .align(Alignment.Center)
                            )
                        }else {
                            // Thin separator drawn 90 dp from the top, just under the search box.
                            androidx.compose.material.Divider(
                                modifier = Modifier
                                    .padding(top = 90.dp)
                                    .padding(horizontal = 32.dp)
                                    .fillMaxWidth()
                                    .height(0.7.dp),
                                color = MaterialTheme.colorScheme.inverseOnSurface
                            )
                            // Uses verticalScroll rather than a lazy list, so every saved location
                            // row is composed at once.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .align(Alignment.TopCenter)
                                    .padding(
                                        top = if (searchText.text.length > 0) 120.dp else 100.dp
                                    )
                                    .verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {


                                // Tapping a row returns index + 1 through resultNavigator, its
                                // position in locationsSL, so the first visible row returns 1.
                                // Delete stores the unshifted row index, and the dialog adds the
                                // offset later.
                                list.forEachIndexed { index, item ->
                                    LocationItem(
                                        modifier = Modifier.padding(
                                            vertical = 10.dp,
                                            horizontal = 24.dp
                                        ),
                                        data = LocationItemData.fromWeatherDetails(item),
                                        onItemClick = {
                                            resultNavigator?.navigateBack(result = index + 1)
                                        },
                                        onDeleteClick = { showLocationDeleteDialog = index }
                                    )

                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
                // Search Results
                if (searchResultsList.isNotEmpty() && searchText.text.length > 0) {
                    // Placed 80 dp from the top and emitted after the saved-locations list in the
                    // same Box, so it draws over that list.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                            .padding(top = 80.dp)
                            .defaultShadow()
                            .background(
                                MaterialTheme.colorScheme.surface,
                                RoundedCornerShape(12.dp)
                            )
                            .border(1.dp, separator_color, RoundedCornerShape(12.dp))
                            .drawVerticalScrollbar(listState)
                    ) {
                        Box(
                            modifier = Modifier
                                .height(8.dp)
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                        )
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.7.dp),
                            color = separator_color
                        )
                        // listState also drives the scrollbar drawn on the outer Column.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 320.dp),
                            state = listState
                        ) {
                            // SearchResultsContent returns a function that is called right away
                            // with this LazyListScope to emit the result items. The MutableState
                            // holders give it the screen's own search text, results and limit
                            // flag.
                            SearchResultsContent(searchResultsState, viewModel, context, searchTextState, showLocationsLimitState)(this)
                        }
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.7.dp),
                            color = separator_color
                        )
                        // Hide results only empties the result list. The query stays, so the Show
                        // results row below takes its place.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                                .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
                                .clickable(
                                    onClick = { searchResultsList = emptyList() }
                                )
                                .padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {

                            Text(
                                text = "Hide results ",
                                style = typographyM3.labelMedium.copy(color = gray_text, fontSize = 12.textDp)
                            )
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowUp,
                                contentDescription = null,
                                tint = gray_text
                            )
                        }
                    }
                } else if (searchText.text.length > 0) {
                    // Shown when a query exists but no results are held: before any search, after
                    // Hide results, or after a search that returned nothing.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.7.dp),
                        color = separator_color
                    )
                    // Show results runs searchLocations again, which requests the places anew
                    // rather than restoring the hidden list.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                            .padding(top = 73.dp)
                            .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
                            .background(MaterialTheme.colorScheme.surface)
                            .clickable(
                                onClick = { searchLocations() }
                            )
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {

                        Text(
                            text = "Show results ",
                            style = typographyM3.labelMedium.copy(color = gray_text, fontSize = 12.textDp)
                        )
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = null,
                            tint = gray_text
                        )
                    }
                }
            }
        }
    }

    // This is true only for a non-null user whose hasAccess is false; a null user shows no
    // overlay.
    if (viewModel.user?.hasAccess == false) {
        // The full-size clickable with an empty handler absorbs taps so they do not reach the
        // screen beneath. Modifier.blur has no effect below Android 12; on API R and below this
        // overlay draws its own background colour, and above that it stays transparent.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) Color(
                        0x80000000
                    ) else Color.Transparent
                )
                .clickable(
                    onClick = {},
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                )
        ) {
            AnalyticsType.SCR_FAV_UNLOCK_DIALOG.log()
            // onClickOrDismiss starts sign-up. onDismissRequest sends the user to the home
            // destination as single top.
            DialogFeatureLocked(
                Modifier.align(Alignment.Center),
                onClickOrDismiss = {
                    viewModel.event(HomeEvent.BeginSignUp)
                    AnalyticsType.SCR_FAV_UNLOCK_CLICK.log()
                },
                onDismissRequest = {
                    navigator?.navigate(ScreenHomeDestination) { launchSingleTop = true }
                }
            )
        }
    }
    // Closing the limit dialog only clears the flag; the blocked search is not retried.
    if (showLocationsLimitDialog) {
        DialogLocationsLimit(   onDismiss = {

            showLocationsLimitDialog = false
        })
    }
    // Collected with an Idle initial value, so nothing shows before the first emission. Only
    // Loading shows the progress dialog; the other states draw nothing.
    val savingLocationProgress by viewModel.signalAddLocProgress.collectAsState(initial = NetworkResult.Idle())
    when (savingLocationProgress) {
        is NetworkResult.Idle, is NetworkResult.Error -> {
        }
        is NetworkResult.Loading -> {
            DlgProgressWithText(text = "Saving Favorite Location")
        }
        is NetworkResult.Success -> {

        }
    }
    // While the ticker reports Online, a one-shot effect reloads favourites if fewer than two
    // entries are held. The effect runs when this branch enters composition, so it runs again if
    // the status leaves Online and later returns.
    viewModel.tickerState?.let {
        if (it is ConnectionStatus.Online) {
            LaunchedEffect(key1 = Unit) {
                if (viewModel.locationsSL.size < 2) {
                    viewModel.getFavouriteLocations()
                }
            }
        }
    }
    if (dismiss) {
        DialogConnectionError(
            body = stringResource(id = R.string.connection_error),
            onDismissRequest = {
                dismiss = false
            },
            onTryAgain = {
                dismiss = false
            },
            title = "We’re having trouble connecting to your device , please check your internet connections.",
        )
    }
    // Keyed on Unit, so the screen view is logged once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        AnalyticsType.SCREEN_FAV_LOCATIONS.log(context)
    }
  
    // Back is handled in priority order. An open bottom sheet is hidden first. If the drawer is
    // closed, the user goes home as single top. With the drawer open, any held search results are
    // cleared first, and only a further back press closes the drawer.
    BackHandler {
        if (viewModel.sheetScaffoldState.isVisible) {
            coroutineScope.launch { viewModel.sheetScaffoldState.hide() }
            return@BackHandler
        }
        val drawerState = viewModel.customState.value.drawerState
        if (drawerState.isClosed) {
            navigator?.navigate(ScreenHomeDestination) { launchSingleTop = true }
        } else if (searchResultsList.isNotEmpty()) {
            searchResultsList = listOf()
        } else coroutineScope.launch { drawerState.close() }
    }
}

/**
 * Returns str without the character at index. For example, "abcd" with index 1 gives "a" + "cd" =
 * "acd". The index must lie in 0 until str.length, or substring throws
 * StringIndexOutOfBoundsException.
 */
fun removeCharAtIndex(str: String, index: Int): String {
    val start = str.substring(0, index)
    val end = str.substring(index + 1)
    return start + end
}
@Composable
@Preview("Location Screen", widthDp = 480)
fun ScreenLocationPreview() {
    // The preview builds a VmHome with its no-argument constructor and passes no navigators, so
    // navigation callbacks do nothing there.
    ScreenLocations(resultNavigator = null, viewModel = VmHome())
}
