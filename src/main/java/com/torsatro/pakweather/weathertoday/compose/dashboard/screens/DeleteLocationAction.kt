/*
 * Wraps a fixed row position as a callback that logs it, then writes it into the shared
 * delete-index state.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.runtime.MutableState
import timber.log.Timber

private class DeleteLocationAction(
    private val position: Int,
    private val deleteLocationIndex: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        Timber.tag("Delete Loc: ").i(position.toString())
        deleteLocationIndex.value = position
    }
}
