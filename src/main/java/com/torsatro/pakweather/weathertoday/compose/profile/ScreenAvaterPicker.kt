/*
 * Lays out an avatar chooser screen in Compose as one centered column, stacked top to bottom: a
 * toolbar, a large avatar image, a prompt, a scrollable three-column grid of avatar images and a
 * save button. Every image uses the same drawable. The grid is weighted to take the leftover
 * height, so the button stays at the bottom. A private preview function renders the screen for the
 * design tool.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar

@Composable
fun ScreenAvaterPicker(modifier: Modifier = Modifier) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Toolbar(title = stringResource(R.string.avatar))
        // The Box fixes a 120dp square and the image fills it, so the drawable is scaled to
        // exactly that size.
        Box(modifier = Modifier.size(120.dp), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(R.drawable.ic_user_avatar),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }

        Text(
            text = "Choose your desired avater",
            modifier = Modifier.padding(vertical = 24.dp),
            color = darkText2,
            style = typographyM3.titleMedium
        )
        // Only the number of entries matters to the grid below: eight entries in three fixed
        // columns give rows of 3, 3 and 2 cells.
        val avaterlist = listOf("", "", "", "", "", "", "", "")
        // A weight of 1 gives the grid whatever height remains after the toolbar, avatar, prompt
        // and button are measured, so the grid scrolls within that space and the button is never
        // pushed off screen.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {


            items(avaterlist) {
                Image(
                    painter = painterResource(R.drawable.ic_user_avatar),
                    contentDescription = null,
                    modifier = Modifier.size(70.dp)
                )
            }


        }
        ButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            text = stringResource(R.string.save)
        )

    }
}

/**
 * Renders the screen with its default modifier inside a device frame for the IDE preview.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewScreenAvaterPicker() {
    ScreenAvaterPicker()
}
