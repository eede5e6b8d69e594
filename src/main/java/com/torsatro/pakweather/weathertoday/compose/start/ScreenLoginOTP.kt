/*
 * Shows the step where a user types the 4-digit one-time code sent to a phone number, then
 * verifies or resends it through VmVerifyOTP and leaves the screen based on the result.
 * ScreenLoginOTP passes the phone and the first OTP response into the view model once, then draws
 * everything from vm.screenState: countdown, sent-to message, pin boxes, main button, info line
 * and ticker. Digits come only from the slide-up VirtualNumberKeyboard, which feeds vm.inputOtp.
 * Results on apiResult drive navigation or error toasts, while subscribeFlow only adds to the
 * button spinner. formatMillis builds an mm:ss string, and TimerUI only renders a string it is
 * given.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.popUpTo
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.HandleVmToasts
import com.torsatro.pakweather.weathertoday.compose.StartingNavGraph
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNavDrawerDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSubscriptionDestination
import com.torsatro.pakweather.weathertoday.compose.login.PinView2
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.widgets.BackButton
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.compose.widgets.NetworkListener
import com.torsatro.pakweather.weathertoday.compose.widgets.Ticker
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.utills.Extensions
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Entry screen of the starting graph, not its start destination. otpResponse is what the earlier
 * send-OTP call returned and phone is shown back to the user. navController may be null, as in the
 * preview; every navigation call uses a safe call, so nothing happens there without it.
 */
