/*
 * Builds a white rounded-corner dialog card with an optional close icon, an optional image, a
 * title, a body and two side-by-side buttons, all driven by a DialogTwoData value. DialogTwo puts
 * this card inside BaseDialog, which hosts the content in a Compose Dialog window whose dismiss
 * behaviour comes from the data. Button clicks and dismiss requests go back to the caller through
 * the lambda parameters, so the caller decides whether to hide the dialog. The preview renders it
 * with the default logout data.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.utills.Extensions
import com.torsatro.pakweather.weathertoday.utills.Extensions.conditional

/**
 * Every parameter has a default, so a bare call shows the logout variant with no-op callbacks. The
 * modifier argument styles the inner Column, not the outer card Box.
 */
@Composable
fun DialogTwo(
    modifier: Modifier = Modifier,
    data: DialogTwoData = DialogTwoData.logout,
    onBtnOneClick: () -> Unit = {},
    onBtnTwoClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    // The single isCancellable flag sets both back-press and outside-tap dismissal, so a
    // non-cancellable dialog can be closed only through the buttons or the cross icon.
    BaseDialog(
        onDismissRequest = { onDismissRequest() }, properties = DialogProperties(
            dismissOnBackPress = data.isCancellable,
            dismissOnClickOutside = data.isCancellable
        )
    ) {
        // TopStart alignment stacks the Column at the top-left, and the cross icon overrides it
        // with its own TopEnd align so it sits over the Column's top-right corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon is drawn after nothing else in the Box but before the Column, so it lies
            // beneath the Column in the stacking order.
            if (data.hasCrossIcon) {
                Icon(
                    painterResource(
                        R.drawable.ic_figma_cancel
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 24.dp, end = 32.dp)
                        .size(24.dp)
                        .clickable {
                            // This calls onDismissRequest directly, so the close icon dismisses
                            // even when isCancellable turns off back-press and outside-tap
                            // dismissal.
                            onDismissRequest()
                        },
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }

            // The 32dp horizontal padding here sets the inner width shared by the title, body and
            // button row.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(38.dp))

                // With a null iconId, no image is drawn, but both surrounding spacers still add
                // their 38dp and 24dp above the title. The image is a square with iconSideDp on
                // each side, and a null iconTint means no color filter, so the drawable keeps its
                // own colors.
                data.iconId?.let {
                    Image(
                        painter = painterResource(
                            it
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(data.iconSideDp.dp),
                        colorFilter = data.iconTint?.let { ColorFilter.tint(it) }
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = data.title,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = typographyM3.labelLarge.copy(
                        fontSize = Extensions.getTextDp(20),
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center
                    ),
                )

                Spacer(modifier = Modifier.height(14.dp))

                // The body is start-aligned while the title above is centered, so longer body text
                // reads left to right rather than centered.
                Text(
                    text = data.body,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = typographyM3.labelLarge.copy(
                        fontSize = Extensions.getTextDp(12),
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Start
                    ),
                )

                Spacer(modifier = Modifier.height(36.dp))

                // Each button has weight 1f, so after the 12dp gap they split the row width
                // equally whatever their label lengths.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The border check is passed as the condition to conditional, and the lambda
                    // then unwraps btnOneBorder with !!. The border uses the same 12dp corner
                    // radius as the card.
                    ButtonPrimary(
                        modifier = Modifier.weight(1f)
                            .conditional(
                                data.btnOneBorder != null
                            ) { border(1.dp, data.btnOneBorder!!, RoundedCornerShape(12.dp)) },
                        data.btnOneText,
                        onBtnOneClick,
                        backgroundColor = data.btnOneBg,
                        textColor = data.btnOneTextColor
                    )
                    // The second button follows the same pattern as the first, with its own
                    // border, background and text color fields.
                    ButtonPrimary(
                        modifier = Modifier.weight(1f)
                            .conditional(
                                data.btnTwoBorder != null,
                            ) { border(1.dp, data.btnTwoBorder!!, RoundedCornerShape(12.dp)) },
                        data.btnTwoText,
                        onBtnTwoClick,
                        backgroundColor = data.btnTwoBg,
                        textColor = data.btnTwoTextColor
                    )
                }

                Spacer(modifier = Modifier.height(36.dp))

            }
        }
    }
}

/**
 * Uses only the defaults of DialogTwo, so it shows the logout data.
 */
@Preview
@Composable
private fun PreviewDialogTwo(
) {
    DialogTwo()

}

/**
 * Wraps any content in a Compose Dialog, passing the dismiss callback and properties through
 * unchanged.
 */
@Composable
fun BaseDialog(
    onDismissRequest: () -> Unit = {},
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    // The Surface with 85 percent width is the parent here, and the Dialog is created inside it.
    Surface(modifier = Modifier.fillMaxWidth(0.85f)) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = properties,
            content = content
        )
    }
}
