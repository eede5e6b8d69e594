/*
 * Shows a modal confirmation dialog with a warning icon, a message and two side-by-side buttons,
 * all of whose text comes from string resources the caller can swap. The caller supplies three
 * callbacks: one for dismissing the dialog and one for each button. The composable holds no state
 * and never hides itself, so the caller must stop showing it from those callbacks. The layout
 * stacks a white rounded card, a message row and a button row from top to bottom.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.locations

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.compose.ui.theme.alertRedLight
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.ui.theme.lightBackground
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * Every parameter has a default, which is what lets the preview call this with no arguments. The
 * three Int parameters must be string resource ids.
 */
@Composable
fun DialogDeleteConfirmation(
    modifier: Modifier = Modifier,
    onDismissReq: () -> Unit = {},
    onPositiveBtnClick: () -> Unit = {},
    onNegativeBtnClick: () -> Unit = {},
    @StringRes textId: Int = R.string.sure_to_go_back,
    @StringRes positiveTextId: Int = R.string.delete,
    @StringRes negativeTextId: Int = R.string.no
) {

    BaseDialog(

        onDismissRequest = { onDismissReq.invoke() },
        properties = DialogProperties(dismissOnClickOutside = true, dismissOnBackPress = true)
    ) {
        // The background only draws the 12dp rounded shape and does not clip children to those
        // corners.
        Column(
            modifier = Modifier
                .background(Color.White, shape = RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The horizontal padding is zero because the icon's start padding and the text's end
            // padding already supply the 24dp side margins.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null content description marks the icon as decorative, so the message text
                // carries the meaning.
                Image(
                    painter = painterResource(id = R.drawable.ic_warning_figma),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 24.dp, end = 0.dp)
                        .size(40.dp)
                )
                // The 16dp start padding is the gap after the icon. A long message wraps within
                // whatever width the icon leaves.
                Text(
                    stringResource(textId),
                    modifier = Modifier.padding(start = 16.dp, end = 24.dp),
                    style = typographyM3.titleSmall.copy(fontSize = Extensions.getTextDp(14)),
                    color = darkText2
                )
            }
            // The two padding calls stack, giving 24dp left and right and then 16dp top and
            // bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 0.dp)
                    .padding(top = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {

                // Both buttons use weight(1f), so they share the width equally. For example, a
                // 328dp row minus 48dp of padding minus the 16dp gap leaves 264dp, or 132dp for
                // each button. Declaring the negative button first places it on the start side.
                ButtonPrimary(
                    Modifier.weight(1f),
                    text = stringResource(id = negativeTextId),
                    onClick = { onNegativeBtnClick() },
                    backgroundColor = lightBackground,
                    textColor = darkText2,
                    style = typographyM3.labelSmall.copy(fontSize = Extensions.getTextDp(11)),

                    )

                // This button passes no textColor, unlike the negative one, so its label color is
                // whatever ButtonPrimary uses by default.
                ButtonPrimary(
                    Modifier.weight(1f),
                    text = stringResource(id = positiveTextId),
                    onClick = {
                        onPositiveBtnClick()
                    },
                    backgroundColor = alertRedLight,
                    style = typographyM3.labelSmall.copy(fontSize = Extensions.getTextDp(11))
                )

            }
        }

    }

}

@Preview
@Composable
private fun PreviewDialogDeleteConfirmation() {
    // Renders the dialog with every default, so the preview's buttons do nothing.
    DialogDeleteConfirmation()

}
