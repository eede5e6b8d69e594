/*
 * Shows a centered onboarding block asking the user to create a weather reporter profile: an
 * illustration, a heading and a gray explanatory sentence in a full-width ConstraintLayout. The
 * elements are stacked upward from the bottom. Each one is anchored to the top of the element
 * below it, so moving or removing an element means relinking the one above it.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMost
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.gray_text
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun LetsCreate(
    modifier: Modifier = Modifier,
    onNextClick: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        // One reference per child. Each child claims its own reference in constrainAs so that the
        // other children's links can attach to it.
        val (image, heading, text) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_figma_lets_create),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    // The image has no top link, so it is placed directly above the heading rather
                    // than pinned to the top of the container.
                    bottom.linkTo(heading.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The height is limited to at most 140.dp, and the aspectRatio(1f) below keeps
                    // the drawn image square inside its padded area.
                    height = Dimension.fillToConstraints.atMost(140.dp)
                }
                .padding(horizontal = 94.dp)
                .padding(top = 4.dp)
                .aspectRatio(1f)
        )

        Text(
            text = "Let's create your profile!",
            modifier = Modifier
                .constrainAs(heading) {
                    // The start and end links to the parent center the heading horizontally, and
                    // its bottom link holds it just above the body text.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(text.top)
                }
                .padding(horizontal = 85.dp)
                .padding(top = 24.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = typographyM3.titleLarge.copy(
                fontSize = Extensions.getTextDp(32),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )

        Text(
            text = "To become a weather reporter, You need to create a profile. So let's create one.",
            modifier = Modifier
                .constrainAs(text) {
                    // The body text is the only child linked to the parent's bottom, so its
                    // position fixes where the whole stack sits vertically.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 40.dp)
                .padding(top = 24.dp, bottom = 4.dp),
            color = gray_text,
            textAlign = TextAlign.Center,
            style = typographyM3.bodyMedium.copy(
                fontSize = Extensions.getTextDp(13),
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewLetsCreate() {
    // The preview relies on default arguments, so it renders the layout alone.
    LetsCreate()
}
