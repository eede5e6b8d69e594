/*
 * Builds the about-us screen as a scrolling column whose back-arrow toolbar stays pinned at the
 * top while three content items scroll beneath it; the caller supplies the back action.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.GraphNavDrawer
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar

/**
 * The opt-in is needed for stickyHeader, which the foundation library marks experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@GraphNavDrawer
@Composable
fun ScreenAboutUs(
    onToolbarIconClick: () -> Unit = {}
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The sticky header keeps the toolbar visible during scrolling; its icon click only
        // forwards to onToolbarIconClick, which does nothing by default.
        stickyHeader {
            Toolbar(
                onIconClick = { onToolbarIconClick() },
                title = stringResource(id = R.string.about_us),
                iconResource = R.drawable.ic_baseline_arrow_back_24
            )
        }

        item(content = ComposableSingletonsScreenAboutUsKt.`lambda-1`)

        // Items render in call order, so lambda-3 appears between lambda-1 and lambda-2.
        item(content = ComposableSingletonsScreenAboutUsKt.`lambda-3`)

        item(content = ComposableSingletonsScreenAboutUsKt.`lambda-2`)

    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewScreenAboutUs() {
    // The preview uses the no-op default callback, so tapping the back icon here does nothing.
    ScreenAboutUs()
}
