package com.torsatro.pakweather.weathertoday.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a request is running, which decides if a progress dialog is shown. */
enum class Progress {
    FETCHING,
    NOT_FETCHING
}

/** Observable progress of one request, shared by the screen and its progress dialog. */
class ApiProgress(initial: Progress = Progress.NOT_FETCHING) {
    /**
     * This is backed by Compose state, so composables that read progress recompose when it
     * changes.
     */
    var progress: Progress by mutableStateOf(initial)
}
