package com.torsatro.pakweather.weathertoday.compose.components

// The helper class to encapsulate the logic and values
class FontSettings(
    val fontSize: Int,
    val degreeShift: Float, // Horizontal shift for the degree symbol
    val unitShift: Float    // Horizontal shift for the 'C'/'F' symbol
) {
    /**
     * Size presets shrink with more digits: 40, 36, 30, 24; shifts stay 0.80 and 0.72.
     */
    companion object {
        // Always uses the two-digit settings, whatever the value.
        fun calculate(value: String): FontSettings {
            // Value is ignored, so even "-12" or "100" gets fontSize 40.
            return twoDigits()
        }

        // Function definitions for each digit count
        fun twoDigits(): FontSettings = FontSettings(
            fontSize = 40,
            degreeShift = 0.80f,
            unitShift = 0.72f
        )

        /**
         * Private and never called here; only twoDigits is reachable from calculate.
         */
        private fun threeDigits(): FontSettings = FontSettings(
            fontSize = 36,
            degreeShift = 0.80f,
            unitShift = 0.72f
        )

        private fun fourDigits(): FontSettings = FontSettings(
            fontSize = 30,
            degreeShift = 0.80f,
            unitShift = 0.72f
        )

        private fun fiveDigits(): FontSettings = FontSettings(
            fontSize = 24,
            degreeShift = 0.80f,
            unitShift = 0.72f
        )
    }
}
