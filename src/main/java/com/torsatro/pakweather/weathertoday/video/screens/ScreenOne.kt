/*
 * Draws a full-screen composable frame with a location view in the top-right corner and a white
 * rounded card pinned to the bottom edge. The card uses ConstraintLayout so that the user-name
 * text and a black label strip both end where the logo on the card's right side begins. The
 * preview calls it with sample values.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torsatro.pakweather.weathertoday.R

/**
 * The modifier applies only to the outer Box. userName defaults to empty, so the top line of the
 * card shows nothing when no name is passed.
 */
@Composable
fun ScreenOne(
    modifier: Modifier = Modifier,
    userName: String = "",
    location: String
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Top right
        LocationDateView(
            Modifier.align(Alignment.TopEnd).padding(24.dp),
            location
        )
        // The padding comes before height and background, so the white card is 90dp tall and sits
        // 24dp in from the bottom and both sides.
        ConstraintLayout(modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(24.dp)
            .fillMaxWidth()
            .height(90.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp),
            )

        ) {
            // iconRef is used by the text and label before the Image binds it. That works because
            // the constraints are resolved together at layout time.
            val (userNameRef, footerLabel, iconRef) = createRefs()

            val style = TextStyle(
                color = Color.DarkGray,
                fontSize = 18.sp
            )

            val tvStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp
            )


            // fillToConstraints stretches the name from the card's start to the logo's start, so a
            // long name cannot run under the logo.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp).constrainAs(userNameRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(iconRef.start)
                    width = Dimension.fillToConstraints
                },

                text = userName,
                style = style
            )

            // The padding follows constrainAs, so the black strip ends 32dp short of the logo. Its
            // bottom-start corner matches the card's 8dp rounding.
            Box(
                modifier = Modifier.constrainAs(footerLabel) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(iconRef.start)
                    width = Dimension.fillToConstraints
                }.padding(end = 32.dp).background(
                    color = Color.Black,
                    shape = RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)
                )
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart)
                        .padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
                    text = "ForecastSite.example",
                    style = tvStyle
                )
            }

            // Linking both top and bottom centres the 70dp logo in the 90dp card. The padding
            // after size narrows the drawn image to 62dp.
            Image(
                painter = painterResource(R.drawable.ic_torsatro_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .constrainAs(iconRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(end = 8.dp)
            )


        }





    }
}

@Preview
@Composable
fun PreviewScreenOne() {
    // An empty location is passed here to show the layout with only the sample user name.
    ScreenOne(userName = "Guest User", location = "")
}
