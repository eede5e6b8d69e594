/*
 * Each public trigger row takes the same three parameters and hands them unchanged to the private
 * TypeTrigger, so all ten rows look and behave alike and none of them keeps state of its own. The
 * ten separate entry points let a single trigger type get its own look later by changing only that
 * function's body. The row never changes the QuickNotification it is given; a new state reaches
 * the screen only when the caller stores what onCheckChange reports.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification

/*
 * One row per trigger type on the My Alerts screen. Every type is drawn with the common
 * TriggerItem card: a tap calls onClick, and the switch reports a copy of the
 * trigger with the new isEnabled through onCheckChange.
 */

@Composable
private fun TypeTrigger(
    data: QuickNotification,
    onClick: () -> Unit,
    onCheckChange: (QuickNotification) -> Unit
) {
    // The switch shows data as passed in, so after a toggle it shows the new state only once the
    // caller puts the reported copy back into its list and recomposes. copy keeps every other
    // field of the trigger as it was.
    TriggerItem(
        modifier = Modifier.padding(horizontal = 24.dp),
        notification = data,
        onEnable = { onCheckChange(data.copy(isEnabled = true)) },
        onDisable = { onCheckChange(data.copy(isEnabled = false)) },
        onItemClick = onClick
    )
}

/**
 * Same body as the nine wrappers below; a change here affects the wind row alone.
 */
@Composable
fun WindTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)

@Composable
fun HeatTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)

@Composable
fun UVTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)

@Composable
fun RainChanceTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)

@Composable
fun RainTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)

@Composable
fun AqiTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)

@Composable
fun PollenTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)

@Composable
fun SnowChanceTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)

@Composable
fun SnowTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)

@Composable
fun StormTrigger(data: QuickNotification, onClick: () -> Unit, onCheckChange: (QuickNotification) -> Unit) =
    TypeTrigger(data, onClick, onCheckChange)
