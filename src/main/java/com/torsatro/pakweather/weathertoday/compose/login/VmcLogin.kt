/*
 * Drives a phone-number login screen by holding its state as Compose state, checking the typed
 * number on submit and asking the repository for a one-time code. Results go out through shared
 * flows: otpResponse moves from Loading to Success, Error or Idle, and connectionStatus carries
 * network notices. User events and repository callbacks both replace screenLoginState through
 * copy, so the latest write wins. The cached user's phone is read at construction into
 * previousPhone, which submit checks when the subscription entry point is a number change.
 */
package com.torsatro.pakweather.weathertoday.compose.login

import android.text.TextUtils
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.login.models.RequestOTP
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.subscription.SubscriptionEntry
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import java.util.Locale

class VmcLogin : BaseVm() {
    /**
     * Compose observes this, so each update assigns a new copy instead of mutating fields.
     */
    var screenLoginState: ScreenLoginState by mutableStateOf(ScreenLoginState())
    var otpResponse: MutableSharedFlow<NetworkResult<ResponseOTP?>> = MutableSharedFlow()
    var connectionStatus: MutableSharedFlow<ConnectionStatus?> = MutableSharedFlow()
    var otpVerificationRespSF: MutableStateFlow<NetworkResult<ResponseOTP>?> =
        MutableStateFlow(null)
    /**
     * Stored as a number, so "03001234567" becomes 3001234567.0 and loses its leading zero; it
     * stays null when no user is cached or the phone is not numeric.
     */
    var previousPhone: Double?=null
    init {
        CacheManager.getUserResponse {
            previousPhone= it?.user?.phone?.toDoubleOrNull()
        }
    }

    // Local mobile format: "03", an operator digit 0-5, then 8 more digits
    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // For example, "03451234567" matches, but "03612345678" fails because its third digit, 6,
        // is outside 0-5.
        return Regex("^(03)[0-5]{1}[0-9]{8}$").matches(phoneNumber)
    }

    private fun generateOTP(cName: String, msisdn: String) {
        // Loading goes out before the request so collectors can show progress while it runs.
        emit(otpResponse, NetworkResult.Loading())
        val otpRequest = RequestOTP(msisdn)
        Repository.generateOTP(otpRequest, object : BaseRepository.ApiResult<ResponseOTP> {
            override fun onSuccess(
                data: ResponseOTP?,
                message: String?,
                success: Boolean?
            ) {
                // A reply that reaches onSuccess with success not true counts as a rejection, and
                // its message becomes the shown description.
                if (success == true) {
                    emit(otpResponse, NetworkResult.Success(data))
                    screenLoginState =
                        screenLoginState.copy(isError = false, desc = R.string.otp_desc.getStr())
                    Timber.tag("generateOTP-S: ").i(data.toString())
                } else {
                    emit(otpResponse, NetworkResult.Error(message))
                    screenLoginState = screenLoginState.copy(
                        isError = true,
                        desc = message.toString()
                    )
                }
                Timber.tag("generateOTP-S: ").i(data.toString())
            }


            override fun onError(msg: String, apiError: Int) {
                Timber.tag("generateOTP-E: ").e(msg)
                // Timeout maps to a weak-connection notice and no-internet to a no-connection
                // notice, and otpResponse resets to Idle instead of Error; codes fromCode does not
                // recognise fall to the run block.
                ApiError.fromCode(apiError)?.let {
                    emit(
                        connectionStatus,
                        when (it) {
                            ApiError.TimeOut -> ConnectionStatus.WeakConnection()
                            ApiError.NoInternet -> ConnectionStatus.NoConnection()
                        }
                    )
                    emit(otpResponse, NetworkResult.Idle())
                } ?: run {
                    val errorMessage: Int =
                        if (msg.lowercase(Locale.ROOT).contains("unable")) R.string.no_internet_connection else R.string.some_error
                    screenLoginState =
                        screenLoginState.copy(isError = false, desc = errorMessage.getStr())
                    emit(otpResponse, NetworkResult.Error(msg, code = apiError))
                }
            }
        })
        // Runs once the repository call returns, clearing any earlier connection notice.
        dismissTicker()
    }

    private fun headerApi() {
        Repository.headerApi(object : BaseRepository.ApiResult<HashMap<String, String>?> {
            override fun onSuccess(
                data: HashMap<String, String>?,
                message: String?,
                success: Boolean?
            ) {
                // Fills the number field from the msisdn header value when the call succeeds with
                // data.
                if (data == null)
                    return
                if (success == true) {
                    data["msisdn"]?.let {
                        try {
                            // The first two characters are dropped and "0" is prefixed only for
                            // the digit check, so "923001234567" is tested as "03001234567" while
                            // the raw value is stored; values shorter than two characters throw
                            // and are ignored.
                            if (TextUtils.isDigitsOnly("0${it.substring(2)}")) {
                                screenLoginState = screenLoginState.copy(number = it)
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        })
    }

    /**
     * A number change clears the error and restores the default description; submit runs its
     * checks in order and stops at the first failure.
     */
    fun invokeEvent(event: LoginUseCases) {
        if (event is LoginUseCases.OnNumberChange) {
            screenLoginState = screenLoginState.copy(
                isError = false, number = event.number, desc = R.string.otp_desc.getStr()
            )
        } else if (event == LoginUseCases.OnSubmit) {


            // For example, "0300123456" has ten characters and fails here before the regex runs.
            if (screenLoginState.number.length != 11) {
                screenLoginState = screenLoginState.copy(
                    isError = true, desc = R.string.scr_login_invalid_phone.getStr()
                )
                return
            }
            if (screenLoginState.number.any { it.isLetter() }) {
                screenLoginState = screenLoginState.copy(
                    isError = true, desc = R.string.scr_login_invalid_phone.getStr()
                )
                return
            }
            if (!isValidPhoneNumber(screenLoginState.number)) {
                screenLoginState = screenLoginState.copy(
                    isError = true, desc = R.string.scr_login_invalid_phone.getStr()
                )
                return
            }
            if(SubscriptionEntry.SUBSCRIPTION_ENTRY==SubscriptionEntry.FROM_CHANGE_NUM&&
                screenLoginState.number.toDoubleOrNull()==previousPhone){
                    Toast.makeText(Application.context,"This number is already subscribed in this phone",Toast.LENGTH_SHORT).show()
                return
            }
            generateOTP("otp user",screenLoginState.number)
        }
    }

    /**
     * Null leaves the state unchanged; otherwise the error flag follows the regex check and the
     * description is kept.
     */
    fun populatePhone(phoneNumber: String?) {
        phoneNumber?.let {
            screenLoginState = screenLoginState.copy(
                number = it, isError = !isValidPhoneNumber(it)
            )
        }
    }
    fun dismissTicker() {
        // Null tells collectors that no connection notice is showing.
        emit(connectionStatus, null)
    }

    fun onConnectivityChanged(connectionStatus: ConnectionStatus) {
        // The parameter shadows the field, hence the explicit this.
        emit(this.connectionStatus, connectionStatus)
    }

}
