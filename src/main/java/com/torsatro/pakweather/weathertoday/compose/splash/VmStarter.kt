/*
 * Splash-screen view model that picks the start route. Without a network it chooses the error
 * screen; otherwise it refreshes a cached user or registers a guest. Results reach the UI through
 * three channels: registerGuestResp emits Loading, Success or Error, startRoute holds the chosen
 * destination, and isLoading turns false when the splash may close. Once a user is confirmed or
 * created, the FCM token and the professions are refreshed in the background. All of this starts
 * from init, so callers need no set order of calls.
 */
package com.torsatro.pakweather.weathertoday.compose.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNavDrawerDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenStartErrorDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.TypedDestination
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.models.UpdateFcmReq
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.Profession
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils

import java.security.SecureRandom

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import kotlin.streams.asSequence

import timber.log.Timber

class VmStarter : BaseVm() {
    /**
     * The lambda runs once, on the first read of userResponse; later reads return that same value
     * without asking the cache again.
     */
    private val userResponseLazy = lazy {
        CacheManager.getUserResponse()
    }

    /**
     * Shared flow with no replay: a collector sees only what is emitted after it starts
     * collecting.
     */
    val registerGuestResp = MutableSharedFlow<NetworkResult<Boolean>>()

    /**
     * Starts true so the splash stays up until finishSplashScreen sets it false.
     */
    val isLoading = MutableStateFlow<Boolean>(true)

    /**
     * Stays null until a success or error path sets home or the start-error screen.
     */
    var startRoute: MutableLiveData<TypedDestination<*>?> = MutableLiveData(null)


    init {
        println("VmStarter -> Initialized :)")


        // Without a network, no user or profession calls are made and the error route is chosen at
        // once. Professions are fetched once a user (and so a token) is there: see the user calls.
        if (!NetworkUtils.isNetworkAvailable(Application.context!!)) {
            goToErrorScreen("no internet")
        } else {
            getOrCreateUser()
        }

    }


    val userResponse: UserResponse? get() = userResponseLazy.value

    /**
     * With a cached user, its record is refreshed from the server. With none, a new guest is
     * registered.
     */
    fun getOrCreateUser() {
        userResponse?.let {
            Timber.tag("VmStarter").e("user exists")
            getUser()
        } ?: run {
            Timber.tag("VmStarter").e("user not found, registering guest")
            registerGuest()
        }
    }

    /**
     * A null list from the server is saved as empty. On error, only the base handler runs and the
     * cached list is left alone.
     */
    fun updateProfessions() {
        Repository.getProfessions(object : BaseRepository.ApiResult<List<Profession>> {

            override fun onSuccess(
                data: List<Profession>?,
                message: String?,
                success: Boolean?,
            ) {
                super.onSuccess(data, message, success)
                CacheManager.saveProfessions(data ?: listOf())
            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)
            }
        })
    }

    /**
     * The token arrives asynchronously and is handled in handleFcmToken.
     */
    public fun updateFCM() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            this::handleFcmToken
        )
    }

    /**
     * On failure it logs and stops. On success it stores the token in Constants. It sends the
     * token to the server only when a cached user with an id exists.
     */
    private fun handleFcmToken(task: Task<String>) {
        if (!task.isSuccessful) {
            Timber.tag("FCM")
                .w(task.exception, "Fetching FCM registration token failed")
            return
        }
        // Get new FCM registration token
        val token: String = task.result
        Constants.FIREBASE_TOKEN = token
        Timber.tag("FCM").d(token)
        // Reads the cache directly, not the lazily held userResponse.
        val user = CacheManager.getUserResponse()
        val userId = user?.user?._id
        if (userId != null) {
            val fcm = UpdateFcmReq(
                fcm = token,
                id = userId
            )
            Repository.updateFCM(fcm, object : BaseRepository.ApiResult<Any> {
                override fun onSuccess(
                    data: Any?,
                    message: String?,
                    success: Boolean?,
                ) {
                    super.onSuccess(data, message, success)
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                }
            })
        }

    }

    /**
     * Reached only from getOrCreateUser with a cached user. A reply with success == true takes the
     * home path. A reply whose success is false or null falls back to guest registration. A
     * transport error goes to the error screen.
     */
    private fun getUser() {
        Timber.tag("VmStarter: ").i("calling getUser()")
        emit(registerGuestResp, NetworkResult.Loading())

        Repository.getUser(userResponse?.user?._id.toString(),
            object : BaseRepository.ApiResult<UserDto?> {
                override fun onSuccess(
                    data: UserDto?,
                    message: String?,
                    success: Boolean?,
                ) {
                    super.onSuccess(data, message, success)
                    if (success == true) {
                        // Writes the fresh user into the held response and saves it back, so the
                        // cache holds the refreshed record.
                        userResponse!!.user = data
                        CacheManager.saveUserResponse(userResponse)
                        // The route is set before Success is emitted and before the splash closes.
                        startRoute.value = ScreenNavDrawerDestination
                        emit(registerGuestResp, NetworkResult.Success(true))
                        finishSplashScreen()
                        updateFCM()
                        updateProfessions()
                    } else {
                        // The server did not confirm the stored user, so a new guest replaces it.
                        registerGuest()
                    }

                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    goToErrorScreen(message)
                }
            })
    }

    /**
     * The change runs inside viewModelScope, so it happens on that scope's main dispatcher rather
     * than directly in the caller.
     */
    fun finishSplashScreen() {
        viewModelScope.launch {
            isLoading.value = false
        }
    }

    /**
     * Stored login and credentials are cleared before registering. On success, the returned
     * response replaces the cached one and the same home path as getUser follows. On error, the
     * start-error screen is chosen.
     */
    fun registerGuest() {
        CacheManager.clearLoginResponse()
        CacheManager.clearCredentials()
        emit(registerGuestResp, NetworkResult.Loading())
        Timber.tag("VmStarter: ").i("registerGuest() is creating guest")


        // When Constants.deviceId is null, each call makes a new random key, so repeated calls
        // send different keys.
        Repository.registerGuest(Constants.deviceId ?: generateUniqueKey(),
            object : BaseRepository.ApiResult<UserResponse> {
                override fun onSuccess(
                    data: UserResponse?,
                    message: String?,
                    success: Boolean?,
                ) {
                    super.onSuccess(data, message, success)
                    CacheManager.saveUserResponse(data)
                    Timber.tag("VmStarter: ").i("registerGuest() has created a guest")
                    startRoute.value = ScreenNavDrawerDestination
                    // The start-error screen waits for this to leave for home after a retry.
                    emit(registerGuestResp, NetworkResult.Success(true))
                    finishSplashScreen()
                    updateFCM()
                    updateProfessions()
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    goToErrorScreen(message)
                }
            })

    }

    /**
     * Every failure ends here. Error carries the given message together with the no-internet
     * string resource, whatever the message says. The error route is then set and the splash
     * closed so that screen can show.
     */
    private fun goToErrorScreen(message: String) {
        emit(registerGuestResp, NetworkResult.Error(message, R.string.no_internet_connection))
        startRoute.value = ScreenStartErrorDestination
        finishSplashScreen()
    }


    // Builds a random 10-letter key used as the guest device id when none is known
    private fun generateUniqueKey(): String {
        val random = SecureRandom()
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        val charset: CharArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray()
        // Draws 10 indexes in the range 0 until 52, the charset size, and maps each one to its
        // letter. For example, index 0 gives 'A' and index 26 gives 'a'.
        return random.ints(10, 0, charset.size)
            .asSequence().map<Int, Char>(charset::get)
            .joinToString("")
    }

}
