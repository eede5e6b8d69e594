/*
 * Turns ShowToast events from a view model flow into short Android toasts, using the current
 * composition's context.
 */
@file:JvmName("BaseVmKt")

package com.torsatro.pakweather.weathertoday.compose

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun HandleVmToasts(toastEventFlow: SharedFlow<ToastEvent?>) {
    val context = LocalContext.current
    // Null until the first event arrives; an event equal to the previous one leaves the state and
    // the effect key unchanged, so no second toast appears.
    val status by toastEventFlow.collectAsState(initial = null)

    LaunchedEffect(status) {
        if (status != null) {
            when (val tmpStatus = status) {
                is ToastEvent.ShowToast -> {
                    Toast.makeText(context, tmpStatus.message, Toast.LENGTH_SHORT).show()
                }
                else -> {

                }
            }
        }
    }
}
