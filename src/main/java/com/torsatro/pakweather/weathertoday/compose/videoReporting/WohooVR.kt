/*
 * Shows a centered success panel with an illustration, a bold heading and a centered subtitle
 * stacked inside a ConstraintLayout. The three children are linked top to bottom and then joined
 * into a packed vertical chain, so they sit together as one block in the middle of the available
 * height. The image's height flexes between two bounds, and its square aspect ratio makes its
 * width follow that height.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeast
import androidx.constraintlayout.compose.atMost
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun WohooVR(modifier: Modifier = Modifier) {
    // The layout is at least 200dp tall, but fillMaxHeight stretches it to the parent's full
    // height; the packed chain then centers its group within that spare space.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 200.dp)
            .fillMaxHeight()
    ) {
        val (img, heading, subtitle) = createRefs()
        Image(painter = painterResource(R.drawable.ic_woho),
            contentDescription = null,
            modifier = Modifier.constrainAs(img) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The height fills whatever the constraints leave, clamped between 50dp and 128dp.
                // With aspectRatio(1f) the width matches, so a 128dp height gives a 128x128dp
                // image.
                height = Dimension.fillToConstraints.atLeast(50.dp).atMost(128.dp)
            }.aspectRatio(1f))
        Text(text = "Wohoo!", style = typographyM3.titleMedium.copy(
            fontSize = Extensions.getTextDp(24),
            fontWeight = FontWeight.W600
        ), modifier = Modifier.constrainAs(heading) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(img.bottom)
        }
            .padding(top = 8.dp),
            color = MaterialTheme.colors.onBackground,
        )
        Text(
            text = "All set to share your weather with everyone.",
            style = typographyM3.labelMedium.copy(
                fontSize = Extensions.getTextDp(13)
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(subtitle) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(heading.bottom)
            }
                .padding(vertical = 16.dp)
                .padding(horizontal = 84.dp),
            color = MaterialTheme.colors.onSurface,
        )
        // The packed style keeps the three views adjacent and centers them as a group. Without the
        // chain, the image's top link would pin the whole stack to the parent's top.
        createVerticalChain(img,heading,subtitle, chainStyle = ChainStyle.Packed)
    }
}

@Composable
@Preview
private fun PreviewWohooVR(){
    // The preview uses the default Modifier, so it shows the layout's own sizing rules.
    WohooVR()
}
