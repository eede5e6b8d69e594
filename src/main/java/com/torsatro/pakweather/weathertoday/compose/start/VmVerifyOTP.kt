/*
 * Drives the OTP verification screen: it holds the Compose screen state, runs a two-minute
 * countdown, and turns each button press into one of three backend calls. callApi picks by the
 * button's label whether to resend a code, verify the typed code, or subscribe directly when
 * packageType is already set. A successful verification reads the current LoginFlowType to decide
 * between subscribing with a package and sending the user to the subscription screen. A successful
 * subscription caches the user response and routes home. Results reach the UI through apiResult,
 * while timeout and no-internet failures go to networkState instead.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import android.os.CountDownTimer
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.login.models.RequestOTP
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.start.models.RequestVerifyOTP
import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class VmVerifyOTP : BaseVm() {

    /**
     * One-shot results the screen reacts to, each success naming where to go next; Loading is
     * emitted before verify and resend start, and Idle replaces the result after a connectivity
     * failure, whose details go to networkState.
     */
    var apiResult: MutableSharedFlow<NetworkResult<GotoScreen>> = MutableSharedFlow()
    /**
     * Drives the connectivity ticker; null means hidden, which dismissNetworkTicker emits before
     * each request.
     */
    var networkState: MutableSharedFlow<ConnectionStatus?> = MutableSharedFlow()
    val subscribeFlow: MutableStateFlow<NetworkResult<String>> =
        MutableStateFlow(NetworkResult.Idle())
    /**
     * Observed by Compose; each update reassigns the value returned by a StateScreenOtp method,
     * and that reassignment is what triggers recomposition.
     */
    var screenState by mutableStateOf(StateScreenOtp.START)

    var phoneNumber: String? = null
    private var responseOTP: ResponseOTP? = null
    var packagesResponse: PackagesResponse? = null
    /**
     * When set, callApi skips verification and subscribes with this package; it is cleared only
     * after a successful subscription.
     */
    var packageType: Int? = null
    var user: UserDto? = null

    /**
     * Counts down 120,000 ms (2 × 60 × 1000) in 1,000 ms steps, so onTick runs about once a second
     * with the remaining time formatted for the screen.
     */
    val timer = object : CountDownTimer(2 * 60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            screenState = screenState.updateTimer(formatMillis(millisUntilFinished))
        }

        // At zero the state switches to its expired form; cancel is wrapped so that any exception
        // while stopping the finished timer is ignored.
        override fun onFinish() {
            screenState = screenState.timerExpired()
            try {
                cancel()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The countdown starts as soon as the ViewModel is created, and the cached user is loaded for
     * the carrier and network type fallbacks that subscribe uses.
     */
    init {
        timer.start()
        CacheManager.getUserResponse {
            user = it?.user
        }
    }

    /**
     * Must run before verifying, because the token and carrier sent with the code come from this
     * response; for the carrier reported as others, compared case-insensitively, the returned code
     * is shown on the auto-fetched ticker.
     */
    fun initData(responseOTP: ResponseOTP) {
        this.responseOTP = responseOTP
        if (responseOTP.carrier.toString().lowercase() == "others") {
            screenState = screenState.showAutoFetchedTicker(responseOTP.otp.toString())
        }
    }

    /**
     * Requires the pin view to hold a value, since the double-bang throws otherwise; a null
     * phoneNumber is sent as the text null because it is stringified.
     */
    private fun verifyOTP() {
        AnalyticsType.VERITY_OTP.log()
        dismissNetworkTicker()
        val otp = RequestVerifyOTP(
            submittedOTP = screenState.pinView!!.value,
            phone = phoneNumber.toString(),
            name = "name",
            id = CacheManager.userId().toString(),
            token = responseOTP?.token ?: "",
            carrier = responseOTP?.carrier ?: "",
            network_type = responseOTP?.network_type,
        )
        emit(apiResult, NetworkResult.Loading())

        Repository.verifyOtpOld(
            otp,
            apiResult = object : BaseRepository.ApiResult<PackagesResponse> {
                override fun onSuccess(data: PackagesResponse?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                    // Only an explicit false counts as rejection; a null success flag falls
                    // through to the success path.
                    if (success == false)
                    {
                        // A wrong code uses up one attempt, and the server message is passed along
                        // for display.
                        screenState = screenState.decreaseAttempts(message.toString())
                        emit(apiResult, NetworkResult.Error(message))
                    } else {
                        this@VmVerifyOTP.packagesResponse = data
                        // This number is always sent through the subscribe flow
                        if (phoneNumber == "03001234567")
                        {
                            LoginFlowType.setFlow(LoginFlowType.Subscribe())
                        }
                        // The flow recorded earlier decides what follows; with no flow set, only a
                        // toast is shown, and nothing further is emitted on apiResult after
                        // Loading.
                        LoginFlowType.flowType()?.let { loginType ->
                            when (loginType) {
                                is LoginFlowType.Subscribe -> {
                                    // The flow is rewritten to record whether the number is fresh:
                                    // isFreshNumber is true when data is null or has no package,
                                    // and the previously chosen packageType is kept.
                                    LoginFlowType.setFlow(
                                        flow = LoginFlowType.Subscribe(
                                            isFreshNumber = data?.hasAnyPackage() != true,
                                            packageType = loginType.packageType
                                        )
                                    )

                                    if (phoneNumber == "03001234567")
                                    {
                                        subscribe(1)
                                    } else {
                                        // Example: a response with an existing package of type 2
                                        // subscribes to package 2 at once; with none, the user
                                        // goes to the subscription screen. package_type is assumed
                                        // non-null whenever hasAnyPackage is true.
                                        if (data?.hasAnyPackage() == true) {
                                            subscribe(data.package_type!!)
                                        } else {
                                            emit(apiResult, NetworkResult.Success(GotoScreen.SubscriptionScreen))
                                        }
                                    }
                                }

                                is LoginFlowType.ChangeNumber -> {
                                    if (data?.hasAnyPackage() == true) {
                                        subscribe(data.package_type!!)
                                    } else {
                                        emit(apiResult, NetworkResult.Success(GotoScreen.SubscriptionScreen))
                                    }
                                }

                                is LoginFlowType.ChangePackage -> {
                                    // Changing package skips the existing-package check and uses
                                    // the package chosen in the flow.
                                    subscribe(loginType.packageType)
                                }
                            }
                        } ?: run {
                            Toast.makeText(Application.context, "Some error occurred", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    // Timeout and no-internet codes become a connectivity ticker and reset
                    // apiResult to Idle; any other code is reported as an error carrying that
                    // code.
                    ApiError.fromCode(code)?.let { error ->
                        emit(
                            networkState, when (error) {
                                ApiError.TimeOut -> ConnectionStatus.WeakConnection()
                                ApiError.NoInternet -> ConnectionStatus.NoConnection()
                            }
                        )
                        emit(apiResult, NetworkResult.Idle())
                    } ?: run {
                        emit(apiResult, NetworkResult.Error(message, code))
                    }
                }
            }
        )
    }

    /**
     * Calls changePackage for the current phone; the network type and carrier prefer the latest
     * OTP response and fall back to the cached user, and the carrier becomes an empty string if
     * neither has one.
     */
    private fun subscribe(packageType: Int) {
        dismissNetworkTicker()
        Repository.changePackage(
            phoneNumber.toString(),
            0,
            packageType,
            responseOTP?.network_type ?: user?.network_type,
            responseOTP?.carrier ?: user?.carrier.orEmpty(),
            object : BaseRepository.ApiResult<UserResponse> {
                override fun onSuccess(data: UserResponse?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                    // Unlike verification, only an explicit true counts as success here, so a null
                    // flag is reported as an error.
                    if (success == true) {
                        CacheManager.saveUserResponse(data)
                        emit(apiResult, NetworkResult.Success(GotoScreen.HomeScreen, message.orEmpty()))
                        // Clearing packageType makes the next verify press go through verifyOTP
                        // again.
                        this@VmVerifyOTP.packageType = null
                    } else {
                        emit(apiResult, NetworkResult.Error(message))
                    }
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    ApiError.fromCode(code)?.let {
                        emit(networkState, when (it) {
                            ApiError.TimeOut -> ConnectionStatus.WeakConnection()
                            ApiError.NoInternet -> ConnectionStatus.NoConnection()
                        })
                        emit(apiResult, NetworkResult.Idle())
                    } ?: run {
                        emit(apiResult, NetworkResult.Error(message, code))
                    }
                }
            }
        )
    }

    /**
     * Requests a new code for the same phone; on success the stored OTP response is replaced, so
     * later verify and subscribe calls use the new token and carrier, and the countdown is started
     * again.
     */
    private fun resendOTP() {
        AnalyticsType.RESEND_OTP.log()
        dismissNetworkTicker()
        emit(apiResult, NetworkResult.Loading())

        val otp = RequestOTP(phone = phoneNumber.toString())
        Repository.generateOTP(
            otp,
            object : BaseRepository.ApiResult<ResponseOTP> {
                override fun onSuccess(data: ResponseOTP?, message: String?, success: Boolean?) {
                    if (success == true) {
                        emit(apiResult, NetworkResult.Success(GotoScreen.ResendOtp))
                        this@VmVerifyOTP.responseOTP = data
                        viewModelScope.launch {
                            screenState = StateScreenOtp.START
                        }
                        timer.start()
                        data?.let {
                            if (it.carrier.toString().lowercase() == "others") {
                                screenState = screenState.showAutoFetchedTicker(it.otp.toString())
                            }
                        }
                        Timber.tag("generateOTP-S: ").i("carrier=${data?.carrier}")
                    } else {
                        emit(apiResult, NetworkResult.Error(message))
                        // A rejected resend is also shown as a toast with the server's message.
                        message?.let { showToast(it) }
                    }
                }

                // Uses the same connectivity mapping as verification, after logging the message
                // under its own tag.
                override fun onError(message: String, code: Int) {
                    Timber.tag("generateOTP-E: ").e(message)
                    ApiError.fromCode(code)?.let { error ->
                        emit(networkState, when (error) {
                            ApiError.TimeOut -> ConnectionStatus.WeakConnection()
                            ApiError.NoInternet -> ConnectionStatus.NoConnection()
                        })
                        emit(apiResult, NetworkResult.Idle())
                    } ?: run {
                        emit(apiResult, NetworkResult.Error(message, code))
                    }
                }
            })
    }

    fun inputOtp(it: String) {
        screenState = screenState.inputOtp(it)
    }

    /**
     * The button's label string id selects the action, so the screen state decides whether a press
     * resends or verifies; any other label does nothing.
     */
    fun callApi() {
        when (screenState.button.textId) {
            R.string.resend_otp -> resendOTP()
            // With packageType set, the press subscribes directly and no code is sent for
            // verification.
            R.string.verify -> packageType?.let { subscribe(it) } ?: verifyOTP()
        }
    }

    /**
     * Lets the UI expire the state itself, with the same result as the timer's onFinish.
     */
    fun onTimerExpired() {
        screenState = screenState.timerExpired()
    }

    fun dismissNetworkTicker() {
        emit(networkState, null)
    }

    /**
     * Forwards connectivity updates from outside into the same ticker stream that API errors use.
     */
    fun onConnectivityChanged(connectionStatus: ConnectionStatus) {
        emit(networkState, connectionStatus)
    }
}
