/*
 * No-argument callback that calls getQnTriggers on the home view model.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

class LoadQnTriggers(private val viewModel: VmHome): () -> Unit {
    override fun invoke() {
        viewModel.getQnTriggers()
    }
}
