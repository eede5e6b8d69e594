/*
 * Renders one saved-location row as a rounded card: city, town and temperature on the left, and a
 * weather icon with a condition label on the right, all read from a LocationItemData. The card
 * sits inside a RevealSwipe that slides from the end edge to expose a delete button. The reveal
 * position lives in a locally remembered swipe state, and both the swipe gesture and the card's
 * long press drive it. Tapping the card calls onItemClick. The delete button calls onDeleteClick
 * and then animates the row closed through a coroutine scope tied to this composition.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SwipeableState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.MarqueeText
import com.torsatro.pakweather.weathertoday.compose.components.defaultShadow
import com.torsatro.pakweather.weathertoday.compose.utils.ResponsiveText
import com.torsatro.pakweather.weathertoday.dialogs.LottieIcon
import com.torsatro.pakweather.weathertoday.utills.Extensions

import de.charlex.compose.RevealDirection
import de.charlex.compose.RevealSwipe
import de.charlex.compose.RevealValue

import kotlinx.coroutines.launch

/**
 * Both callbacks default to no-ops, so a row built with only data still opens and closes but
 * reports nothing to the caller.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun LocationItem(
    modifier: Modifier = Modifier,
    data: LocationItemData,
    onItemClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    swipeState: SwipeableState<RevealValue> = SwipeableState(RevealValue.Default),
) {

    // The composition is fetched from the URL in data.lottieAnimation, and the progress below
    // loops it forever without restarting when play resumes.
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(data.lottieAnimation))
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        restartOnPlay = false,
        iterations = LottieConstants.IterateForever
    )

    // Starts closed and survives recomposition; it is the state handed to RevealSwipe and read by
    // the long-press handler, so gestures and code-driven animations move the same value.
    val revealState = rememberSwipeableState(RevealValue.Default)
    // Needed because animateTo suspends while click handlers are plain lambdas; animations
    // launched here are cancelled when the row leaves composition.
    val coroutineScope = rememberCoroutineScope()


    // Only the end-to-start swipe is allowed, which exposes hiddenContentEnd; the area behind the
    // card uses the theme background colour.
    RevealSwipe(
        directions = setOf(
            RevealDirection.EndToStart
        ),
        modifier = modifier,

        state = revealState,
        backgroundCardEndColor = MaterialTheme.colorScheme.background,
        hiddenContentEnd = {
            IconButton(
                onClick = {
                    onDeleteClick()
                    coroutineScope.launch {
                        // Runs after onDeleteClick, so the row animates back to closed whether or
                        // not the caller actually removes the item.
                        revealState.animateTo(RevealValue.Default)
                    }

                },
                modifier = Modifier.fillMaxHeight()
            ) {
                // The content description lets accessibility services announce this button as
                // Delete.
                Icon(
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = "Delete",
                )
            }

        }



    ) {

        // defaultShadow comes before clip in the chain, so the 12dp rounded clip shapes the
        // content after it; the Card's own elevation is zero.
        Card(
            modifier = Modifier
                .defaultShadow()
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(12.dp)
                )
                .combinedClickable(
                    onLongClick = {
                        if (revealState.currentValue == RevealValue.Default) {
                            // Opens the row only when it is fully closed, so a long press on an
                            // already open row does nothing; the target value is
                            // FullyRevealedStart.
                            coroutineScope.launch {
                                revealState.animateTo(
                                    RevealValue.FullyRevealedStart
                                )
                            }
                        }
                    },
                    onClick = { onItemClick() }
                ),
            elevation = 0.dp
        ) {

            // Both columns are vertically centred, so the icon column lines up with the middle of
            // the text block whatever its height.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives this column all width the right column leaves, so long names are
                // squeezed here instead of pushing the icon out.
                Column(
                    modifier = Modifier.weight(1f)
                ) {

                    // A null city name shows "--"; the top padding sets the gap between the card
                    // edge and the first line.
                    MarqueeText(
                        text = data.cityName ?: "--",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = typographyM3.labelLarge.copy(fontSize = Extensions.getTextDp(16))
                    )

                    // The town line uses a smaller 12 size and the outlineVariant colour so it
                    // reads as secondary to the city.
                    Text(
                        text = data.townName ?: "--",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp),
                        color = MaterialTheme.colorScheme.outlineVariant,
                        fontWeight = FontWeight.Medium,
                        style = typographyM3.labelLarge.copy(fontSize = Extensions.getTextDp(12))
                    )
                    // Separates the names from the temperature block below.
                    Spacer(modifier = Modifier.height(16.dp))

                    // The temperature is one annotated string. The number is drawn at size 30. The
                    // degree sign and unit follow at size 16 and are raised by a baseline shift of
                    // about half a line, so they sit like superscripts. For example, temperature
                    // "24" with unit "C" reads 24°C, with °C small and raised.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = Extensions.getTextDp(30),
                                    fontFamily = typographyM3.labelSmall.fontFamily,
                                )
                            ) {
                                // A null temperature shows "__", unlike the "--" used for the
                                // names.
                                append(data.temperature ?: "__")

                            }
                            withStyle(
                                style = SpanStyle(
                                    fontSize = Extensions.getTextDp(16),
                                    baselineShift = BaselineShift(0.55f)
                                )
                            ) {
                                append("°")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontSize = Extensions.getTextDp(16),
                                    baselineShift = BaselineShift(0.56f)
                                )
                            ) {
                                append(data.tempUnit)

                            }
                        },
                        modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = typographyM3.headlineMedium.copy(fontSize = Extensions.getTextDp(16)),
                    )
                }

                // End and vertical padding keep the icon and condition away from the card edges,
                // and spacedBy puts 12dp between them.
                Column(
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // iconId and dayNight are passed positionally after the modifier; the icon is
                    // 50dp square and sits 16dp lower than the column top.
                    LottieIcon(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .size(50.dp), data.iconId, data.dayNight
                    )

                    // A fixed 80dp width and at most two lines keep long condition text from
                    // widening this column and squeezing the names.
                    ResponsiveText(
                        text = data.condition,
                        modifier = Modifier.width(80.dp),
                        style = typographyM3.labelLarge.copy(fontSize = Extensions.getTextDp(12)),
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )
                }
            }
        }
    }
}

/**
 * The tall canvas is used only by the preview; the row itself sizes to its content.
 */
@Preview(
    name = "Light Mode",
    showBackground = true,
    heightDp = 1400
)
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PreviewLocationItem() {
    // Uses mock data and the default no-op callbacks, so swiping in the preview opens and closes
    // the row with no other effect.
    LocationItem(
        modifier = Modifier,
        data = LocationItemData.mockData
    )
}
