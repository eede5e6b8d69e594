/*
 * Draws a modal two-choice dialog whose text, icon, colours and button styling all come from one
 * DialogTwoData value, while the caller supplies only the click and dismiss handlers. BaseDialog
 * hosts a white rounded card. In that card, a Box layers an optional close icon at the top-right
 * over a centred Column holding the icon, title, body and two stacked buttons. The composable
 * keeps no state of its own, so whether it stays on screen is decided by the caller that composes
 * it.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.utills.Extensions
import com.torsatro.pakweather.weathertoday.utills.Extensions.conditional

/**
 * With no arguments it renders the logout preset and every callback is a no-op, which is what the
 * preview relies on.
 */
@Composable
fun DialogTwoVertical(
    modifier: Modifier = Modifier,
    data: DialogTwoData = DialogTwoData.logout,
    onBtnOneClick: () -> Unit = {},
    onBtnTwoClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    // A single isCancellable flag drives both back-press and outside-tap dismissal, so a
    // non-cancellable preset can only be closed through the buttons or the cross icon.
    BaseDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = data.isCancellable,
            dismissOnClickOutside = data.isCancellable
        )
    ) {
        // The caller's modifier is not used here; it is applied to the inner content Column, so it
        // cannot resize or reposition the card's background and clipping.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The cross icon is independent of isCancellable, so a preset can block back and
            // outside-tap dismissal yet still close via this icon.
            if (data.hasCrossIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_figma_cancel),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 32.dp, top = 24.dp)
                        .size(24.dp)
                        .clickable {
                            // This reuses the same dismiss callback that BaseDialog receives, so
                            // the caller handles the icon and system dismissal in one place.
                            onDismissRequest()
                        },
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            // The 32dp horizontal padding matches the cross icon's 32dp end padding, so the icon's
            // right edge lines up with the content edge.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(38.dp))
                // When iconId is null no image is drawn, and the 38dp and 24dp spacers stack to a
                // 62dp gap above the title.
                data.iconId?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier.size(data.iconSideDp.dp)
                    )
                }
                // Vertical rhythm is 38dp top, 24dp under the icon, 14dp between title and body,
                // and 36dp both above and below the buttons.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = data.title,
                    style = typographyM3.labelLarge.copy(
                        fontWeight = FontWeight.W600,
                        fontSize = Extensions.getTextDp(20),
                        textAlign = TextAlign.Center
                    ),
                    color = MaterialTheme.colorScheme.onBackground
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = data.body,
                    style = typographyM3.labelLarge.copy(
                        fontWeight = FontWeight.W500,
                        fontSize = Extensions.getTextDp(12),
                        textAlign = TextAlign.Center
                    ),
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.height(36.dp))
                // Buttons are stacked 12dp apart, with button one always drawn above button two.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The border step uses !!, which only holds if conditional runs its block
                    // solely when btnOneBorder is non-null; let then hands the finished modifier
                    // to the button.
                    Modifier
                        .fillMaxWidth()
                        .conditional(data.btnOneBorder != null) {
                            border(1.dp, data.btnOneBorder!!)
                        }
                        .let {
                            ButtonPrimary(
                                modifier = it,
                                text = data.btnOneText,
                                onClick = onBtnOneClick,
                                backgroundColor = data.btnOneBg,
                                textColor = data.btnOneTextColor
                            )
                        }
                    // Same pattern as the first button, reading the btnTwo fields; a null
                    // btnTwoBorder leaves the full-width button without a border.
                    Modifier
                        .fillMaxWidth()
                        .conditional(data.btnTwoBorder != null) {
                            border(1.dp, data.btnTwoBorder!!)
                        }
                        .let {
                            ButtonPrimary(
                                modifier = it,
                                text = data.btnTwoText,
                                onClick = onBtnTwoClick,
                                backgroundColor = data.btnTwoBg,
                                textColor = data.btnTwoTextColor
                            )
                        }
                }
                Spacer(modifier = Modifier.height(36.dp))
            }
        }
    }
}

/**
 * Renders the default logout configuration in the IDE preview with all callbacks empty.
 */
@Preview
@Composable
private fun PreviewDialogTwoVertical() {
    DialogTwoVertical()
}
