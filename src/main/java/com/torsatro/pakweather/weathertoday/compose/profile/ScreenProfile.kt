/*
 * Builds the profile screen as a navigation destination: a lazy column with a sticky header and
 * one content item, both fed the same view model and remembered state objects. The view model's
 * status stream drives side effects: an error shows a toast and a success navigates back with
 * true. Two remembered flags decide whether the phone-number disclaimer dialog or the professions
 * picker is drawn. A true result from the delete-account screen also navigates back with true.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenDeleteAccountDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginNumberDestination
import com.torsatro.pakweather.weathertoday.compose.home.DialogTwo
import com.torsatro.pakweather.weathertoday.compose.home.DialogTwoData
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.profile.ui.DialogProfessions
import com.torsatro.pakweather.weathertoday.compose.start.LoginFlowType
import com.torsatro.pakweather.weathertoday.compose.subscription.SubscriptionEntry

/**
 * Each of these helpers just reads or writes the state's value; a read during composition makes
 * the calling composable recompose when that value changes.
 */
private fun isDisclaimerDialogOpen(state: MutableState<Boolean>): Boolean = state.value

private fun setDisclaimerDialogOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isProfessionsDialogOpen(state: MutableState<Boolean>): Boolean = state.value

private fun setProfessionsDialogOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readOffset(state: MutableState<Offset>): Offset = state.value

private fun writeOffset(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

/**
 * The opt-in is needed because stickyHeader below is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@RootNavGraph
fun ScreenProfile(
    navigator: DestinationsNavigator? = null,
    resultNavigator: ResultBackNavigator<Boolean>? = null,
    resultDeleteAccount: ResultRecipient<ScreenDeleteAccountDestination, Boolean>? = null
) {

    // The view model is scoped to the nearest ViewModelStoreOwner, so it keeps its state across
    // recompositions and configuration changes.
    val vm = viewModel<VmProfile>()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // Until the flow emits, the status is Idle, which the effect below ignores.
    val apiStatus = vm.apiStatusEvent.collectAsState(NetworkResult.Idle())

    // Plain remember keeps the flag across recompositions but not across configuration changes, so
    // an open dialog closes on rotation.
    val showDisclaimerDialog = remember {
        mutableStateOf(false)
    }

    val showProfessionsDialog = remember {
        mutableStateOf(false)
    }

    val expand = remember {
        mutableStateOf(false)
    }

    // The header and the content item get these same state objects, so a change made through one
    // is seen by the other.
    val offset = remember { mutableStateOf(Offset(0f, 0f)) }

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background), horizontalAlignment = Alignment.CenterHorizontally
    ) {

        stickyHeader {
            with(StickyHeaderContent(vm, expand, offset, resultNavigator)) { invoke() }
        }

        item {
            with(ScreenProfileItemContent(vm, showProfessionsDialog, apiStatus, context, expand, offset, coroutineScope, navigator, focusManager, showDisclaimerDialog)) { invoke() }
        }

    }

    // The when runs in an effect keyed on the status, so it reacts once each time a new status
    // arrives rather than on every recomposition.
    LaunchedEffect(apiStatus.value) {
        when (apiStatus.value) {
            is NetworkResult.Error -> {
                Toast.makeText(context, context.getString(R.string.some_error), Toast.LENGTH_SHORT).show()
            }
            is NetworkResult.Success -> {
                // When resultNavigator is null, as in the preview, nothing happens.
                resultNavigator?.navigateBack(result = true)
            }

            else -> {

            }
        }
    }

    // The dialog stays on screen while the flag is true; only its dismiss callback clears it.
    if (isDisclaimerDialogOpen(showDisclaimerDialog)) {

        // The global entry point and login flow are set before navigating, so they already hold
        // the change-number values when the next screen opens.
        DialogTwo(data = DialogTwoData.disclaimerPhoneEdit, onBtnOneClick = {
            SubscriptionEntry.SUBSCRIPTION_ENTRY = SubscriptionEntry.FROM_CHANGE_NUM
            LoginFlowType.setFlow(LoginFlowType.ChangeNumber())
            navigator?.navigate(ScreenLoginNumberDestination())
        }, onDismissRequest = {
            setDisclaimerDialogOpen(showDisclaimerDialog, false)
        })
    }
    if (isProfessionsDialogOpen(showProfessionsDialog)) {
        // Picking a profession first sends the choice to the view model, then closes the dialog;
        // the trailing lambda closes it without sending anything.
        DialogProfessions(
            onPickProfession = {
                vm.invokeEvent(ProfileUseCases.PickProfession(it))
                setProfessionsDialogOpen(showProfessionsDialog, false)
            }
        ) {
            setProfessionsDialogOpen(showProfessionsDialog, false)
        }
    }

    // A cancelled delete-account screen changes nothing here; a true value is passed back through
    // resultNavigator, so the caller gets the same result as after a successful save.
    resultDeleteAccount?.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> {

            }
            is NavResult.Value -> {
                if (result.value && resultNavigator != null) {
                    resultNavigator.navigateBack(result = true)
                }
            }
        }
    }
}

/**
 * Every navigator parameter is null here, so each navigation call on the screen does nothing.
 */
@Preview
@Composable
private fun PreviewScreenProfile() {
    ScreenProfile()
}

@Composable
fun getScreenWidthInDp(): Int {
    // Reading LocalConfiguration makes the caller recompose when the configuration changes, for
    // example on rotation, so the returned width stays current.
    val configuration = LocalConfiguration.current
    return configuration.screenWidthDp
}
