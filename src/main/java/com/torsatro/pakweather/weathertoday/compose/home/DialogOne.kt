/*
 * Shows a single modal dialog whose icon, title, body, button label, close icon and cancel
 * behaviour all come from one DialogOneData value. The dialog has two separate exits: the primary
 * button, back press and outside tap all run onClick, while only the optional close icon runs
 * onDismissRequest. Whether back press and outside tap can close it at all depends on
 * data.isCancellable.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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

/**
 * A dialog composable showing an icon, a title, a body text and a primary button,
 * with an optional close icon.
 */
@Composable
fun DialogOne(
    modifier: Modifier = Modifier,
    // content
    data: DialogOneData = DialogOneData.locationDisabled,
    onClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {}
) {

    // Dismissing the dialog itself triggers the primary action
    BaseDialog(onDismissRequest = { onClick() },
        properties = DialogProperties(
            data.isCancellable, data.isCancellable
        ),

        ) {
        // The Surface takes 92% of the dialog width and is transparent, so only the white Box
        // inside shows, with its own 12dp corners.
        Surface(
            modifier = Modifier.fillMaxWidth(0.92F), shape = RoundedCornerShape(8.dp),
            color = Color.Transparent
        ) {
            // The clip comes before the background so that the white fill takes the rounded shape;
            // in the reverse order the corners would stay square.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
            ) {
                // This icon is the only path to onDismissRequest, since outside taps and back
                // presses are sent to onClick instead.
                if (data.hasCrossIcon) {
                    // The padding comes before size and clickable, so the tappable area is only
                    // the 24dp icon, set 32dp in from the end and 24dp down from the top.
                    Icon(
                        painter = painterResource(R.drawable.ic_figma_cancel),
                        contentDescription = null, modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(end = 32.dp, top = 24.dp)
                            .size(24.dp)
                            .clickable { onDismissRequest() }, tint = MaterialTheme.colorScheme.onSurface
                    )
                }

                // The caller's modifier is applied to this inner Column, not to the dialog, and
                // full width plus 32dp side padding are added after it.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.height(38.dp))

                    // The icon is square, with iconSideDp used for both sides, so a value of 80
                    // gives an 80dp by 80dp image.
                    Image(
                        painter = painterResource(data.iconId),
                        contentDescription = null, modifier = Modifier.size((data.iconSideDp).dp)
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                    // The title uses onBackground at size 20 and weight W600, while the body below
                    // uses onSurface at size 12, both sized through Extensions.getTextDp.
                    Text(
                        text = data.title,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = typographyM3.labelLarge.copy(
                            fontSize = Extensions.getTextDp(20),
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center
                        )
                    )

                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = data.body,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = typographyM3.labelLarge.copy(
                            fontSize = Extensions.getTextDp(12),
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center
                        )
                    )

                    Spacer(modifier = Modifier.height(36.dp))

                    // The button calls the same onClick that runs when the dialog is dismissed, so
                    // both exits have the same effect.
                    ButtonPrimary(
                        modifier = Modifier.fillMaxWidth(),
                        text = data.btnText,
                        onClick = onClick)

                    Spacer(modifier = Modifier.height(36.dp))
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewDialogOne() {

    // The empty onClick means neither the button nor a dismissal does anything in the preview.
    DialogOne(data = DialogOneData.locationDisabled, onClick = {

    })
}
