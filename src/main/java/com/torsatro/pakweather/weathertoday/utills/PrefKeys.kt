/*
 * Groups string constants in a companion object, so callers read them as PrefKeys.TOKEN and
 * similar without creating an instance.
 */
package com.torsatro.pakweather.weathertoday.utills

class PrefKeys {
    companion object {
        const val KEY = "com.weather.weatherwala"
        const val TOKEN = "key_token"
        const val INTRO = "intro"
        const val FRESH_INSTALL = "key_fresh"
        const val FCMTOKEN = "fcm_token"
        const val DENIED_COUNT = "key_denied_count"
        const val PERMANENTLY_DENIED = "key_permanentlyDenied"
        const val DESKTOP = "key_desktop"
    }
}
