package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

/**
 * Edit handler that opens the create sheet from this item as template, in edit mode.
 */
class OpenTemplateTrigger(
    private val viewModel: VmHome,
    private val item: QuickNotification,
): () -> Unit {
    override fun invoke() {
        viewModel.openSheet(
            BottomSheetScreen.ScreenCreateTriggerFromTemplate(
                template = item,
                isEditMode = true,
            )
        )
    }
}
