/*
 * Joins a position with its locality address. For example, 2 with no entry gives "2last".
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

class LocalityAddressLabel(val viewModel: VmHome):(Int) -> String {
    override fun invoke(pos: Int): String {
        return "$pos${viewModel.locationsSL.getOrNull(pos)?.miniLocation?.locality?.address ?: "last"}"
    }
}
