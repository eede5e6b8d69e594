/*
 * Draws one alert row as a card that can be swiped from end to start to uncover a delete button.
 * One swipe state, remembered per row, is shared by the swipe container, the delete button and the
 * card's tap and long-press handlers, and coroutines from the composition scope animate it. The
 * card shows the title and an enable switch on one line, with the location and an optional time
 * beneath. Every user action is passed out through the callback lambdas, so the row never changes
 * the notification itself.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import android.content.Context

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.defaultShadow
import com.torsatro.pakweather.weathertoday.compose.widgets.PrimarySwitch
import com.torsatro.pakweather.weathertoday.utills.Extensions

import de.charlex.compose.RevealDirection
import de.charlex.compose.RevealSwipe
import de.charlex.compose.RevealValue

import kotlinx.coroutines.launch

/**
 * The opt-in covers rememberSwipeableState and combinedClickable, which these libraries mark as
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun TriggerItem(
    modifier: Modifier = Modifier,
    notification: QuickNotification? = null,
    onDeleteClick: () -> Unit = {},
    onEnable: () -> Unit = {},
    onDisable: () -> Unit = {},
    onItemClick: () -> Unit = {}
) {
    // The row starts closed at Default, and the delete button and the card's click handlers all
    // read and animate this same state.
    val swipeableState = rememberSwipeableState(RevealValue.Default)
    // animateTo is a suspend function, so click handlers need a scope to launch it in; this scope
    // is tied to the composition, so a running animation is cancelled when the row leaves the
    // screen.
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    RevealSwipe(modifier = modifier,
        directions = setOf(
            RevealDirection.EndToStart
        ),
        backgroundCardEndColor = MaterialTheme.colorScheme.background,
        swipeableState = swipeableState,
        hiddenContentEnd = {
            IconButton(onClick = {
                onDeleteClick()
                coroutineScope.launch { swipeableState.animateTo(RevealValue.Default) }
            }, modifier = Modifier.fillMaxHeight()) {
                // Tapping here calls onDeleteClick first and then animates the row back to
                // Default, so the row closes again if it stays in the list.
                Icon(painterResource(id = R.drawable.ic_delete), "")
            }
        }, card = {
            Card(modifier = Modifier
                .fillMaxWidth()
                .defaultShadow()
                .clip(RoundedCornerShape(12.dp))
                .combinedClickable(onLongClick = {
                    // a long press reveals the hidden actions
                    if (swipeableState.currentValue == RevealValue.Default)
                        coroutineScope.launch {
                            swipeableState.animateTo(RevealValue.FullyRevealedStart)
                        }
                }, onClick = {
                    if (swipeableState.currentValue != RevealValue.Default) {
                        coroutineScope.launch {
                            swipeableState.animateTo(RevealValue.FullyRevealedStart)
                        }
                    } else {
                        // onItemClick fires only when the row is at Default, so a plain tap on a
                        // row whose actions are uncovered does not open the item.
                        onItemClick()
                    }
                }),
                RoundedCornerShape(12.dp),
                backgroundColor = MaterialTheme.colorScheme.surface,
                elevation = 0.dp
            ) {
                // The vertical padding is uneven, 8dp on top and 16dp at the bottom, and the
                // horizontal padding is 16dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,

                    ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // weight(1f) gives the title all the width the switch leaves free, which
                        // pushes the switch to the end of the row.
                        Text(
                            text = notification?.title.toString(),
                            modifier = Modifier
                                .weight(1f),
                            color = MaterialTheme.colorScheme.onBackground,
                            style = typographyM3.titleMedium.copy(
                                fontSize = Extensions.getTextDp(16),
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                        // With no notification the switch shows as on. This function keeps no
                        // switch state of its own; it only forwards the new value, calling
                        // onEnable for true and onDisable for false.
                        PrimarySwitch(
                            isChecked = notification?.isEnabled ?: true,
                            onCheckedChanged = {
                                if (it) {
                                    onEnable()
                                } else {
                                    onDisable()
                                }
                            })
                    }
                    // The time suffix is added only when hasTime is exactly true, giving for
                    // example "Lahore  | 08:00" after the two spaces; otherwise the text ends with
                    // the two spaces.
                    Text(
                        text = "${notification?.location?.locality?.address}  ${if (notification?.hasTime==true) "| "+ notification?.time else ""}",
                        modifier = Modifier
                            .padding(top = 16.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = typographyM3.labelLarge.copy(
                            fontSize = Extensions.getTextDp(14)
                        )
                    )
                }
            }
        })

}

/**
 * The preview calls TriggerItem with every default, so there is no notification and all callbacks
 * do nothing.
 */
@Preview(showBackground = true, showSystemUi = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun PreviewTriggerItem() {
    // The 32dp padding keeps the card's shadow and rounded corners clear of the preview's edges.
    Box(modifier = Modifier
        .padding(32.dp)) {
        TriggerItem()
    }
}
