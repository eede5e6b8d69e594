/*
 * Draws the bottom-sheet body shown after a sign-in style flow completes. It holds a success
 * picture, a fixed heading, an optional line taken from the flow type, a primary button and an
 * optional close icon over the top-right corner. The caller supplies the outer modifier, the
 * button label resource and the callbacks. The sheet keeps no state, and with default arguments
 * both the button and the close icon call the same cancelCallback.
 */
package com.torsatro.pakweather.weathertoday.compose.home.sheets

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.start.LoginFlowType
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary

/**
 * Success content shown when a login / subscription / number or package change has finished;
 * the text comes from [flowType]. [message] is the button label. The button runs
 * [onContinueClick] (by default the same as closing), the close icon [cancelCallback].
 */
@Composable
fun SheetFinishSignup(
    modifier: Modifier = Modifier,
    flowType: LoginFlowType? = null,
    cancelCallback: () -> Unit = {},
    onContinueClick: () -> Unit = cancelCallback,
    showCloseButton: Boolean = true,
    @StringRes message: Int = R.string.continue2,
) {
    // The caller's modifier applies only to this outer Box; the inner children start from fresh
    // modifiers.
    Box(modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background)) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(32.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_signup_success_figma),
                contentDescription = null,
                modifier = Modifier.height(106.dp).fillMaxWidth().padding(horizontal = 32.dp),
            )
            Spacer(Modifier.height(16.dp))
            // The heading is the same string whatever flowType is; only the line below it varies.
            Text(
                text = stringResource(id = R.string.login_successful),
                color = MaterialTheme.colorScheme.onBackground,
                style = typographyM3.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
            )
            // With a null flowType neither this spacer nor the description is drawn, so the button
            // follows the heading directly.
            flowType?.let {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = it.description,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = typographyM3.labelSmall.copy(fontSize = 14.sp, textAlign = TextAlign.Center),
                )
            }
            // onContinueClick defaults to cancelCallback, so continuing and closing do the same
            // thing unless the caller passes a separate action.
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                text = stringResource(id = message),
                onClick = onContinueClick,
            )
        }
        // With showCloseButton false, the sheet can only be left through the primary button.
        if (showCloseButton) {
            IconButton(onClick = cancelCallback, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) {
                Icon(painterResource(id = R.drawable.ic_figma_close), contentDescription = null)
            }
        }
    }
}
