/*
 * Keeps an editable copy of the cached user and the profile form's error flags, and sends profile
 * saves and unsubscribes through the Repository. invokeEvent applies each user action to
 * userState. SaveProfile refreshes the error flags and calls saveProfileAPI only when the form is
 * valid. Both server calls emit Loading on apiStatusEvent first, then Success or Error. On success
 * they write the result back into CacheManager.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.utills.CacheManager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VmProfile : BaseVm() {
    /**
     * Read from the cache only once, at construction. Edits change only this copy until a save
     * succeeds, and each assignment triggers recomposition.
     */
    var userState by mutableStateOf(CacheManager.getUserResponse()?.user)
    var screenState = mutableStateOf(ScreenProfileState())
    val apiStatusEvent = MutableSharedFlow<NetworkResult<Boolean>>()


    fun invokeEvent(useCase: ProfileUseCases) {
        when (useCase) {
            is ProfileUseCases.ChangeName -> {
                userState = userState?.copy(name = useCase.name)
                // Typing clears only the name error. The other flags keep their values until the
                // next SaveProfile recomputes them.
                screenState.value = screenState.value.copy(hasNameError = false)
            }

            is ProfileUseCases.PickGender -> {
                userState = userState?.copy(gender = useCase.genderType.type)
            }

            is ProfileUseCases.PickProfession -> {
                userState = userState?.copy(profession = useCase.profession)
            }

            ProfileUseCases.SaveProfile -> {
                userState!!.apply {
                    // All three flags are recomputed together, so a field filled in since the last
                    // attempt loses its error. For example, a name "Ali" with a profession and an
                    // empty personalityType gives hasPersonalityError = true and the other two
                    // false.
                    screenState.value = screenState.value.copy(
                        hasPersonalityError = personalityType.isNullOrEmpty(),

                        hasProfessionError = profession == null,

                        hasNameError = name.isNullOrEmpty()

                    )
                }

                // The flags are refreshed just above, so isValid reflects the current userState.
                if (screenState.value.isValid) saveProfileAPI()

            }

            is ProfileUseCases.PickPersonality -> {
                userState = userState?.copy(personalityType = useCase.personality.type)
            }
        }
    }

    private fun saveProfileAPI() {
        emit(apiStatusEvent, NetworkResult.Loading())

        // The selected profession's _id is converted to a string and passed with the user into
        // toEditUser.
        Repository.editUser(userState!!.toEditUser(userState!!.profession?._id.toString()), object :
            BaseRepository.ApiResult<UserDto> {
            override fun onSuccess(data: UserDto?, message: String?, success: Boolean?) {
                super.onSuccess(data, message, success)
                viewModelScope.launch {
                    emit(apiStatusEvent, NetworkResult.Success(true))
                    // apply replaces the user inside the cached response with the server's
                    // returned user. If no response is cached, null is passed to saveUserResponse.
                    CacheManager.saveUserResponse(CacheManager.getUserResponse()?.apply {
                        this.user = data
                    })
                }

            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)
                // A message containing "unable" in any letter case, such as "Unable to resolve
                // host", maps to no_internet_connection. Every other message maps to some_error.
                emit(
                    apiStatusEvent,
                    NetworkResult.Error(
                        messageId =
                        if (message.lowercase().contains("unable")) R.string.no_internet_connection
                        else R.string.some_error
                    )
                )
            }
        })
    }

    /**
     * Unsubscribes the user through the Repository's delete (user/unsub) call. On success the
     * cached user takes the status the server returns, and the result goes out on apiStatusEvent.
     */
    fun deleteUser() {
        emit(apiStatusEvent, NetworkResult.Loading())
        Repository.delete(CacheManager.userId().toString(), object : BaseRepository.ApiResult<UserDto?> {
            override fun onSuccess(data: UserDto?, message: String?, success: Boolean?) {
                super.onSuccess(data, message, success)
                // Only status is copied from the returned data, so the other cached fields are
                // kept. A null data sets status to null.
                CacheManager.saveUserResponse(CacheManager.getUserResponse()?.apply {
                    this.user = this.user?.copy(status = data?.status)
                })
                emit(apiStatusEvent, NetworkResult.Success(true))
            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)
                // The raw server message is passed through here, unlike the resource mapping in
                // the save path.
                emit(apiStatusEvent, NetworkResult.Error(message))
            }
        })
    }
}
