/*
 * Wraps a LazyColumn in a BoxWithConstraints and overlays a draggable thumb on its right edge: a
 * rounded bar one third of the box height, whose top moves along a track made of the remaining two
 * thirds. Scrolling the list moves the thumb based on the first visible index, and dragging the
 * thumb scrolls the list to a proportional index. The isUserScroll flag decides which of the two
 * drives the shared yOffsetValue at any moment. The thumb fades in while a scroll is in progress
 * and fades out after it stops, and it is only composed when fewer items are visible than data
 * holds.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.consumeAllChanges
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The data list is used only for its size and last index, which scale the thumb position; the rows
 * themselves come from content.
 */
@Composable
fun <T> LazyColumnWithScrollbar(
    data: List<T>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    content: LazyListScope.() -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Used only for the show and hide flag writes, while coroutineScope runs the scrollToItem
    // calls.
    val animatedCoroutineScope = rememberCoroutineScope()
    // Top edge of the thumb in pixels, kept between 0 and two thirds of height.
    val yOffsetValue = remember { mutableStateOf(0f) }
    // True while the list itself is being scrolled by touch; false while the thumb is being
    // dragged.
    val isUserScroll = remember { mutableStateOf(true) }
    // Box height in pixels; it stays 0 until a press, a tap or the thumb's pointer input records
    // it.
    val height = remember { mutableStateOf(0f) }
    // First visible index saved while no scroll is running, used as the reference for telling
    // scroll direction.
    val startItem = remember { mutableStateOf(0) }
    // Visibility flag for the AnimatedVisibility below.
    val scrollbarAnimated = remember { mutableStateOf(false) }
    BoxWithConstraints(modifier) {
        // A press or tap in the list hands control of the thumb back to list scrolling and records
        // the height that the offset update needs to be nonzero.
        val otherModifier = Modifier.pointerInput(Unit) {
            detectTapGestures(
                onPress = {
                    isUserScroll.value = true
                    height.value = maxHeight.toPx()
                }, onTap = {
                    isUserScroll.value = true
                    height.value = maxHeight.toPx()
                })
        }
        LazyColumn(
            modifier = otherModifier,
            state = state,
            contentPadding = contentPadding,
            horizontalAlignment = horizontalAlignment,
            flingBehavior = flingBehavior
        ) {
            // Evaluated inside the item-building lambda, so it reads the scroll state whenever
            // that lambda runs. When idle, the thumb is hidden and the reference index is
            // refreshed.
            if (!state.isScrollInProgress) {
                isUserScroll.value = true
                hideScrollbar(animatedCoroutineScope, scrollbarAnimated)
                // Guarded because first() throws on an empty list of visible items.
                if (state.layoutInfo.visibleItemsInfo.isNotEmpty())
                    startItem.value =
                        state.layoutInfo.visibleItemsInfo.first().index
            } else if (state.isScrollInProgress && isUserScroll.value) {
                showScrollbar(animatedCoroutineScope, scrollbarAnimated)
                // Until the height is known, the thumb is left where it is.
                if (height.value != 0f) {
                    // A first visible index below the saved one means the list is moving up, or it
                    // is at the very top; any other case is treated as moving down.
                    if (startItem.value > state.layoutInfo.visibleItemsInfo.first().index
                        || state.layoutInfo.visibleItemsInfo.first().index == 0
                    ) {
                        if (state.layoutInfo.visibleItemsInfo.first().index == 0)
                            yOffsetValue.value = 0f
                        else yOffsetValue.value = calculateScrollbarOffsetY(
                            state,
                            data.size,
                            height
                        )

                    } else {
                        // When the last item is visible, the thumb is pinned to the bottom of the
                        // track, for example 900 − 300 = 600 px for a 900 px box.
                        if (state.layoutInfo.visibleItemsInfo.last().index == data.lastIndex)
                            yOffsetValue.value = height.value - (height.value / 3f)
                        else yOffsetValue.value = calculateScrollbarOffsetY(
                            state,
                            data.size,
                            height
                        )
                    }
                }
            }
            this.content()
        }
        // Only items at least partly on screen appear in visibleItemsInfo, so the scrollbar is
        // shown only when at least one item is entirely off screen.
        if (state.layoutInfo.visibleItemsInfo.size < data.size) {
            // Fades in over 200 ms, and on hiding waits 1000 ms before a 1000 ms fade out.
            AnimatedVisibility(
                visible = scrollbarAnimated.value,
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = fadeIn(tween(200, 0, LinearEasing)),
                exit = fadeOut(tween(1_000, 1_000, LinearEasing))
            ) {
                Canvas(
                    modifier = Modifier
                        .width(15.dp)
                        .height(maxHeight)
                        .align(Alignment.CenterEnd)
                        .background(Color.Transparent)
                        .pointerInput(Unit) {
                            // Recorded when this pointer-input block starts, so list scrolling can
                            // place the thumb even before any tap.
                            height.value = maxHeight.toPx()
                            // Dragging sets isUserScroll to false so that the scrolls it triggers
                            // are not turned back into thumb offsets by the list branch. At either
                            // end of the track the offset is clamped and the list jumps to the
                            // first or last item. A zero vertical drag falls into the upward
                            // branch.
                            detectDragGestures(
                                onDrag = { change: PointerInputChange, dragAmount: Offset ->
                                    change.consumeAllChanges()
                                    showScrollbar(animatedCoroutineScope, scrollbarAnimated)
                                    isUserScroll.value = false
                                    if (dragAmount.y > 0) {
                                        //For Downward scroll
                                        if (yOffsetValue.value >= maxHeight.toPx() - (maxHeight.toPx() / 3f)) {
                                            yOffsetValue.value = maxHeight.toPx() - (maxHeight.toPx() / 3f)
                                            coroutineScope.launch { state.scrollToItem(data.lastIndex) }
                                        } else {
                                            yOffsetValue.value += dragAmount.y
                                        }
                                    } else {
                                        //For Upward Scroll
                                        if (yOffsetValue.value <= 0f) {
                                            yOffsetValue.value = 0f
                                            coroutineScope.launch { state.scrollToItem(0) }
                                        } else {
                                            yOffsetValue.value += dragAmount.y
                                        }
                                    }
                                    val scrolled =
                                        yOffsetValue.value * 100f / (maxHeight.toPx() - maxHeight.toPx() / 3f)
                                    val avgItem =
                                        state.layoutInfo.visibleItemsInfo.size - 2
                                    val topVisibleBox = ((data.lastIndex - avgItem) * scrolled / 100).toInt()
                                    //Scroll the list to the item matching the thumb position.
                                    coroutineScope.launch {
                                        // Maps the thumb's percentage along the track onto the
                                        // indices that can sit at the top, lastIndex minus
                                        // (visible count − 2). With 50 items, 12 visible and the
                                        // thumb halfway, (49 − 10) × 50 / 100 = 19.5, truncated to
                                        // 19. Index 0 is left to the upward clamp, which scrolls
                                        // there itself.
                                        if (topVisibleBox > 0) {
                                            state.scrollToItem(topVisibleBox)
                                        }
                                    }


                                }
                            )
                        }
                ) {
                    // The thumb is half the 15 dp canvas wide and a third of the box tall, which
                    // is why every track length above subtracts maxHeight / 3.
                    drawRoundRect(
                        color = Color.DarkGray,
                        topLeft = Offset(
                            x = 0f,
                            y = yOffsetValue.value
                        ),
                        size = Size(
                            size.width / 2f,
                            maxHeight.toPx() / 3f
                        ),
                        cornerRadius = CornerRadius(20f, 20f)
                    )
                }
            }
        }
    }
}

