/*
 * Shows a scrollable informational sheet explaining the lock icon, with a centered illustration, a
 * gray caption and one button. The sheet never closes itself; tapping the button only invokes the
 * caller's onDismissRequest.
 */
package com.torsatro.pakweather.weathertoday.compose.home.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary

/**
 * onDismissRequest defaults to a no-op, so without a callback the button does nothing.
 */
@Composable
fun SheetLocksInfo(onDismissRequest: () -> Unit = {}) {
    // Vertical scrolling keeps the button reachable when the sheet is taller than the available
    // space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(32.dp))
        // A null contentDescription hides the image from accessibility services, leaving the
        // caption to carry the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_locks_info),
            contentDescription = null,
            modifier = Modifier
                .height(106.dp)
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
        )
        Spacer(Modifier.height(8.dp))
        // The style starts from labelSmall and overrides its visual properties; the 17.92sp line
        // height is 1.28 times the 14sp font size.
        Text(
            text = "The lock icon means a feature or button is restricted which can be unlocked with a subscription!",
            modifier = Modifier
                .padding(horizontal = 32.dp),
            style = typographyM3.labelSmall.copy(
                color = Color(0xFF929292),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 17.92.sp,
            ),
        )
        Spacer(Modifier.height(32.dp))
        // The 32dp padding applies on every side, so the button spans the full width minus 64dp
        // and sits 32dp above the sheet's bottom.
        ButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            text = "Okay",
            onClick = onDismissRequest,
        )
    }
}

/**
 * The preview relies on the default no-op callback.
 */
@Composable
@Preview
private fun PreviewSheetLocksInfo() {
    SheetLocksInfo()
}
