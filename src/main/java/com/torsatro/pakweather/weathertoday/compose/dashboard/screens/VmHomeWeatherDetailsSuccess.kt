package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.lifecycle.viewModelScope

import com.torsatro.pakweather.weathertoday.compose.alerts.BottomSheetScreen
import com.torsatro.pakweather.weathertoday.utills.CacheManager

import kotlinx.coroutines.launch

fun VmHome.onWeatherDetailsSuccess() {
    // on a fresh install, show the locks info sheet to users that are missing or restricted
    if (CacheManager.isFreshInstall() == 0) {
        val currentUser = user
        // The flag is set before the sheet opens, so it shows at most once per install.
        if (currentUser == null || currentUser.isRestricted()) {
            CacheManager.setFreshInstall(1)
            viewModelScope.launch {
                openSheet(BottomSheetScreen.SheetLocksInfo)
            }
        }
    }
}
