/*
 * Shows one subtitle script as a card over video. Placeholder keys in the script text are replaced
 * with their values, and the result is drawn as white text in a translucent black rounded panel.
 * Below the text, a progress bar fills as a coroutine adds 50 ms to a counter until it reaches
 * progressTime. The device locale sets the text direction.
 */
package com.torsatro.pakweather.weathertoday.video.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torsatro.pakweather.weathertoday.network.response.SubScript

import java.util.Locale

import kotlinx.coroutines.delay

@Composable
fun ScreenScript(
    script: SubScript = SubScript(),
    progressTime: Long = 0L
) {

    val isUrdu = Locale.getDefault().language == "ur"
    // Elapsed time shown by the bar, in milliseconds. It moves in steps of 50, so progressTime
    // 5000 is reached after 100 ticks.
    var progress by remember { mutableStateOf(0L) }
    // Keyed on Unit, so the loop starts once when the screen enters composition and is not
    // restarted by recomposition. It keeps the progressTime it saw in that first composition.
    LaunchedEffect(Unit) {
        while (progress < progressTime) {
            delay(50)
            progress += 50
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Alpha 0x72 is 114 of 255, about 45% opaque black behind the text.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(32.dp)
                .background(Color(0x72000000), RoundedCornerShape(14.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Recomputed on every recomposition. Each tick changes progress, which is read in this
            // same scope.
            var videoScript = script.text
            // Replacements run in map iteration order, and each one acts on the output of the ones
            // before it. Every occurrence of a key is replaced, not just the first.
            for (replacement in script._keys) {
                videoScript = videoScript.replace(replacement.key, replacement.value)
            }
            Text(
                text = videoScript,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    textDirection = if (isUrdu) TextDirection.Rtl else TextDirection.Ltr,
                ),
                modifier = Modifier
                    .padding(32.dp)
            )
            // 2500 ms into a 5000 ms script the bar shows 0.5.
            LinearProgressIndicator(
                progress = progress.toFloat() / progressTime,
                color = Color.White,
                backgroundColor = Color.DarkGray,

                modifier = Modifier
                    .padding(
                        start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp
                    )
                    .fillMaxWidth()
            )
        }
    }
}

@Preview
@Composable
fun PreviewScreenScript() {
    // With progressTime 5000 the bar fills over 100 ticks of 50 ms.
    ScreenScript(
        script = SubScript(
            text = " آج جگہ میں موسم کافی خوشگوار رہے گا۔ اور کل بارش ہونے کے امکانات کافی ذیادہ ہیں لہذا کپ",
            _keys = mutableMapOf("جگہ" to "I 9/3, Islamabad")
        ), progressTime = 5000L
    )
}
