/*
 * Shows the subscription plans screen: a two-column grid of packages from VmSubscription, a fixed
 * feature list, and a bottom action button. The kind of button depends on whether packages were
 * passed in and whether the selected plan is the current one. On entry the view model is seeded
 * from the cached user and fetches packages only when none were passed. The grid, button labels
 * and spinners all read the view model's flows and its selectedPackage. A tap calls changePackage,
 * starts OTP generation or opens the delete-account screen, and effects further down turn each
 * result into toasts and navigation.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.ProgressUi
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenDeleteAccountDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginOTPDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNavDrawerDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSubscriptionDestination
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.start.LoginFlowType
import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse
import com.torsatro.pakweather.weathertoday.compose.subscription.views.SubscriptionCard
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimaryOutline
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.compose.widgets.Ticker
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.Extensions
import com.torsatro.pakweather.weathertoday.utills.Extensions.textDp
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils

/**
 * Every parameter defaults to null so the preview can call it bare. A non-null data selects the
 * Proceed/Subscribe button, and success then navigates onward. A null data means packages are
 * fetched and the Unsubscribe or Change package button is offered instead.
 */
@Composable
@Destination
fun ScreenSubscription(
    data: PackagesResponse? = null,
    phone: String? = null,
    otpResponse: ResponseOTP? = null,
    navController: DestinationsNavigator? = null,
    resultNavigator: ResultBackNavigator<Boolean>? = null,
    resultDeleteAccount: ResultRecipient<ScreenDeleteAccountDestination, Boolean>? = null,
) {

    // viewModel() returns the instance held by the current ViewModelStoreOwner, so the same view
    // model survives recompositions of this screen.
    val viewModel: VmSubscription = viewModel()
    // These setters run on every recomposition, not once; when no phone is passed, the phone falls
    // back to the cached user's phone.
    viewModel.setOtpResponse(otpResponse)
    viewModel.setPhone(phone ?: CacheManager.getUserResponse()?.user?.phone)


    // collectAsState() without an initial value needs a StateFlow, while otpResponseFlow is
    // collected as a plain Flow and starts from Idle.
    val packages = viewModel.packageInfo.collectAsState().value
    val otpState = viewModel.otpResponseFlow.collectAsState(initial = NetworkResult.Idle()).value


    // The context is read here, during composition, because the toasts and the network check below
    // run inside effects and lambdas that cannot read composition locals.
    val context = LocalContext.current

    // Runs once per entry of this screen. The cached user seeds the view model (user, current and
    // selected package); when packages were passed in they are shown and no fetch happens; only
    // when data is null are packages fetched from the network.
    LaunchedEffect(key1 = Unit, block = {
        CacheManager.getUserResponse(ScreenSubscriptionUserLambda(viewModel, data))
    })

    Box(
        modifier = Modifier.fillMaxSize()
    ) {

        Column(

            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.background)
        ) {

            Toolbar(
                title = "Subscription",
                onIconClick = remember(navController) {
                    {
                        // Leaving through the toolbar ends a pending ChangePackage flow before
                        // popping; the system back handler at the end repeats the same two steps.
                        if (LoginFlowType.flowType() is LoginFlowType.ChangePackage) {
                            LoginFlowType.clear()
                        }
                        navController?.popBackStack()
                    }
                }
            )

            Column(modifier = Modifier) {
                Text(
                    text = stringResource(id = R.string.available_plans),
                    modifier = Modifier
                        .padding(start = 24.dp, top = 32.dp)
                        .align(Alignment.Start),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = typographyM3.titleMedium.copy(
                        fontSize = 16.textDp,
                        fontWeight = FontWeight.SemiBold
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Only Loading and Success draw anything here; Idle and Error leave no content
                // between the title and the features list.
                when (packages) {

                    is NetworkResult.Loading -> Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        ProgressUi()
                    }

                    is NetworkResult.Success -> {

                         LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.padding(horizontal = 24.dp)
                        ) {
                             // A Success whose data is null renders an empty grid instead of
                             // failing.
                             itemsIndexed(packages.data ?: emptyList()) { _, item ->

                                 Row(
                                     modifier = Modifier.height(IntrinsicSize.Min).clickable(
                                         indication = null,
                                         interactionSource = MutableInteractionSource(),
                                     ) {
                                         // Writing selectedPackage recomposes the grid, so the
                                         // focused flag moves to this card and the bottom button's
                                         // label is recomputed.
                                         viewModel.selectedPackage = item.packageType
                                     }
                                 ) {

                                     // The card's own clickable takes the tap, so it picks the plan.
                                     SubscriptionCard(
                                         data = item,
                                         modifier = Modifier.weight(1f),
                                         focused = viewModel.selectedPackage == item.packageType,
                                         onClick = { viewModel.onItemClick(item.packageType) }
                                     )
                                 }

                             }
                        }


                    }

                    else -> Unit
                }

                Text(
                    text = "Features",
                    modifier = Modifier
                        .padding(start = 24.dp, top = 32.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = typographyM3.titleMedium.copy(
                        fontSize = 16.textDp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    SubscriptionFeature(
                        text = "Live nowcast from our Automated Weather Stations*",
                        icon = R.drawable.ic_sub_nowcast,
                    )

                    SubscriptionFeature(
                        text = "Highly accurate forecasts upto 18 hours / 7 days",
                        icon = R.drawable.ic_sub_accurate,
                    )


                    SubscriptionFeature(
                        text = "Add upto 20 favorite locations",
                        icon = R.drawable.ic_sub_star,
                    )


                    SubscriptionFeature(
                        text = "Timely alerts for current & favorite locations",
                        icon = R.drawable.ic_sub_timely,
                    )

                    SubscriptionFeature(
                        text = "Unlimited custom notifications for any location",
                        icon = R.drawable.ic_sub_unlimited,
                    )
                }

            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "*Subject to availability of weather stations in your area",
                modifier = Modifier.padding(horizontal = 24.dp),
                style = typographyM3.labelSmall.copy(
                    color = MaterialTheme.colorScheme.outlineVariant,
                    fontSize = 12.textDp,
                    fontWeight = FontWeight.W500
                )
            )


        }

        // The selected plan is looked up by packageType, with a null selection compared against
        // -1. For example, if selectedPackage is 2 and the package with type 2 has current = true,
        // then subscription is true. If nothing is selected, or the type is not in the list,
        // subscription is null and counts as not current.
        val subscription = packages.data?.firstOrNull {
            it.packageType == (viewModel.selectedPackage ?: -1)
        }?.current


        // A non-null data always takes this branch. The Unsubscribe/Change package buttons appear
        // only when data is null and the packages state carries data, so with neither of these no
        // button is shown.
        data?.let {

            // Proceed is shown when the selected plan is already current; any other selection, or
            // no selection, reads Subscribe.
            val text = if (subscription == true) R.string.proceed else R.string.subscribe

            ButtonPrimary(
                text = stringResource(id = text),
                showProgress = viewModel.changePackage.collectAsState().value is NetworkResult.Loading,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp), onClick = {

                if (subscription == true){
                    viewModel.changePackage()
                }else{
                    viewModel.changePackage()
                }

            })
        } ?: packages.data?.let {

            // When the current plan is selected, the button offers Unsubscribe. It opens the
            // delete-account screen with the user's phone, and that screen's answer is handled by
            // resultDeleteAccount below.
            if (subscription == true) {
                ButtonPrimaryOutline(
                    text = stringResource(id = R.string.unsubscribe),
                    bgColor = MaterialTheme.colorScheme.background,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 24.dp),
                    showProgress = viewModel.changePackage.collectAsState().value is NetworkResult.Loading, onClick = {

                    navController?.navigate(ScreenDeleteAccountDestination(viewModel.getUser()?.phone.toString()))

                })
            } else {
                // Any other plan goes through OTP verification. The choice is stored in
                // Constants.packageType for the later steps, and this spinner follows otpState
                // rather than changePackage.
                ButtonPrimary(
                    text = stringResource(id = R.string.change_package),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 24.dp),
                    showProgress = otpState is NetworkResult.Loading, onClick = {
                    Constants.packageType = viewModel.selectedPackage
                    viewModel.generateOTP()
                })
            }

        }


        // ConnectionAlerts
        viewModel.connectionStatus?.let { connectionStatus ->
            Ticker(
                status = if (NetworkUtils.isNetworkAvailable(context)) connectionStatus else ConnectionStatus.NoConnection(),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 70.dp)
                    .padding(24.dp),
                onDismissRequest = { viewModel.dismissTicker() },
                onRetry = { viewModel.dismissTicker() }
            )
        }

    }

    // A true result from the delete-account screen is passed straight back to this screen's caller
    // as true. A cancel or a false result keeps the user on this screen.
    resultDeleteAccount?.onNavResult {
        when (it) {
            NavResult.Canceled -> Unit
            is NavResult.Value -> {
                if (it.value) {
                    resultNavigator?.navigateBack(result = true)
                }
            }
        }
    }

    // API response

    val changePackageState = viewModel.changePackage.collectAsState().value
    // The Success branch runs in an effect keyed on the state, so its toast and navigation run
    // once for each Success rather than on every recomposition.
    when (changePackageState) {
        is NetworkResult.Success -> LaunchedEffect(changePackageState) {
            // With no packages passed in, a successful change toasts the server's message and
            // returns true to the caller, which closes this screen.
            if (data == null) {
                changePackageState.data?.let {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
                resultNavigator?.navigateBack(result = true)
            } else {
                // When packages were passed in, success leaves through Extensions.navigate to
                // either the subscription screen or the nav drawer, depending on
                // Constants.gotoSubScreen; the drawer reloads the now subscribed user.
                Extensions.navigate(if (Constants.gotoSubScreen == true) ScreenSubscriptionDestination() else ScreenNavDrawerDestination(refreshUser = true), navController,true)
            }
        }

        is NetworkResult.Error -> {
            // This effect is keyed on Unit, so it fires when the Error branch enters composition.
            // A later Error value that arrives while the branch stays composed does not toast
            // again.
            LaunchedEffect(key1 = Unit) {
                changePackageState.message?.let {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }

        else -> Unit
    }

    when (otpState) {
        is NetworkResult.Success -> {
            // Navigation carries the OTP response and the user's phone to the OTP screen.
            // Resetting the flow afterwards moves otpState off Success, so this effect leaves
            // composition and returning to this screen does not navigate a second time.
            LaunchedEffect(key1 = Unit) {
                navController?.navigate(
                    ScreenLoginOTPDestination(
                        otpState.data,
                        phone = viewModel.getUser()?.phone.toString()
                    )
                )
                viewModel.resetOtpFlow()
            }
        }

        is NetworkResult.Error -> {
            // The error message is toasted once, then the flow is reset. This takes the state out
            // of Error, so a later failure shows its own toast.
            LaunchedEffect(key1 = Unit) {
                otpState.message?.let {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
                viewModel.resetOtpFlow()
            }
        }

        else -> Unit
    }

    // System back behaves like the toolbar icon. remember keyed on navController keeps the same
    // lambda until the navigator changes.
    BackHandler(onBack = remember(navController) {
        {
            if (LoginFlowType.flowType() is LoginFlowType.ChangePackage) {
                LoginFlowType.clear()
            }
            navController?.popBackStack()
        }
    })

}

@Composable
@Preview
private fun PreviewScreenSubscription() {
    // With every argument null, the preview takes the fetch path and shows no bottom button until
    // package data arrives.
    ScreenSubscription()
}
