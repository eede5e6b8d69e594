/*
 * Renders one notification as a rounded card that can be swiped, or long-pressed, to uncover a
 * delete button behind it. A single swipeable state is shared by the swipe gesture, the long-press
 * handler and the delete button. A remembered coroutine scope runs that state's animations from
 * those callbacks. Reaching FullyRevealedStart logs an analytics event, and a delete tap calls the
 * caller's callback before sliding the card back to Default.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.components.defaultShadow

import de.charlex.compose.RevealDirection
import de.charlex.compose.RevealSwipe
import de.charlex.compose.RevealValue

import kotlinx.coroutines.launch

/**
 * The opt-ins are needed because combinedClickable and rememberSwipeableState are experimental
 * APIs.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun NotificationItem(
    modifier: Modifier = Modifier,
    onClick: (notificationId: Int) -> Unit = {},
    itemData: NotificationItemData,
    onDeleteClick: () -> Unit = {},
) {
    // Starts at RevealValue.Default and survives recomposition; both user swipes and the animateTo
    // calls below move this same state, so the card and its actions stay in step.
    val state = rememberSwipeableState(RevealValue.Default)
    // animateTo suspends, and click lambdas are not suspend functions, so they launch it in this
    // scope, which is cancelled when the item leaves composition.
    val scope = rememberCoroutineScope()
    // Checked during composition, so the log call runs on every composition pass that sees
    // FullyRevealedStart, not only once when the card gets there.
    when (state.currentValue) {
        RevealValue.FullyRevealedStart -> {
            AnalyticsType.ALERTS_SWIPE.log()
        }
        else -> {}
    }
    // Only EndToStart is allowed, so the card slides one way; the theme background colour fills
    // the area uncovered behind it.
    RevealSwipe(
        modifier = modifier,
        directions = setOf(
            RevealDirection.EndToStart
        ),
        state = state,
        backgroundCardEndColor = MaterialTheme.colorScheme.background,
        backgroundEndActions = {
            IconButton(modifier = Modifier.fillMaxHeight(),
                onClick = {
                    onDeleteClick()
                    scope.launch { state.animateTo(RevealValue.Default) }
                }) {
                // The delete icon, as LocationItem's; without it the action has no width to tap.
                Icon(painter = painterResource(id = R.drawable.ic_delete), contentDescription = "Delete")
            }

        }) { shape ->
        ConstraintLayout(
            modifier = Modifier
                .defaultShadow()
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(12.dp)
                )
                .background(MaterialTheme.colorScheme.surface)
                .combinedClickable(
                    // a long press opens the swipe actions
                    onLongClick = {
                        scope.launch { state.animateTo(RevealValue.FullyRevealedStart) }
                    },
                    onClick = remember(onClick) { { onClick(0) } }
                )
        ) {
            // Only the item's own fields are laid out here; the surrounding modifiers supply the
            // shadow, clipping, surface colour and click handling.
            constraintLayoutContent(itemData)
        }
    }
}

/**
 * Shown only in the IDE preview, with the default no-op click and delete callbacks.
 */
@Composable
@Preview
private fun PreviewNotificationItem() {
    // The long title and body show how the card lays out text that does not fit on one line.
    val itemData = NotificationItemData(
        title = "Heatwave Alert is too long to go down",
        body = "Extreme weather baby Extreme Extreme weather baby Extreme weather baby Extreme weather baby Extreme weather baby Extreme weather baby Extreme weather baby weather baby Extreme weather baby Extreme weather babyExtreme weather baby Extreme weather babyExtreme weather baby Extreme weather babyExtreme weather baby Extreme weather baby, hi hello",
        isRead = false,
        date = "04:00 PM, 21 Apr",
        severityColor = Color.Yellow,
        iconId = R.drawable.ic_location_pin_figma_100
    )
    NotificationItem(itemData = itemData)
}
