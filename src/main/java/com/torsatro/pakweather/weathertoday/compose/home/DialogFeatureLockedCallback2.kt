package com.torsatro.pakweather.weathertoday.compose.home

/**
 * Object holding a do-nothing callback for the feature locked dialog.
 */
private object DialogFeatureLockedCallback2 : Function0<Unit> {
    /**
     * Returns immediately, so a dialog action bound here has no effect.
     */
    override fun invoke() {
    }
}
