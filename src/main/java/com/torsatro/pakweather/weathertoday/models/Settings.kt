/*
 * Mutable user preferences defaulting to English, Celsius and simplistic view.
 */
package com.torsatro.pakweather.weathertoday.models

data class Settings(
    var language: String? = "en",
    var isUnitCelcius: Boolean = true,
    var isSimplistic: Boolean? = true
) {

    /**
     * Maps "ur" to "Urdu"; any other code, including null, gives "English".
     */
    fun getLanguageName() = when (language) {
        "en" -> "English"
        "ur" -> "Urdu"
        else -> "English"
    }

}
