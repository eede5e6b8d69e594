/*
 * Shows the app logo in the centre of the screen and grows it from nothing to 70% size with a
 * springy overshoot. After a three-second hold it opens the login screen.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.popUpTo
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.StartingNavGraph
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSplashDestination
import kotlinx.coroutines.delay

@StartingNavGraph(start = false)
@Composable
fun ScreenSplash(navigator: DestinationsNavigator? = null) {

    Box(modifier = Modifier) {

        // remember keeps one Animatable across recompositions, and starting at 0f keeps the logo
        // invisible on the first frame.
        val scale = remember {
            Animatable(0f)
        }

        // Pop the logo in with an overshoot, hold it, then move on to the login screen
        LaunchedEffect(key1 = true) {
            // animateTo suspends until the 800 ms tween ends, so the delay below starts after it,
            // for about 3.8 s in total. Overshoot tension 4 pushes the scale past 0.70 before it
            // settles back.
            scale.animateTo(
                targetValue = 0.70f,
                animationSpec = tween(
                    durationMillis = 800,
                    easing = {
                        OvershootInterpolator(4f).getInterpolation(it)
                    }
                )
            )
            delay(3000L)
            // The splash entry is popped as the login screen opens, so that pressing Back on the
            // login screen does not return to the splash.
            navigator?.navigate(ScreenLoginDestination) { popUpTo(ScreenSplashDestination) { inclusive = true } }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The scale modifier reads the scale value, so each animation frame redraws the logo
            // at its new size.
            Image(
                painter = painterResource(R.drawable.ic_torsatro_logo),
                contentDescription = "Logo",
                modifier = Modifier.scale(scale.value)
            )
        }
    }
}

@Composable
@Preview(name = "ScreenSplash", apiLevel = 33, showSystemUi = true)
private fun PreviewScreenSplash() {
    // No navigator is passed, so the preview shows only the animation.
    ScreenSplash()
}
