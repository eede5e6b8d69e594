/*
 * Closed set of bottom-sheet destinations, each subclass carrying the data its sheet needs, so a
 * when over them can be exhaustive.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.start.LoginFlowType

sealed class BottomSheetScreen {
    object ScreenPickTemplate : BottomSheetScreen()
    /**
     * The random default means two instances built with the same template and mode still compare
     * unequal.
     */
    data class ScreenCreateTriggerFromTemplate(val template: QuickNotification,
                                               val isEditMode: Boolean = false ,val random:Double=Math.random()) : BottomSheetScreen()

    data class SheetBeginSignUp(val msisDn : String? = null) : BottomSheetScreen()
    class SheetFinishedSignUp(val flowType: LoginFlowType? = null) : BottomSheetScreen()
    object SheetLocksInfo : BottomSheetScreen()
}
