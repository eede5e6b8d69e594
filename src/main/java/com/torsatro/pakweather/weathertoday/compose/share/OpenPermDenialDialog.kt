/*
 * Callback that opens the permission-denial dialog by setting its shared flag.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.runtime.MutableState

class OpenPermDenialDialog(
    private val dialogPermDenial: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        dialogPermDenial.value = true
    }

}
