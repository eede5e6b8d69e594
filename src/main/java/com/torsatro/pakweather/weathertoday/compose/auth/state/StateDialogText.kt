/*
 * Observable dialog text and visibility flag; composables that read either one recompose when it
 * is reassigned.
 */
package com.torsatro.pakweather.weathertoday.compose.auth.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class StateDialogText {

    var textState by mutableStateOf("")
    var isShowingState by mutableStateOf(false)
}
