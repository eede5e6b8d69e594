/*
 * Function object whose invocation just calls the supplied close-sheet lambda.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

class CloseSheetWrapperForSignUp constructor(private val closeSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        closeSheet()
    }
}
