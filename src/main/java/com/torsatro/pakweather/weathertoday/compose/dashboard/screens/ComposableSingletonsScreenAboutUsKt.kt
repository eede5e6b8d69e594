/*
 * Holds three shared composable lambdas, each run as a lazy list item: a logo image, a team image
 * and justified body text. Each is stored once in an object field, so every caller gets the same
 * lambda instance.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

internal object ComposableSingletonsScreenAboutUsKt {
    /**
     * Padding comes before width and height, so the 200 by 30 dp size applies inside the margins,
     * making the item 232 by 94 dp overall; a null contentDescription leaves the image unlabeled
     * for accessibility.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Image(painterResource(id = R.drawable.ic_torsatro_logo), contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 32.dp)
                .width(200.dp)
                .height(30.dp))
    }
    /**
     * Height is fixed at 250 dp before padding, so the 16 dp padding sits inside it and leaves 218
     * dp of image height.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Image(painterResource(id = R.drawable.ww_team_img), contentDescription = null, modifier = Modifier.height(250.dp).fillMaxWidth().padding(16.dp))
    }
    /**
     * Padding is 32 dp horizontal and 16 dp vertical.
     */
    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lorem), color = Color(0xFF565656), textAlign = TextAlign.Justify, modifier = Modifier.padding(32.dp, 16.dp), style = typographyM3.bodyMedium)
    }
}
