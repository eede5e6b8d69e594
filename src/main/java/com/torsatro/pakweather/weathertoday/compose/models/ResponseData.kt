/*
 * Holds a request's observable status alongside its optional payload. Each mutator writes this
 * same instance in place and returns it, so calls can chain. Only status is Compose state; a
 * copy() shares the same status holder.
 */
package com.torsatro.pakweather.weathertoday.compose.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class ResponseData<T>(
    var status: MutableState<NetworkResult<Boolean>> = mutableStateOf(NetworkResult.Idle()),
    var data: T? = null
) {
    fun updateStatus(status: NetworkResult<Boolean>): ResponseData<T> {
        this.status.value = status
        return this
    }

    fun success(successful: Boolean = true): ResponseData<T> {
        this.status.value = NetworkResult.Success(successful)
        return this
    }

    fun success(data: T?,successful: Boolean = true): ResponseData<T> {
        this.status.value = NetworkResult.Success(successful)
        this.data=data
        return this
    }

    fun loading(): ResponseData<T> {
        status.value = NetworkResult.Loading()
        return this
    }

    fun error(message: String): ResponseData<T> {
        status.value = NetworkResult.Error(message)
        return this
    }

    /**
     * Changes data without touching status. data is a plain field, so Compose does not observe
     * this change.
     */
    fun updateData(data: T?): ResponseData<T> {
        this.data = data
        return this
    }
}