@StartingNavGraph(start = false)
@Composable
fun ScreenLoginOTP(otpResponse: ResponseOTP? = null, phone: String, navController: DestinationsNavigator? = null) {
    // Needed by the error Toast in the result effect below, which runs outside composable scope.
    val context = LocalContext.current
    // Shared by the pin view, the outer tap area, the button, the keyboard's verify callback and
    // BackHandler. Each of them opens or closes the number keyboard through this flag.
    val customKeyboardVisible = remember { mutableStateOf(false) }
    val vm: VmVerifyOTP = viewModel()
    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recomposition. The phone number is set before initData, so the view model already has it
    // when it prepares its state.
    LaunchedEffect(Unit) {
        vm.phoneNumber = phone
        vm.initData(otpResponse!!)
    }
    val interactionSource = remember { MutableInteractionSource() }
    // Both flows start as Idle, so the first frame shows no spinner and the result effect below
    // does nothing until the view model emits.
    val value = vm.apiResult.collectAsState(NetworkResult.Idle()).value
    val value2 = vm.subscribeFlow.collectAsState(NetworkResult.Idle()).value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Back Button at top
        BackButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(24.dp),
            onClick = {
                try {
                    // The countdown is stopped before leaving; any exception from cancel is
                    // swallowed so popBackStack still runs.
                    vm.timer.cancel()
                } catch (e: Exception) {
                    // Handle exception silently
                }
                navController?.popBackStack()
            }
        )

        // The top padding leaves room for the back button, which is laid over this column inside
        // the Box.
        Column(modifier = Modifier
            .padding(top = 66.dp)
            .fillMaxSize()) {
            // weight(1f) gives the scrolling content all height left over by the keyboard, so the
            // keyboard pushes the content up instead of covering it. A tap anywhere here without a
            // ripple closes the keyboard.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp, vertical = 36.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        customKeyboardVisible.value=false
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Every section except the button is nullable and is drawn only while the view
                // model supplies it.
                val state = vm.screenState

                // Label and countdown text both come from the timer item. The displayed value is
                // computed in the view model, not here.
                state.timer?.let { item ->
                    Text(
                        text = stringResource(item.labelId),
                        style = typographyM3.titleSmall.copy(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = Extensions.getTextDp(16),
                            fontWeight = FontWeight.W500
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    TimerUI(
                        timeInMinutes = 1,
                        color = item.color,
                        value = item.value,
                        onFinished = {
                            vm.onTimerExpired()
                        }
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // Also keyed on the timer, so the "sent to" message is shown only while a timer
                // section exists.
                state.timer?.let {
                    val otpMessage = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = Extensions.getTextDp(16),
                                fontWeight = FontWeight.W400,
                            )
                        ) {
                            append("OTP has been sent to \n")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = Extensions.getTextDp(16),
                                fontWeight = FontWeight.W600,
                            )
                        ) {
                            append(phone)
                        }
                    }
                    Text(
                        text = otpMessage,
                        style = typographyM3.labelLarge.copy(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = Extensions.getTextDp(16),
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center
                        ),
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // PinView2 gets a getter for the current digits and a no-op change callback, so
                // typing can only happen through the virtual keyboard. Tapping the boxes toggles
                // that keyboard.
                state.pinView?.let { item ->
                    PinView2(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 16.dp)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                customKeyboardVisible.value = !customKeyboardVisible.value
                            },
                        { item.value },
                        { },
                        isError = item.isError
                    )
                }
                // Sits outside the pin block, so this gap stays even when no pin view is shown.
                Spacer(modifier = Modifier.height(28.dp))

                val item = state.button

                // Enabled with exactly four digits, or whenever the button label is resend_otp.
                // For example, "12" disables Verify but still allows Resend. The spinner shows
                // while either the verify/resend call or the subscription call is Loading.
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(item.textId),
                    onClick = {
                        vm.callApi()
                        customKeyboardVisible.value = false
                    },
                    enabled = vm.screenState.pinView?.value.orEmpty().length == 4 || item.textId == R.string.resend_otp,
                    showProgress = (value is NetworkResult.Loading || value2 is NetworkResult.Loading),
                )

                Spacer(modifier = Modifier.height(20.dp))

                // isError picks the theme's error color; otherwise the normal foreground color is
                // used.
                state.info?.let { otpMessage ->

                    Text(
                        // The last failure carries no server text, only its string id.
                        text = otpMessage.text.ifEmpty { stringResource(otpMessage.textId) },
                        style = typographyM3.labelSmall.copy(
                            color = if (otpMessage.isError) {
                                MaterialTheme.colorScheme.error
                            } else {
                                MaterialTheme.colorScheme.onBackground
                            },
                            fontSize = Extensions.getTextDp(13),
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center
                        ),
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // Both background and text color come from the ticker item's bgColor, so each
                // ticker kind brings its own contrast pair.
                state.ticker?.let {
                    Text(
                            text = it.text,
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(it.bgColor.color)
                                .padding(horizontal = 24.dp, vertical = 6.dp),
                            style = typographyM3.labelSmall.copy(
                                color = it.bgColor.textColor,
                                fontSize = Extensions.getTextDp(13),
                                fontWeight = FontWeight.W500,
                                textAlign = TextAlign.Center
                            ),

                            )

                }

                // Keyed on the latest apiResult, so each new result handles navigation or error
                // once. An equal result emitted again does not re-run it, and onDispose has
                // nothing to clean up.
                DisposableEffect(value) {
                    when (value) {
                        is NetworkResult.Success -> {
                            val data = value.data
                            if(data == GotoScreen.HomeScreen){
                                // Going home is redirected to the subscription screen only when
                                // Constants.gotoSubScreen is true and no package type has been
                                // chosen yet; with a non-null packageType the user goes straight
                                // to the nav drawer.
                                // refreshUser: the drawer's VmHome outlives this login and
                                // must take the signed-in user from the cache.
                                val destination = if(Constants.gotoSubScreen==true){
                                    if(Constants.packageType!=null){
                                        ScreenNavDrawerDestination(refreshUser = true)
                                    } else {
                                        ScreenSubscriptionDestination()
                                    }
                                } else{
                                    ScreenNavDrawerDestination(refreshUser = true)
                                }
                                Extensions.navigate(destination, navController, true)
                            } else if(data == GotoScreen.SubscriptionScreen){
                                // Carries the package list, phone and original OTP response to the
                                // subscription screen. Back-stack entries above an existing
                                // subscription entry are popped, and that entry itself is kept
                                // because inclusive is false.
                                navController?.navigate(
                                    ScreenSubscriptionDestination(
                                        vm.packagesResponse,
                                        phone,
                                        otpResponse,
                                    )
                                ) {
                                    popUpTo(ScreenSubscriptionDestination) {
                                        inclusive = false
                                    }
                                }
                            }
                        }

                        is NetworkResult.Error -> {
                            // An Error without a message shows no toast.
                            value.message?.let {
                                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                            }
                        }

                        else -> {

                        }
                    }
                    onDispose { }
                }

            }
            // Slides in from below by its own full height and fades, and leaves the same way.
            AnimatedVisibility(visible = customKeyboardVisible.value,
                enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),) {
                // Receives the current digits, or an empty string when no pin view exists, and
                // accepts every key.
                VirtualNumberKeyboard(
                    modifier = Modifier,
                    vm.screenState.pinView?.value ?: "",
                    isValidInputs = { true },
                    onTextChange = {
                        Timber.tag("input -> ").d("length=%d", it.length)
                        vm.viewModelScope.launch {
                            // inputOtp is started in the view model's scope, so the update
                            // outlives this recomposition. Only the length is logged, never the
                            // digits.
                            Timber.tag("onPinChange -> ").i("length=%d", it.length)
                            vm.inputOtp(it)
                        }},
                    verify = {
                        Timber.tag("keyboard -> ").d("length=%d", it.length)
                        vm.screenState.pinView?.value?.takeIf { it.length == 4 }?.let {
                            // The keyboard's verify key acts only in Verify mode with four digits;
                            // in Resend mode it does nothing.
                            if(vm.screenState.button.textId == R.string.verify){
                                vm.callApi()
                                customKeyboardVisible.value = false
                            }
                        }
                    }
                )
            }

        }
        // Starts as null, so no ticker appears until the view model reports a connection state.
        // Dismissing goes back through the view model, which decides what the flow emits next.
        val connection by vm.networkState.collectAsState(null)
        connection?.let {
            Ticker(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(24.dp),
                status = it,
                onDismissRequest = {
                    vm.dismissNetworkTicker()
                }
            )
        }
        // Turns the listener's true/false into the ConnectionStatus type the view model expects.
        NetworkListener(onNetworkChange = {
            vm.onConnectivityChanged(
                if (it) ConnectionStatus.Online() else ConnectionStatus.NoConnection()
            )
        })
    }

    // The first back press only closes an open keyboard. The next one stops the timer and leaves.
    BackHandler {
        if(customKeyboardVisible.value){
            customKeyboardVisible.value = false
        } else {
            try {
                vm.timer.cancel()
            } catch (e: Exception) {
                // Handle exception silently
            }
            // Unlike the top back button, this path also clears the chosen package type before
            // leaving.
            Constants.packageType = null
            navController?.popBackStack()
        }
    }

    // Shows toasts the view model sends through toastEvents, separately from API errors handled
    // above.
    HandleVmToasts(vm.toastEvents)
}

/**
 * Splits the total into whole minutes and the seconds left over, each padded to two digits. For
 * example, 75000 ms gives 1 minute and 75 - 60 = 15 seconds, so the result is "01:15". Minutes are
 * not wrapped into hours: 3,600,000 ms gives "60:00".
 */
fun formatMillis(millis: Long): String {
    return String.format(
        "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(millis),
        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(
                millis
            )
        )
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewScreenLoginOTP() {
    // With no navigator, the back and result navigation calls do nothing in the preview.
    ScreenLoginOTP(ResponseOTP(9999,"dummyToken","Zong"),"0")
}

/**
 * Draws the given time text in the given color at a large, bold size. The caller supplies the
 * formatted value.
 */
@Composable
fun TimerUI(
    modifier: Modifier = Modifier,
    timeInMinutes: Int,
    color: Color,
    value: String = "00:00",
    onFinished: () -> Unit = {}
) {

    Text(
        text = value,
        modifier = modifier,
        style = typographyM3.labelLarge.copy(
            color = color,
            fontSize = Extensions.getTextDp(24),
            fontWeight = FontWeight.W700
        ),
    )
}
