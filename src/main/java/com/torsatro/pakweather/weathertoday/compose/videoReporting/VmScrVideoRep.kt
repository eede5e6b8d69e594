/*
 * Drives a multi-step profile setup flow, holding the current step and an editable copy of the
 * cached user as Compose state. Moving forward advances the step, logs an event on reaching the
 * name step and writes the edited user back to the cached response; moving back only changes the
 * step. The setters replace the user with a modified copy, so they do nothing while no user is
 * cached. Saving sends the user to the repository and reports loading, success or error through
 * apiResult.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.models.GenderType
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.runSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

class VmScrVideoRep : BaseVm() {

    /**
     * Direction of the last step change: nextScreen sets it true, previousScreen false.
     */
    var forward = true
    var state by mutableStateOf(SubProfileViews.LETS_CREATE_SCREEN)
    /**
     * Read from the cache once, when the view model is created; it is null when no response is
     * cached, and then every setter below leaves it null.
     */
    var user by mutableStateOf(CacheManager.userResponse?.user)


    fun nextScreen() {
        forward = true
        state = state.next()
        if (state == SubProfileViews.NAME_SCREEN) AnalyticsType.WR_NAME.log()
        updateUser()
    }

    fun previousScreen() {
        forward = false
        state = state.previous()
    }


    private fun updateUser() {
        runSuspend {
            // Saves a copy of the cached response with the edited user swapped in; with no cached
            // response the save receives null.
            CacheManager.saveUserResponse(
                CacheManager.userResponse?.copy(
                    user = this.user
                )
            )
        }
    }

    fun setGender(genderType: GenderType) {
        user = user?.copy(
            gender = genderType.type
        )
        when (genderType) {
            GenderType.MALE -> AnalyticsType.WR_GENDER_MALE.log()
            GenderType.FEMALE -> AnalyticsType.WR_GENDER_FEMALE.log()
            GenderType.OTHERS -> AnalyticsType.WR_GENDER_NOT_SAY.log()
        }
    }

    fun setPersonality(personalityType: String) {
        user = user?.copy(
            personalityType = personalityType
        )
        // Only "casual" and "formal" log an event; any other value is stored without one.
        if (personalityType == "casual"){
            AnalyticsType.WR_CASUAL_PERSON.log()
        }else if (personalityType == "formal"){
            AnalyticsType.WR_FORMAL_PERSON.log()
        }
    }

    fun setName(name: String) {
        user = user?.copy(
            name = name
        )
    }


    // --------------- API ---------------------
    var apiResult: MutableSharedFlow<NetworkResult<Boolean>> = MutableSharedFlow()

    /**
     * Both !! calls throw when user is null, and Loading is emitted before that point.
     */
    fun saveProfileAPI() {
        emit(apiResult, NetworkResult.Loading())
        Repository.editUser(
            user!!.toEditUser(
                user!!.profession?._id.toString()
            ),
            object : BaseRepository.ApiResult<UserDto> {
                override fun onSuccess(
                    data: UserDto?,
                    message: String?,
                    success: Boolean?
                ) {
                    super.onSuccess(data, message, success)
                    emit(apiResult, NetworkResult.Success(true))
                }
                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    emit(apiResult, NetworkResult.Error(message))
                }
            }
        )
    }
}
