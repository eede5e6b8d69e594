/*
 * Runs the account deletion request and reports its progress through shared flows. invokeDeleteApi
 * emits Loading and calls Repository.delete with the cached user id. When the reply's success flag
 * is true, it writes the returned id and status into the cached user and emits Success; otherwise
 * it emits Error. A second flow carries show or hide requests for the delete dialog.
 */
package com.torsatro.pakweather.weathertoday.compose.deleteAccount

import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.flow.MutableSharedFlow

class VmDeleteAccount : BaseVm() {

    /**
     * The flow has no replay, so a collector that subscribes after an emission misses it.
     */
    val deleteApiState = MutableSharedFlow<NetworkResult<UserDto?>>()
    fun invokeDeleteApi() {
        emit(deleteApiState, NetworkResult.Loading())
        Repository.delete(CacheManager.userId().toString(), object : BaseRepository.ApiResult<UserDto?> {
            override fun onSuccess(data: UserDto?, message: String?, success: Boolean?) {
                super.onSuccess(data, message, success)

                // A null success flag counts as failure, so a reply that has data but no flag
                // still emits Error.
                if (success == true) {

                    // The copies keep every other cached field. If no user response is cached, the
                    // chain yields null, and null is passed to saveUserResponse.
                    CacheManager.saveUserResponse(
                        CacheManager.userResponse?.copy(
                            user = CacheManager.userResponse?.user?.copy(
                                _id = data?._id,
                                status = data?.status
                            )
                        )
                    )
                    emit(deleteApiState, NetworkResult.Success(data, message.orEmpty()))
                } else {
                    emit(deleteApiState, NetworkResult.Error(message ?: "Some error occurred"))
                }
            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)
                // The message and code are not forwarded, so Error is emitted with its default
                // values.
                emit(deleteApiState, NetworkResult.Error())
            }
        })
    }

    val deleteDialog = MutableSharedFlow<Boolean>()
    fun showDialog(show: Boolean) {
        emit(deleteDialog, show)
    }
}