/**
 * Clears the flag from a coroutine on the given scope, so the write happens when that coroutine
 * runs rather than during the call.
 */
private fun hideScrollbar(
    coroutineScope: CoroutineScope,
    scrollbarAnimated: MutableState<Boolean>
) {
    coroutineScope.launch { scrollbarAnimated.value = false }
}

/**
 * Sets the flag from a coroutine on the given scope, like hideScrollbar.
 */
private fun showScrollbar(
    coroutineScope: CoroutineScope,
    scrollBarAnimated: MutableState<Boolean>
) {
    coroutineScope.launch { scrollBarAnimated.value = true }
}

/**
 * Turns the first visible index into a thumb offset. The divisor is the item count minus (visible
 * count − 2), and the percentage uses integer division. With 50 items, 12 visible, first index 10
 * and height 900: 10 × 100 / 40 = 25, and 600 × 25 / 100 = 150 px.
 */
private fun calculateScrollbarOffsetY(
    scrollState: LazyListState,
    itemsSize: Int,
    height: MutableState<Float>
): Float {
    val currentItem = itemsSize - (scrollState.layoutInfo.visibleItemsInfo.size - 2)
    val scrolled = (scrollState.layoutInfo.visibleItemsInfo.first().index * 100 / currentItem)
    return ((height.value - height.value / 3f) * scrolled) / 100
}
