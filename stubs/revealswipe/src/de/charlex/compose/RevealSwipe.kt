/*
 * Stand-in for de.charlex.compose's RevealSwipe, which no registry here serves. Written from the
 * app's own calls (widgets/LocationItem.kt, widgets/NotificationItem.kt, alerts/TriggerItem*.kt),
 * not from the library: a card that slides sideways over its hidden actions, driven by the
 * caller's M2 SwipeableState so that the callers' animateTo(...) opens and closes it.
 */
package de.charlex.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** Where the card rests: closed, or slid aside to show the actions at one edge. */
enum class RevealValue { Default, FullyRevealedEnd, FullyRevealedStart }

/** The swipe directions a card may be dragged in. */
enum class RevealDirection { StartToEnd, EndToStart }

private val revealWidth = 92.dp

/**
 * Draws [card] over the end actions ([hiddenContentEnd], or [backgroundEndActions] as the other
 * callers name them), at the position that [state] (or [swipeableState], as one caller names it)
 * holds. Dragging end-to-start, or `state.animateTo(FullyRevealedStart)`, slides the card towards
 * the start and uncovers the actions; [RevealValue.Default] covers them again.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RevealSwipe(
    modifier: Modifier = Modifier,
    directions: Set<RevealDirection> = setOf(RevealDirection.EndToStart),
    swipeableState: SwipeableState<RevealValue> = rememberSwipeableState(RevealValue.Default),
    state: SwipeableState<RevealValue> = swipeableState,
    backgroundCardEndColor: Color = Color.Transparent,
    hiddenContentEnd: @Composable () -> Unit = {},
    backgroundEndActions: @Composable () -> Unit = hiddenContentEnd,
    card: @Composable (shape: Shape) -> Unit,
) {
    val revealPx = with(LocalDensity.current) { revealWidth.toPx() }
    val anchors = buildMap {
        put(0f, RevealValue.Default)
        if (RevealDirection.EndToStart in directions) put(-revealPx, RevealValue.FullyRevealedStart)
        if (RevealDirection.StartToEnd in directions) put(revealPx, RevealValue.FullyRevealedEnd)
    }
    Box(
        modifier.swipeable(
            state = state,
            anchors = anchors,
            orientation = Orientation.Horizontal,
            thresholds = { _, _ -> FractionalThreshold(0.5f) }
        )
    ) {
        // Only the end actions are drawn here, so a StartToEnd swipe in this stub uncovers just
        // the background color, unlike RevealSwipe, which also takes hidden content for the start
        // side.
        Row(
            Modifier.matchParentSize().background(backgroundCardEndColor),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.width(revealWidth).fillMaxHeight(), contentAlignment = Alignment.Center) {
                backgroundEndActions()
            }
        }
        Box(Modifier.offset { IntOffset(state.offset.value.roundToInt(), 0) }) {
            card(RoundedCornerShape(12.dp))
        }
    }
}
