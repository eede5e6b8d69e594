/*
 * Fills the screen with a blocking notice built from a server update response. It shows an image,
 * the response's title and body, and a button that opens the app's store page unless the response
 * marks maintenance. While it is composed, it keeps the shared screenMaintenanceOpen flag set, so
 * other code can check whether this screen is showing.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.inappUpdates.screenMaintenanceOpen
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse

/**
 * Blocks the app while the server reports maintenance or this version is no longer allowed; the
 * server's title and body explain why. Outside maintenance the button opens the store listing.
 */
@Composable
fun ScreenMaintenance(
    inAppUpdate: InAppUpdateResponse = InAppUpdateResponse.MockData,
) {
    val context = LocalContext.current
    // Only an explicit true counts as maintenance. False or null shows the update picture and the
    // Update button.
    val maintenance = inAppUpdate.isMaintenance == true
    // Keyed on Unit, so the flag is set once when the screen enters composition and cleared once
    // when it leaves, not on every recomposition.
    DisposableEffect(Unit) {
        screenMaintenanceOpen = true
        onDispose { screenMaintenanceOpen = false }
    }
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 40.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The picture uses the same maintenance test as the button below, so the two always agree.
        Image(
            painter = painterResource(if (maintenance) R.drawable.ic_figma_maintenance_screen else R.drawable.ic_figma_update_app),
            contentDescription = null,
            modifier = Modifier.size(250.dp)
        )
        Spacer(modifier = Modifier.height(40.dp))
        // A null title or body renders as empty text instead of failing.
        Text(
            text = inAppUpdate.title.orEmpty(),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = inAppUpdate.body.orEmpty(),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )
        // In maintenance mode no button is drawn, so the screen itself offers no way forward.
        if (!maintenance) {
            Spacer(modifier = Modifier.height(40.dp))
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                text = "Update",
                onClick = {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                    )
                }
            )
        }
    }
}
