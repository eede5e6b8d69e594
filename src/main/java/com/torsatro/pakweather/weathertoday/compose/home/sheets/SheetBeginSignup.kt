/*
 * Draws a bottom-sheet body that asks the user to sign up. A picture, a title, an explanatory line
 * and a primary button are stacked in a centred column, with a close icon laid over its top-right
 * corner. The component keeps no state. Each tap is handled by the two callbacks the caller passes
 * in, both of which do nothing by default.
 */
package com.torsatro.pakweather.weathertoday.compose.home.sheets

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
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary

/**
 * Sheet offered when a locked feature is tapped: signing up (subscribing) unlocks it.
 * [navigateToScreen] starts the sign-up flow, [onClick] closes the sheet; the sign-up button
 * does both.
 */
@Composable
fun SheetBeginSignup(navigateToScreen: () -> Unit = {}, onClick: () -> Unit = {}) {
    // A Box rather than a plain Column lets the close button overlay the column instead of taking
    // a row of its own.
    Box(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background)) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(32.dp))
            // Decorative, so no content description. It is 106dp tall with 32dp side insets,
            // matching the inset of the message text below.
            Image(
                painter = painterResource(id = R.drawable.ic_figma_signup_people),
                contentDescription = null,
                modifier = Modifier.height(106.dp).fillMaxWidth().padding(horizontal = 32.dp),
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.login_required),
                color = MaterialTheme.colorScheme.onBackground,
                style = typographyM3.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.height(8.dp))
            // Side padding plus centred alignment lets a long message wrap into centred lines
            // inside the sheet.
            Text(
                text = stringResource(id = R.string.please_login_to_continue),
                modifier = Modifier.padding(horizontal = 32.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = typographyM3.labelSmall.copy(fontSize = 14.sp, textAlign = TextAlign.Center),
            )
            // No spacer precedes the button, because its 32dp padding on all sides already
            // separates it from the text and from the sheet's bottom edge.
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                text = stringResource(id = R.string.sign_up),
                onClick = {
                    navigateToScreen()
                    onClick()
                },
            )
        }
        // Declared after the Column, so it is drawn on top of the column's content in the corner.
        IconButton(onClick = onClick, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) {
            Icon(painterResource(id = R.drawable.ic_figma_close), contentDescription = null)
        }
    }
}
