/*
 * Lets view models send one-shot toast events without suspending: showToast wraps the message in
 * ToastEvent.ShowToast and emits it from a viewModelScope coroutine. The flow keeps no replay, so
 * events sent while nothing collects are dropped.
 */
package com.torsatro.pakweather.weathertoday.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class BaseVm : ViewModel() {
    private val _toastEvents = MutableSharedFlow<ToastEvent>()
    val toastEvents: SharedFlow<ToastEvent> = _toastEvents.asSharedFlow()

    fun <T> emit(flow: MutableSharedFlow<T>, value: T) {
        viewModelScope.launch { flow.emit(value) }
    }

    fun showToast(message: String) {
        viewModelScope.launch {
            _toastEvents.emit(ToastEvent.ShowToast(message))
        }
    }
}
