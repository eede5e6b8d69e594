/*
 * Compose widgets for connection status: a banner that shows the current state, full-screen
 * no-internet and weak-internet screens, and a listener that reports connectivity changes.
 * NetworkListener receives CONNECTIVITY_ACTION broadcasts, checks NetworkUtils.isNetworkAvailable,
 * and passes the result to onNetworkChange as a Boolean. The views keep no state of their own:
 * they draw whatever status or flags the caller passes in and report taps and dismissals back
 * through lambdas. The listener's registration follows both composition and lifecycle. It
 * registers in a DisposableEffect, unregisters on dispose and on ON_STOP, and registers again on
 * ON_RESUME only when enableResumeCallback is set.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils
import com.torsatro.pakweather.weathertoday.utills.views.OnLifecycleEvent
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun Ticker(
    modifier: Modifier = Modifier,
    status: ConnectionStatus = ConnectionStatus.WeakConnection(),
    onOnlineCallback: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    showDescription: Boolean = true,
    onRetry: () -> Unit = {}
) {
    // Every status other than Online counts as offline here, including the default WeakConnection.
    // This one flag picks the background, the icon and whether the banner dismisses itself.
    val isOnline = status is ConnectionStatus.Online

    // One background colour is used for all offline states and another for online, so weak and
    // no-connection banners look the same apart from their text.
    val backgroundColor = if (!isOnline) {
        Color(0xFF1F1D2C)
    } else {
        Color(0xFF60C08E)
    }

    // The clip comes before the background in the modifier chain, so the fill is drawn inside the
    // 12dp rounded corners. If the two were swapped, the colour would show as a square rectangle.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        val iconRes =
            if (!isOnline) R.drawable.ic_figma_wifi_off else R.drawable.ic_figma_tick

        // The icon is decorative, with no content description, so the title and subtitle text
        // carry the meaning.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .size(24.dp),
            tint = Color.White
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The title is drawn only when the status has a string resource id. A null id leaves
            // the column without a title, and the row stays 60dp high.
            status.titleId?.let {
                Text(
                    text = stringResource(it),
                    color = Color.White,
                    style = typographyM3.labelMedium.copy(
                        fontSize = Extensions.getTextDp(14),
                        fontWeight = FontWeight.W600
                    )
                )
            }

            // The subtitle needs two things: the caller must allow it through showDescription, and
            // the status must have a subtitle id. Either one missing hides it.
            if (showDescription) {
                status.subtitleId?.let {
                    Text(
                        text = stringResource(it),
                        color = Color(0xFFB4B4B4),
                        style = typographyM3.labelMedium.copy(
                            fontSize = Extensions.getTextDp(11),
                            fontWeight = FontWeight.W400
                        )
                    )
                }
            }
        }
    }

    // Auto dismiss after 3 seconds only when online
    if (isOnline) {
        // A single effect per online period waits 3000 ms and calls the latest onDismissRequest
        // on the composition's thread; it is cancelled if the ticker leaves composition.
        val currentOnDismissRequest = rememberUpdatedState(onDismissRequest)
        LaunchedEffect(Unit) {
            delay(3000)
            currentOnDismissRequest.value()
        }
    }
}


/**
 * Full-screen message for having no connection, with no actions. Its content is centred vertically
 * by the weighted spacers above and below.
 */
