/*
 * Builds the dashboard's root screen: a modal bottom sheet layered over a Scaffold that holds a
 * side drawer, an animated bottom navigation bar and an inner nav graph. Nearly all state lives in
 * the activity-scoped VmHome, including which sheet shows, the selected tab, the scaffold and
 * sheet states, the user, and the two navigators handed to it on each composition. Sheets open and
 * close when vmHome's showSheet flow emits, which a LaunchedEffect turns into animations of
 * vmHome.sheetScaffoldState. Around that core the screen shows the logout dialog and consumes any
 * pending login flow once. It also reports connectivity changes as events, refreshes the cached
 * user when certain destinations return true, and asks for notification permission on Android 13
 * and above.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.Manifest
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsatro.pakweather.weathertoday.utills.activityViewModel
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.alerts.BottomSheetScreen
import com.torsatro.pakweather.weathertoday.compose.alerts.SheetVisibility
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.SheetCreateTrigger
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.SheetPickTrigger
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenCreateVideoProfileDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenProfileDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSubscriptionDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenVideoReportingDestination
import com.torsatro.pakweather.weathertoday.compose.home.BottomBarItem
import com.torsatro.pakweather.weathertoday.compose.home.DialogLogout
import com.torsatro.pakweather.weathertoday.compose.home.HomeEvent
import com.torsatro.pakweather.weathertoday.compose.home.sheets.SheetBeginSignup
import com.torsatro.pakweather.weathertoday.compose.home.sheets.SheetFinishSignup
import com.torsatro.pakweather.weathertoday.compose.home.sheets.SheetLocksInfo
import com.torsatro.pakweather.weathertoday.compose.start.LoginFlowType
import com.torsatro.pakweather.weathertoday.compose.subscription.SubscriptionEntry
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.compose.widgets.NetworkListener
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.Extensions
import com.torsatro.pakweather.weathertoday.video.ActivityVideoRepBasic
import kotlinx.coroutines.launch

/**
 * Every parameter is optional. With a null navigator every root navigation below is skipped
 * through safe calls, and a null result recipient skips that destination's result handling. When
 * refreshUser is true, the cached user is reloaded on every composition in which it stays true,
 * not only the first.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Destination
@Composable
@RootNavGraph
fun ScreenNavDrawer(navigator: DestinationsNavigator? = null,
                    resultRecipient: ResultRecipient<ScreenVideoReportingDestination, Boolean>? = null,
                    resultUpdateProfile: ResultRecipient<ScreenProfileDestination, Boolean>? = null,
                    resultSubscription: ResultRecipient<ScreenSubscriptionDestination, Boolean>? = null,
                    resultVideoProfile: ResultRecipient<ScreenCreateVideoProfileDestination, Boolean>? = null,
                    refreshUser: Boolean = false) {
    // The activity's VmHome, the one ActivityStarter hands the destinations as their dependency,
    // so the drawer, its screens and the root destinations share one state (inside the nav host
    // the nearest ViewModelStoreOwner is this back-stack entry, which would make a second one).
    val vmHome = activityViewModel<VmHome>()
    // The ScaffoldState is taken from vmHome rather than remembered here, so the drawer open or
    // closed state is the same object vmHome holds for anything else that reads customState.
    val scaffoldState: ScaffoldState = vmHome.customState.value
    // Every coroutine launched from this scope (drawer open and close, sheet show and hide) is
    // cancelled when ScreenNavDrawer leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The inner graph's controller is remembered across recompositions; the bottom bar, the drawer
    // and WeatherNavGraph all receive this same instance, so a tab tap and a drawer pick move the
    // same back stack.
    val vanillaNavController = androidx.navigation.compose.rememberNavController()
    // These are reassigned on every composition, so vmHome always holds the latest navigator and
    // controller; a null navigator also overwrites a previously stored one.
    vmHome.navigator = navigator
    vmHome.vanillaNav = vanillaNavController
    var titleState by remember {
        mutableStateOf(R.string.home)
    }

    // Context is needed to start ActivityVideoRepBasic from the result handlers and is passed on
    // to the drawer, the nav graph and SubscribeAndNavigate.
    val context = LocalContext.current

    var navIconState by remember {
        mutableStateOf(R.drawable.ic_menu_toggler)
    }

    // These only slide the sheet; which sheet shows is vmHome.currentBottomSheet. Closing goes
    // through hideBottomSheet, not vmHome.closeSheet(): that emits a new hidden state each call,
    // and this code reruns whenever showSheet changes while the sheet is hidden.
    fun closeSheet() {
        // Launched rather than awaited, so click handlers such as a sheet's dismiss button return
        // at once while the sheet animates closed.
        coroutineScope.launch {
            hideBottomSheet(vmHome)
        }
    }

    fun openSheet(screen: BottomSheetScreen) {
        coroutineScope.launch {
            // ModalBottomSheetState.show() is a suspend call that runs the opening animation,
            // hence the coroutine.
            vmHome.sheetScaffoldState.show()
        }
    }

    /* Handle Showing Sheet */
    val showSheet by vmHome.showSheet.collectAsState(SheetVisibility(false))
    // This runs only when showSheet changes, launching one open or close coroutine that follows
    // the new showSheet value.
    LaunchedEffect(showSheet) {
        if (showSheet.isVisible) {
            // If showSheet is visible but currentBottomSheet is null, nothing is opened, and the
            // sheet content falls back to the zero-height Box.
            vmHome.currentBottomSheet?.let { openSheet(it) }
        } else {
            closeSheet()
        }
    }
    // The layout wraps the whole Scaffold, so an open sheet and its scrim cover the bottom bar and
    // drawer as well as the page content.
    val sheetScaffoldState: ModalBottomSheetState = vmHome.sheetScaffoldState
    ModalBottomSheetLayout(
        sheetContent = {
            vmHome.currentBottomSheet?.let { sheet ->
                when (sheet) {
                    is BottomSheetScreen.ScreenCreateTriggerFromTemplate -> {
                        // When the create-trigger sheet enters composition or its screen
                        // changes, the sheet is requested open once.
                        LaunchedEffect(sheet) {
                            // The create-trigger sheet's fields are read from the current
                            // BottomSheetScreen, so picking a template and opening this sheet for
                            // editing both arrive through the same branch.
                            vmHome.sheetScaffoldState.show()
                        }
                        val template: QuickNotification = sheet.template
                        val isEditMode: Boolean = sheet.isEditMode

                        // Back calls vmHome.closeSheet(), not the local closeSheet: the view-model
                        // emits a hidden showSheet, and the LaunchedEffect above then runs the
                        // local close.
                        SheetCreateTrigger(template = template,
                            viewModel = vmHome,
                            isEditMode = isEditMode,
                            onBackIconClick = {
                                vmHome.closeSheet()
                            })
                    }
                    is BottomSheetScreen.ScreenPickTemplate -> {
                        // Keyed on Unit, so templates are fetched once each time this branch
                        // enters composition; switching to another sheet and back fetches again.
                        LaunchedEffect(key1 = Unit) {
                            vmHome.getQnTemplates()
                        }

                        // Picking a template swaps vmHome's current sheet to the create screen,
                        // whose own LaunchedEffect then animates the sheet open; refresh simply
                        // repeats the fetch.
                        SheetPickTrigger(
                            data = vmHome.qnTemplates,
                            onPickTemplate = {
                                vmHome.openSheet(BottomSheetScreen.ScreenCreateTriggerFromTemplate(it))
                            },
                            onBackIconClick = {
                                vmHome.closeSheet()
                            },
                            onRefreshRequest = {
                                vmHome.getQnTemplates()
                            })
                    }

                    is BottomSheetScreen.SheetBeginSignUp -> {

                        // Called once each time the sign-up sheet enters composition, not on
                        // every recomposition.
                        LaunchedEffect(sheet) {
                            vmHome.headerApi()
                        }
                        // navigateToScreen is rebuilt on each recomposition from the navigator,
                        // the current sheet and context; the close button hides the sheet only
                        // through the local closeSheet.
                        SheetBeginSignup(
                            navigateToScreen = SubscribeAndNavigate(navigator, sheet, context),
                            onClick = {
                                closeSheet()
                            }
                        )
                    }

                    is BottomSheetScreen.SheetFinishedSignUp -> {
                        // flowType comes from the screen object, which the startup effect below
                        // fills from LoginFlowType.
                        SheetFinishSignup(
                            modifier = Modifier,
                            flowType = sheet.flowType,
                            cancelCallback = {
                                closeSheet()
                            }
                        )
                    }

                    // SheetLocksInfo is matched by equality rather than with is, as it is compared
                    // as a single value instead of a subtype.
                    BottomSheetScreen.SheetLocksInfo -> {
                        SheetLocksInfo(onDismissRequest = {
                            closeSheet()
                        })
                    }

                    else -> {}
                }
            } ?: Box(modifier = Modifier
                .fillMaxWidth()
                .size(0.dp))
        },
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetState = sheetScaffoldState) {
        // The bottom bar slides down out of view over 200 ms while the drawer is open and slides
        // back up when it closes. Drawer gestures are enabled only while the drawer is open, so it
        // can be swiped shut but is opened only through onHomeIconPress.
        Scaffold(scaffoldState = scaffoldState,
            bottomBar = {

                AnimatedVisibility(visible = !scaffoldState.drawerState.isOpen,
                    enter = slideInVertically(initialOffsetY = { full -> full },
                        animationSpec = tween(durationMillis = 200, easing = LinearEasing)),
                    exit = slideOutVertically(targetOffsetY = { full -> full },
                        animationSpec = tween(durationMillis = 200, easing = LinearEasing))) {
                    Column {
                        BottomNavigation(modifier = Modifier,
                            backgroundColor = MaterialTheme.colorScheme.primary,
                        ) {
                            // Items are matched to BottomBarItem.values() by index in the click
                            // fallback, so bottomMenuItemsList must keep the enum's order; an
                            // index past the enum's size would throw there.
                            bottomMenuItemsList.forEachIndexed { index, navigationItem ->
                                BottomNavigationItem(selected = index == vmHome.currentTab,
                                    selectedContentColor = Color.White,
                                    unselectedContentColor = Color.White.copy(
                                        alpha = ContentAlpha.medium),
                                    onClick = {
                                        navigationItem.route?.let { route ->
                                            vanillaNavController.navigate(route.route) {
                                                // launchSingleTop stops a second tap on the same tab
                                                // from stacking another copy of its destination on
                                                // the inner back stack.
                                                launchSingleTop = true
                                            }

                                            // The tab index and the drawer close only change when
                                            // the item has a drawer-graph route.
                                            vmHome.currentTab = index
                                            coroutineScope.launch {
                                                // Closing is a suspend animation; if the drawer is
                                                // already closed, the call has nothing left to
                                                // animate.
                                                scaffoldState.drawerState.close()
                                            }
                                        } ?: navigator?.navigate(BottomBarItem.values()[index].direction) {
                                            // Menu has no drawer-graph route: its destination,
                                            // settings, is a root one.
                                            launchSingleTop = true
                                        }

                                    },
                                    icon = {
                                        Column(horizontalAlignment = CenterHorizontally) {
                                            // The selected tab shows a 50 dp icon (5 dp padding
                                            // inside) that animates in, while other tabs use the
                                            // plain vector icon below. When selection moves, the
                                            // old tab's large icon animates out as its plain icon
                                            // appears.
                                            AnimatedVisibility(index == vmHome.currentTab) {
                                                Icon(modifier = Modifier
                                                    .size(50.dp)
                                                    .padding(5.dp),
                                                    painter = painterResource(id = navigationItem.iconId),
                                                    contentDescription = null,
                                                    tint = Color.White)
                                            }
                                            if (index != vmHome.currentTab) {
                                                Icon(
                                                    imageVector = ImageVector.vectorResource(
                                                        id = navigationItem.iconId),
                                                    contentDescription = null,
                                                    tint = Color.White)

                                            }
                                            // The title sits inside the icon slot, so it shows
                                            // under every item, selected or not, and is cut off
                                            // with an ellipsis after two lines.
                                            Text(text = stringResource(id = navigationItem.titleId),
                                                textAlign = TextAlign.Center,
                                                modifier = Modifier.padding(top = 5.dp),
                                                fontSize = 14.sp,
                                                maxLines = 2,
                                                overflow = TextOverflow.Ellipsis)

                                        }
                                    },
                                    alwaysShowLabel = false)
                            }
                        }
                        // A 1 dp divider in LightBlueBackground is drawn under the navigation row
                        // and slides together with the bar.
                        Divider(modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                            color = LightBlueBackground)
                    }

                }
            },
            drawerContent = {
                DrawerContentSection(vmHome = vmHome,
                    navigator = navigator,
                    scope = coroutineScope,
                    context = context,
                    navController = vanillaNavController,
                    scaffoldState = scaffoldState) { titleId, iconId ->
                    titleState = titleId
                    navIconState = iconId
                }
            },
            drawerGesturesEnabled = scaffoldState.drawerState.isOpen,
            drawerElevation = 0.dp,
            drawerBackgroundColor = Color.Transparent) {
            it
            // A fixed 55 dp bottom inset replaces the Scaffold's inner padding, so the graph's
            // content keeps the same bottom gap even while the bar is slid away.
            val pD = PaddingValues(top = 0.dp, bottom = 55.dp)
            Box(modifier = Modifier.padding(pD)) {
                // The graph shares vanillaNavController with the bottom bar; its home icon is the
                // only opener of the drawer in this code, since swipe-to-open is off while the
                // drawer is closed.
                WeatherNavGraph(navHostController = vanillaNavController,
                    onHomeIconPress = {
                        coroutineScope.launch {
                            scaffoldState.drawerState.open()
                        }
                    },
                    vmHome = vmHome,
                    context = context,
                    modifier = Modifier)
            }
        }
    }

    /* Handle Showing Dialogs */
    val dialog by vmHome.dialogLogout.collectAsState(null)
    // The dialog shows while dialogLogout holds a non-null value. Both buttons dismiss it by
    // sending DismissLogoutDialog, and logout also sends LogoutUser before that.
    dialog?.let {
        DialogLogout(
            onLogout = {
                vmHome.event(HomeEvent.LogoutUser)
                vmHome.event(HomeEvent.DismissLogoutDialog)
                vmHome.user?.let {
                    // The user is read after both events are sent; ChangeCard(0) goes out only
                    // when a user is present and lacks access.
                    if (!it.hasAccess) {
                        vmHome.event(HomeEvent.ChangeCard(0))
                    }
                }
            },
            onCancel = {
                vmHome.event(HomeEvent.DismissLogoutDialog)
            },
        )
    }

    // Runs once each time the screen enters composition: a pending login flow type opens the
    // finished-sign-up sheet with that type, and LoginFlowType and SubscriptionEntry are then
    // cleared.
    LaunchedEffect(key1 = Unit, block = {
        LoginFlowType.flowType()?.let {
            vmHome.openSheet(BottomSheetScreen.SheetFinishedSignUp(it))

        }
        LoginFlowType.flowType()?.let {
            when (it) {
                is LoginFlowType.ChangeNumber -> vmHome.openSheet(
                    BottomSheetScreen.SheetFinishedSignUp(it))

                is LoginFlowType.ChangePackage -> vmHome.openSheet(
                    BottomSheetScreen.SheetFinishedSignUp(it))

                is LoginFlowType.Subscribe -> {}
            }

        }
        LoginFlowType.clear()
        SubscriptionEntry.clear()
    })

    // The listener's Boolean is mapped to a connectivity event: true gives Online, false gives
    // NoConnection.
    NetworkListener(onNetworkChange = {
        vmHome.event(if (it) HomeEvent.OnConnectivityChange(ConnectionStatus.Online()) else HomeEvent.OnConnectivityChange(
            ConnectionStatus.NoConnection()))
    })

    // On a true result the user goes either to the video activity or to profile creation; Canceled
    // and a false result do nothing except the log line.
    resultRecipient?.onNavResult {
        when (it) {
            is NavResult.Canceled -> {

            }

            is NavResult.Value -> {
                if (it.value) {
                    // A missing user gives a null name through the safe call, so it goes through
                    // the same isNotNullOrEmpty check as a missing name; a user named "" is sent
                    // to profile creation too.
                    val userIsNull = !Extensions.isNotNullOrEmpty(vmHome.user?.name)
                    if (!userIsNull)
                        ActivityVideoRepBasic.open(context)
                    else
                        navigator?.navigate(ScreenCreateVideoProfileDestination)
                }
                // Printed to stdout for every Value result, true or false.
                println("result received from ScreenVideoReportingDestination = ${it.value}")
            }
        }
    }

    resultVideoProfile?.onNavResult {
        when (it) {
            NavResult.Canceled -> {

            }
            is NavResult.Value -> {
                if (it.value) {
                    // The activity is started before the cached user is read, so vmHome.user takes
                    // on the new profile only after the activity has been asked to open.
                    ActivityVideoRepBasic.open(context)
                    CacheManager.getUserResponse { response ->
                        if (response != null)
                            // A null response leaves vmHome.user unchanged, but a response whose
                            // user is null sets vmHome.user to null.
                            vmHome.user = response.user?.toUser()
                    }
                }
            }
        }
    }

    resultUpdateProfile?.onNavResult {
        when (it) {
            NavResult.Canceled -> {

            }
            is NavResult.Value -> {
                if (it.value) {
                    // The cached user response is reloaded after a successful profile update, so
                    // screens reading vmHome.user see the edited fields.
                    CacheManager.getUserResponse { response ->
                        if (response != null) vmHome.user = response.user?.toUser()
                    }
                }
            }
        }
    }

    resultSubscription?.onNavResult {
        when (it) {
            NavResult.Canceled -> {

            }
            is NavResult.Value -> {
                if (it.value) {
                    // The same reload runs after a true subscription result, keeping the stored
                    // user's access details in step with the cache.
                    CacheManager.getUserResponse { response ->
                        if (response != null) vmHome.user = response.user?.toUser()
                    }
                }
            }
        }
    }

    // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions no request is
    // made.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
        if (!permissionState.status.isGranted) {
            // Requested once while the screen stays composed and the permission is missing;
            // leaving and re-entering the screen asks again, and granting it drops this branch.
            LaunchedEffect(key1 = Unit) {
                permissionState.launchPermissionRequest()
            }
        }
    }

    if (refreshUser) {
        CacheManager.getUserResponse {
            // Unlike the result handlers, a null response here also sets vmHome.user to null.
            vmHome.user = it?.user?.toUser()
        }
    }

}
