/*
 * Draws a 56dp rounded square image that acts as a tappable feedback choice, filled with the
 * primary color when selected and a muted background otherwise; each tap is passed to onClick.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorPrimary
import com.torsatro.pakweather.weathertoday.compose.ui.theme.notSelectedBg

@Suppress("FunctionName")
@Composable
fun FeedbackIconButton(
    modifier: Modifier = Modifier,
    isSelected: Boolean = true,
    @DrawableRes imageId: Int = R.drawable.ic_emo_not_happy,
    onClick: () -> Unit = {}
) {
    // Modifier order matters: clipping first rounds both the click ripple and the fill, and
    // padding after background leaves an 8dp colored border, so the icon gets 40dp of the 56dp
    // box.
    Image(
        painter = painterResource(id = imageId),
        contentDescription = "",
        modifier = Modifier
            .height(56.dp)
            .width(56.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .background(if (isSelected) colorPrimary else notSelectedBg)
            .padding(8.dp)
    )
}

@Preview
@Composable
private fun PreviewFeedbackIconButton() {
    // The defaults render a selected button with the not-happy icon.
    FeedbackIconButton()
}
