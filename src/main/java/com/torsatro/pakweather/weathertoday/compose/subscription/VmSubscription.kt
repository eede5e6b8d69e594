/*
 * Holds the state behind the subscription-package screen: it loads the packages for a phone
 * number, tracks which package the user picks, requests an OTP and submits the package change.
 * Repository callbacks write their results into three `MutableStateFlow`s wrapped in
 * `NetworkResult`, moving from Loading to Success or Error. `selectedPackage` and
 * `connectionStatus` are Compose state that the UI reads directly. `changePackage` depends on
 * `phone`, `currentPackage`, `otpResponse` and `user` being set through their setters beforehand.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.login.models.RequestOTP
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.start.LoginFlowType
import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse
import com.torsatro.pakweather.weathertoday.compose.subscription.views.SubscriptionCardData
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

class VmSubscription : BaseVm() {
    /**
     * Package type the user has now, 0 until set; after a successful change it takes the selected
     * package's type.
     */
    private var currentPackage: Int = 0
    /**
     * Preferred source of network type and carrier for `changePackage`, with `user` as the
     * fallback.
     */
    private var otpResponse: ResponseOTP? = null
    private var user: UserDto? = null
    private var phone: String? = null

    fun getCurrentPackage(): Int {
        return currentPackage
    }

    fun setCurrentPackage(currentPackage: Int) {
        this.currentPackage = currentPackage
    }

    fun getOtpResponse(): ResponseOTP? {
        return otpResponse
    }

    fun setOtpResponse(otpResponse: ResponseOTP?) {
        this.otpResponse = otpResponse
    }

    fun getUser(): UserDto? {
        return user
    }

    fun setUser(user: UserDto?) {
        this.user = user
    }

    fun getPhone(): String? {
        return phone
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }

    val packageInfo: MutableStateFlow<NetworkResult<List<SubscriptionCardData>?>> =
        MutableStateFlow(NetworkResult.Idle())

    val changePackage: MutableStateFlow<NetworkResult<String?>> =
        MutableStateFlow(NetworkResult.Idle())

    val otpResponseFlow: MutableStateFlow<NetworkResult<ResponseOTP?>> =
        MutableStateFlow(NetworkResult.Idle())

    /**
     * Set to WeakConnection on request errors and cleared to null at the start of `getPackages`
     * and `changePackage`.
     */
    var connectionStatus: ConnectionStatus? by mutableStateOf(null)

    /**
     * Stays null until packages arrive or an item is clicked; the package change sends 0 when it
     * is still null.
     */
    var selectedPackage by mutableStateOf<Int?>(null)

    fun getPackages() {
        emit(packageInfo, NetworkResult.Loading())
        dismissTicker()
        Repository.getPackages(
            phone.toString(),
            object : BaseRepository.ApiResult<PackagesResponse> {
                override fun onSuccess(
                    data: PackagesResponse?,
                    message: String?,
                    success: Boolean?
                ) {
                    super.onSuccess(data, message, success)
                    if (success == true) {
                        emit(packageInfo, NetworkResult.Success(data?.toState()))
                        // Fills the selection only when nothing is picked yet, so a reload keeps
                        // the user's earlier choice.
                        if (selectedPackage == null && data != null) {
                            selectedPackage = data.packages.firstOrNull()?.package_type
                        }
                    } else {
                        emit(packageInfo, NetworkResult.Error(message))
                    }
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    // A timeout also raises the weak-connection ticker, but the Error result is
                    // emitted in every error case.
                    if (ApiError.isTimeOut(code)) {
                        updateTicker(ConnectionStatus.WeakConnection())
                    }
                    emit(packageInfo, NetworkResult.Error(message))
                }
            })
    }

    fun changePackage() {
        emit(changePackage, NetworkResult.Loading())
        dismissTicker()
        // The network type comes from the OTP response if it has one, otherwise from the user. The
        // carrier falls back the same way, and to empty text when both are null.
        Repository.changePackage(
            phone.toString(),
            currentPackage,
            selectedPackage ?: 0,
            otpResponse?.network_type ?: user?.network_type,
            otpResponse?.carrier ?: user?.carrier.orEmpty(),
            object : BaseRepository.ApiResult<UserResponse> {
                override fun onSuccess(
                    data: UserResponse?,
                    message: String?,
                    success: Boolean?
                ) {
                    super.onSuccess(data, message, success)
                    if (success == true) {
                        emit(changePackage, NetworkResult.Success(message))
                        CacheManager.saveUserResponse(data)
                        // `currentPackage` is updated before the list is rebuilt so the flags
                        // below follow the new package. For example, with a selection of 3, only
                        // the card whose packageType is 3 gets current = true.
                        currentPackage = selectedPackage ?: 0
                        // Mark the newly active package in the shown list
                        val result =
                            packageInfo.value.data?.map {
                                it.copy(
                                    current = it.packageType == currentPackage
                                )
                            }
                        // If `packageInfo` held no data, the mapped result is null and
                        // Success(null) is emitted.
                        emit(packageInfo, NetworkResult.Success(result, message.orEmpty()))
                    } else {
                        emit(changePackage, NetworkResult.Error(message))
                    }
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    // Unlike `getPackages`, every error here raises the ticker whatever its code,
                    // and the Error carries no message.
                    updateTicker(ConnectionStatus.WeakConnection())
                    emit(changePackage, NetworkResult.Error(null))
                }
            })
    }

    fun onItemClick(index: Int) {
        selectedPackage = index
        // Only an active Subscribe flow is replaced, with one carrying the new selection; any
        // other flow type is left unchanged.
        LoginFlowType.flowType().apply {
            if (this is LoginFlowType.Subscribe && selectedPackage != null) {
                LoginFlowType.setFlow(
                    LoginFlowType.Subscribe(packageType = selectedPackage!!)
                )
            }
        }
    }

    fun updateTicker(online: ConnectionStatus) {
        connectionStatus = online
    }

    fun dismissTicker() {
        connectionStatus = null
    }

    /**
     * Unlike `getPackages`, this always overwrites the selection with the first package when the
     * list is not empty.
     */
    fun setPackagesList(data: PackagesResponse) {
        data.packages.firstOrNull()?.let {
            selectedPackage = it.package_type
        }
        emit(packageInfo, NetworkResult.Success(data.toState()))
    }

    /**
     * Uses the stored user's phone rather than the `phone` field, and does not touch the
     * connection ticker.
     */
    fun generateOTP() {
        emit(otpResponseFlow, NetworkResult.Loading())
        Repository.generateOTP(
            RequestOTP(user?.phone.toString()),
            object : BaseRepository.ApiResult<ResponseOTP> {
                override fun onSuccess(
                    data: ResponseOTP?,
                    message: String?,
                    success: Boolean?
                ) {
                    if (success == true) {
                        // The flow becomes ChangePackage with the chosen package before success is
                        // emitted, so collectors reacting to success already see it. Nothing is
                        // recorded if no package is selected.
                        selectedPackage?.apply {
                            LoginFlowType.setFlow(LoginFlowType.ChangePackage(this))
                        }
                        emit(otpResponseFlow, NetworkResult.Success(data))
                    } else {
                        emit(otpResponseFlow, NetworkResult.Error(message))
                    }
                    Timber.tag("generateOTP-S: ")
                        .i(data.toString())
                }

                override fun onError(message: String, code: Int) {
                    Timber.tag("generateOTP-E: ")
                        .e(message)
                    emit(otpResponseFlow, NetworkResult.Error(message, code = code))
                }
            })
    }

    /**
     * A StateFlow keeps its last value, so resetting to Idle stops a new collector from acting on
     * an old OTP result.
     */
    fun resetOtpFlow() {
        emit(otpResponseFlow, NetworkResult.Idle())
    }
}
