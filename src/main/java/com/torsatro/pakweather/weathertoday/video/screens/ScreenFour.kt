/*
 * Draws one full-screen frame as a Compose composable: the location and date sit in the top-right
 * corner, and a white rounded card is pinned to the bottom. The card uses a ConstraintLayout with
 * three references. A "follow" label and a black caption strip are stacked on the left, and an
 * icon thumbnail sits on the right. Both left-hand items stretch from the card's start edge to the
 * thumbnail's start edge, so the thumbnail's placement sets how wide they are.
 */
package com.torsatro.pakweather.weathertoday.video.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torsatro.pakweather.weathertoday.R

@Composable
fun ScreenFour(location: String) {
    Box(
        Modifier
            .fillMaxSize()
    ) {
        // Aligned inside the full-size Box, so it overlays the same area as the card rather than
        // being laid out in sequence with it.
        LocationDateView(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(24.dp),
            location = location
        )
        // Padding comes before the background here, so the white rounded shape is drawn 24dp in
        // from the screen edges, and its fixed height is 90dp.
        ConstraintLayout(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(24.dp)
                .fillMaxWidth()
                .height(90.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            // The refs must be created before constrainAs can link to them; thumbnail is used as
            // an anchor by both of the other children.
            val (follow, title, thumbnail) = createRefs()
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .constrainAs(follow) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(thumbnail.start)
                        // fillToConstraints makes the width equal the span between the linked
                        // edges, so a long label is limited to the space left of the thumbnail.
                        width = Dimension.fillToConstraints
                    },
                text = stringResource(R.string.follow),
                style = TextStyle(
                    color = Color.DarkGray,
                    fontSize = 20.sp
                )
            )
            Box(
                modifier = Modifier
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(thumbnail.start)
                        width = Dimension.fillToConstraints
                    }
                    .padding(end = 32.dp)
                    .background(
                        color = Color.Black,
                        shape = RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)
                    )
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
                    text = "SkyForecast.example",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp
                    )
                )
            }
            Image(
                modifier = Modifier
                    .size(100.dp)
                    .constrainAs(thumbnail) {
                        // With both top and bottom linked, the image is centred vertically in the
                        // card.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(end = 8.dp),
                painter = painterResource(R.drawable.ww_icon),
                contentDescription = null
            )
        }
    }
}

/**
 * This is a design-time preview only and supplies no real location.
 */
@Preview
@Composable
fun PreviewScreenFour() {
    ScreenFour("")
}
