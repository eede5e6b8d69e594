/*
 * Renders the phone-number step of login as a ConstraintLayout and forwards edits and submits to
 * VmcLogin as LoginUseCases events. The view model's screenLoginState supplies the field text, the
 * error border and the info label. Its otpResponse flow disables the field and shows button
 * progress while loading, and on success triggers one navigation to the OTP screen carrying the
 * ResponseOTP and the number. Connectivity changes are pushed into the view model and come back as
 * an optional ticker, and Back clears shared login state before popping.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginOTPDestination
import com.torsatro.pakweather.weathertoday.compose.login.VmcLogin
import com.torsatro.pakweather.weathertoday.compose.login.getStr
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.subscription.SubscriptionEntry
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.compose.widgets.NetworkListener
import com.torsatro.pakweather.weathertoday.compose.widgets.Ticker
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.login.LoginUseCases
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.utills.Extensions

@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun PreviewScreenLoginNumber() {
    // All defaults apply here, so the navigator is null and every navigator?. call in the screen
    // does nothing in the preview.
    ScreenLoginNumber()
}

/**
 * phoneNumber pre-fills the field. When it is null, the shared Constants.msisdn value is used
 * instead.
 */
@RootNavGraph
@Composable
fun ScreenLoginNumber(
    destinationsNavigator: DestinationsNavigator? = null,
    viewModel: VmcLogin = viewModel(),
    phoneNumber: String? = null
) {

    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        // Clearing the global right after reading it means a later entry without an argument does
        // not pre-fill a stale number.
        viewModel.populatePhone(phoneNumber ?: Constants.msisdn)
        // Clear after use
        Constants.msisdn = null
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // Starts as Idle until the flow emits. A Loading value here both disables the text field and
    // switches the button to its progress state.
    val otpResponse = viewModel.otpResponse.collectAsState(initial = NetworkResult.Idle()).value


    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {

        // The logo and heading hang upward from the number field via bottom links. The button,
        // spinner and info label hang below it, so the guideline positions the whole column.
        val (
            ivLogo,
            tvHeading,
            tvPreText,
            etNumber,
            btnContinue,
            tvInfoLabel,
            loadingIndicator,
            ticker
        ) = createRefs()


        // The number field's top sits at 40% of the screen height, which puts the logo and heading
        // in the upper part.
        val lgTop = createGuidelineFromTop(0.4f)

        Image(
            painter = painterResource(id = R.drawable.ww_icon),
            contentDescription = null,
            modifier = Modifier
                .size(180.dp)
                .constrainAs(ivLogo) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(tvHeading.top)
                },
        )


        Text(
            text = "Enter your mobile number",
            modifier = Modifier.constrainAs(tvHeading) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(etNumber.top)
            },
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.SemiBold,
            style = typographyM3.titleSmall,
        )

        // The shown text always comes from view model state, so a rejected edit leaves the field
        // unchanged. Whitespace is stripped first. For example, "0300 1234567" becomes
        // "03001234567" (11 chars) and is accepted. A 12th character gives length 12 and is
        // dropped.
        TextField(
            value = viewModel.screenLoginState.number,
            onValueChange = {
                val number = it.replace("\\s+".toRegex(), "")
                if (number.length < 12) {
                    viewModel.invokeEvent(LoginUseCases.OnNumberChange(number = number))
                    // Logged once per accepted edit, so each keystroke that passes the length
                    // check produces an event.
                    AnalyticsType.INPUT_PHONE.log(context)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(etNumber) {
                    top.linkTo(lgTop)
                }
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp)
                .background(color = MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    color = if (viewModel.screenLoginState.isError) Color(0xFFEA5349) else Color.Transparent,
                    shape = RoundedCornerShape(12.dp)
                ),
            enabled = !(otpResponse is NetworkResult.Loading),
            textStyle = typographyM3.labelLarge.copy(fontSize = Extensions.getTextDp(16)),
            placeholder = {
                Text(text = "03XXXXXXXXX")
            },
            shape = RoundedCornerShape(12.dp),

            colors = TextFieldDefaults.colors(
                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                disabledContainerColor = MaterialTheme.colorScheme.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
            singleLine = true,
        )


        // This is a separate flow from otpResponse. In this screen it only controls the spinner
        // below the button, and its Success and Error cases draw nothing.
        val responseOTPVerify =
            viewModel.otpVerificationRespSF.collectAsStateWithLifecycle().value

        when (responseOTPVerify) {
            is NetworkResult.Loading -> {
                // Shares the button's bottom anchor with tvInfoLabel, so both can occupy the same
                // area while verification is loading.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(50.dp)
                        .constrainAs(loadingIndicator) {
                            top.linkTo(btnContinue.bottom)
                            start.linkTo(btnContinue.start)
                            end.linkTo(btnContinue.end)
                        }
                        .padding(top = 16.dp),
                    color = colorTertiary,
                )
            }

            is NetworkResult.Success -> {

            }

            is NetworkResult.Error -> {

            }

            is NetworkResult.Idle -> {}
            // The collected value's type allows null, which is treated like Idle.
            null -> {}
        }

        // Only its top is constrained. The horizontal extent comes from fillMaxWidth plus 24dp
        // padding, matching the field's inset.
        ButtonPrimary(
            modifier = Modifier
                .constrainAs(btnContinue) {
                    top.linkTo(etNumber.bottom)
                }
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp).defaultMinSize(minHeight = 52.dp),
            text = stringResource(R.string.continue2),
            onClick = {
                viewModel.invokeEvent(LoginUseCases.OnSubmit)
                keyboardController?.hide()
                AnalyticsType.SIGN_IN_CONTINUE.log(context)
            },
            showProgress = otpResponse is NetworkResult.Loading,
        )


        // Navigation runs once per successful response. The saved flag survives returning to this
        // screen and is cleared when a new request starts loading.
        val response = viewModel.otpResponse.collectAsState(initial = NetworkResult.Idle()).value
        // rememberSaveable keeps the flag across configuration changes and back-stack restoration.
        // A plain remember would reset it and re-navigate on the still-cached Success.
        var otpNavigated by rememberSaveable { mutableStateOf(false) }
        // Restarts whenever the emitted value changes. Equal successive values do not re-run the
        // block.
        LaunchedEffect(response) {
            when (response) {
                is NetworkResult.Success -> if (!otpNavigated) {
                    otpNavigated = true
                    // The flag is set before navigating, even when the navigator is null. The
                    // Success payload must be a ResponseOTP for this cast to pass. The number is
                    // read from current state, not from the response.
                    destinationsNavigator?.navigate(
                        ScreenLoginOTPDestination(
                            response.data as ResponseOTP,
                            viewModel.screenLoginState.number
                        )
                    )
                }

                is NetworkResult.Error -> {

                }

                is NetworkResult.Loading -> {
                    // Resetting here lets the next Success, after a fresh request, navigate again.
                    // An Error leaves the flag as it was.
                    otpNavigated = false
                }

                else -> {}
            }
        }


        Text(
            text = viewModel.screenLoginState.desc.toString(),
            modifier = Modifier
                .constrainAs(tvInfoLabel) {
                    top.linkTo(btnContinue.bottom)
                    start.linkTo(btnContinue.start)
                    end.linkTo(btnContinue.end)
                }
                .padding(top = 24.dp)
                .padding(horizontal = 32.dp),
            color = if (viewModel.screenLoginState.desc == R.string.otp_desc.getStr()) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.error
            },
            textAlign = TextAlign.Center,
            style = typographyM3.labelLarge,
        )

        // A null initial value means no ticker is drawn until the view model emits a status.
        val connectionStatusUiModel = viewModel.connectionStatus.collectAsState(initial = null)

        // The ticker is pinned to the parent bottom, independent of the form column. Dismissing it
        // defers to the view model, which decides whether the value becomes null.
        connectionStatusUiModel.value?.let {
            Ticker(
                Modifier
                    .constrainAs(ticker) { bottom.linkTo(parent.bottom) }
                    .padding(24.dp),
                status = it,
                onDismissRequest = { viewModel.dismissTicker() },
            )
        }

    }

    // Placed outside the ConstraintLayout because it draws nothing. It only reports online/offline
    // transitions as ConnectionStatus values.
    NetworkListener(onNetworkChange = { isOnline ->
        viewModel.onConnectivityChanged(if (isOnline) ConnectionStatus.Online() else ConnectionStatus.NoConnection())
    })

    // Overrides the default back behaviour, so this block alone decides what leaving the screen
    // does.
    BackHandler {
        Constants.showSuccessSheet = null
        SubscriptionEntry.clear()
        LoginFlowType.clear()
        // The shared flags and login-flow singletons are cleared before popping, so the previous
        // screen never sees this login attempt's leftovers. With a null navigator, only the
        // clearing happens.
        destinationsNavigator?.popBackStack()
    }

}