@Composable
fun NoInternetView() {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 50.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // This spacer and the matching one at the bottom share the leftover height equally. For
        // example, with 200dp free, each takes 100dp, which keeps the image and texts centred.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_no_internet_figma),
            contentDescription = null,
            modifier = Modifier.size(250.dp)
        )
        Spacer(modifier = Modifier.height(68.dp))
        Text(
            text = stringResource(id = R.string.no_internet),
            style = typographyM3.labelMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = Extensions.getTextDp(32),
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The body text is a literal string, unlike the title, which comes from resources.
        Text(
            text = "Oops! It looks like you have no internet. To continue, please check your internet connection.",
            style = typographyM3.labelMedium.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = Extensions.getTextDp(13),
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Full-screen message for a weak connection, with a Refresh button. isFullScreen decides where the
 * button sits vertically.
 */
@Composable
fun WeakInternetView(
    onRefreshRequest: () -> Unit = {},
    isFullScreen: Boolean = true
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The space left after the fixed content is split among the weighted spacers. Full-screen
        // uses two spacers, so with 300dp free you get 150dp above the image and 150dp between the
        // text and the button, which leaves the button at the bottom.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_figma_weak_internet),
            contentDescription = null,
            modifier = Modifier.size(250.dp)
        )
        Spacer(modifier = Modifier.height(68.dp))
        Text(
            text = stringResource(id = R.string.weak_internet),
            modifier = Modifier.padding(horizontal = 40.dp),
            style = typographyM3.labelMedium.copy(
                color = MaterialTheme.colorScheme.onBackground, fontSize = Extensions.getTextDp(32),
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "Oops! It looks like your internet connection is weak. To continue, please check your internet connection.",
            modifier = Modifier.padding(horizontal = 40.dp),
            style = typographyM3.labelMedium.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = Extensions.getTextDp(13),
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
        )
        Spacer(Modifier.weight(1f))
        // The arguments are passed by position: the modifier, then the "Refresh" label, then the
        // click lambda.
        ButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp), "Refresh",
            {
                // The caller's refresh runs before the analytics event is logged. If
                // onRefreshRequest throws, the event is not recorded.
                onRefreshRequest()
                AnalyticsType.WEAK_INTERNET_REFRESH.log()
            }
        )
        // When not full-screen, a third weighted spacer after the button splits the free space
        // three ways. With 300dp free, each spacer gets 100dp, so the button sits above the bottom
        // edge instead of on it.
        if (!isFullScreen) {
            Spacer(Modifier.weight(1f))
        }
    }
}


/**
 * Reports connectivity changes after the first broadcast. The Boolean it passes on comes from
 * NetworkUtils, not from the intent's extras.
 */
@Composable
fun NetworkListener(
    onNetworkChange: (isConnected: Boolean) -> Unit = {},
    enableResumeCallback: Boolean = false
) {
    var context = LocalContext.current
    // Counts the broadcasts this receiver instance has handled, so that the first one can be
    // ignored.
    var count = 0
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The first broadcast is the sticky one delivered on registration; skip it
            if (count != 0)
                // The context given to onReceive is used for the availability check, not the
                // composition's context.
                onNetworkChange(NetworkUtils.isNetworkAvailable(context!!))
            count++
        }
    }

    // Registers once when first composed; a sticky CONNECTIVITY_ACTION broadcast is delivered
    // right away, which the count check in onReceive skips. Unregisters on leaving composition.
    DisposableEffect(Unit) {
        Timber.tag("Conn Receiver").d(" registered")
        context.registerReceiver(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // Unregistering a receiver that is not registered throws IllegalArgumentException. ON_STOP
        // may already have removed it before disposal, so the error is swallowed here.
        onDispose {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
            }
        }
    }
    // ON_STOP always unregisters, but ON_RESUME registers again only if enableResumeCallback is
    // true. With the default false, a stop ends broadcast delivery for this composition, because
    // the DisposableEffect keyed on Unit does not run again.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (enableResumeCallback)
                    context.registerReceiver(
                        receiver,
                        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                    )
            }

            Lifecycle.Event.ON_STOP -> {
                try {
                    // Wrapped in the same way as the dispose path, because disposal may already
                    // have unregistered the receiver, or an earlier stop may have done so without
                    // a resume in between.
                    context.unregisterReceiver(receiver)
                } catch (e: Exception) {
                }
                Timber.tag("Conn Receiver").d(" un_registered")
            }

            else -> {}
        }
    }
}
