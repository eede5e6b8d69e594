/*
 * Defines the events a screen can raise as a sealed hierarchy, so a when over them can cover every
 * case. Events with no payload are singleton objects. The rest are classes carrying the data each
 * needs, such as a QuickNotification, a list position, or a Field with its index.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.alerts.models.Field
import com.torsatro.pakweather.weathertoday.compose.alerts.models.Location
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.models.ErrorInfo

sealed class ScreenTriggersEvents {
    class OnPickedQnTemplate(val data: QuickNotification) : ScreenTriggersEvents()
    class OnFieldUpdate(val index: Int, val field: Field) : ScreenTriggersEvents()
    class OnLocationPicked(val location: Location) : ScreenTriggersEvents()
    /**
     * Holds both the position and the trigger, whereas DeleteTrigger holds only a position.
     */
    class ShowDeleteConfirmation(val position: Int, val trigger: QuickNotification) : ScreenTriggersEvents()
    object HideDeleteConfirmation : ScreenTriggersEvents()
    object LoadTemplates : ScreenTriggersEvents()
    class DeleteTrigger(val position: Int) : ScreenTriggersEvents()
    class EditTrigger(val data: QuickNotification) : ScreenTriggersEvents()
    /**
     * The trigger carries its new isEnabled, as set by the switch on its row.
     */
    class ToggleTrigger(val trigger: QuickNotification) : ScreenTriggersEvents()
    object DismissValidationAlert : ScreenTriggersEvents()
    class ShowValidationAlert(val errorInfo: ErrorInfo?) : ScreenTriggersEvents()
}
