/*
 * Draws two Compose top app bars, one with an optional leading icon and a centered title, the
 * other with a fixed leading icon, a centered title, a caller-supplied action row and an optional
 * secondary icon whose position is reported back. Both pass a transparent TopAppBar color and zero
 * elevation, so the visible fill comes from the modifier's theme background. Titles use
 * titleMedium with its size replaced by Extensions.getTextDp(16), one line only. Two previews
 * render each bar with its defaults.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.toolbar_icon_color
import com.torsatro.pakweather.weathertoday.compose.ui.theme.typography
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * The icon row and the title row are stacked in one 32dp Box, so the title is centered across the
 * full bar width rather than in the space left of the icon. Passing null for iconResource leaves
 * the icon slot empty while keeping the title in the same centered spot.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    onIconClick: () -> Unit = {},
    title: String = "Home",
    iconResource: Int? = R.drawable.ic_figma_back
) {
    // The bar's own color is transparent, so the background set on the modifier, applied after any
    // modifier the caller passes, is what shows.
    TopAppBar(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    ) {
        Box(modifier = Modifier.height(32.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(72.dp - 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    iconResource?.let { resource ->
                        IconButton(
                            onClick = { onIconClick() },
                            modifier = Modifier.padding(start = 16.dp)
                        ) {
                            Icon(
                                painter = painterResource(resource),
                                contentDescription = "Back",
                                modifier = Modifier.size(24.dp),
                                tint = toolbar_icon_color
                            )
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ProvideTextStyle(value = typography.h6) {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        // The explicit color and fontWeight arguments take precedence over the
                        // values in the style, so only the font size and the rest of titleMedium
                        // come from the style.
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onBackground,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            style = typographyM3.titleMedium.copy(
                                fontSize = Extensions.getTextDp(16)
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * All children share one full-width 32dp Box and are placed by alignment: the back button at the
 * default top start, the title at the center, the actions row at the center end and the secondary
 * icon at the bottom end. The actions row and the secondary icon therefore share the same end
 * edge.
 */
@Composable
fun ToolbarWithIcon(
    modifier: Modifier = Modifier,
    onIconClick: () -> Unit = {},
    onSecondaryIconClick: () -> Unit = {},
    title: String = "Home",
    iconResource: Int = R.drawable.ic_figma_back,
    secondaryIcon: ImageVector? = Icons.Default.Search,
    actions: @Composable RowScope.() -> Unit = {},
    onOffset: (Offset) -> Unit = {},
) {
    TopAppBar(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    ) {
        Box(modifier = Modifier
            .height(32.dp)
            .fillMaxWidth()) {
            IconButton(
                onClick = { onIconClick() },
                modifier = Modifier.padding(start = 16.dp)
            ) {
                Icon(
                    painter = painterResource(iconResource),
                    contentDescription = "Back",
                    modifier = Modifier.size(24.dp),
                    tint = toolbar_icon_color
                )
            }
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                style = typographyM3.titleMedium.copy(
                    fontSize = Extensions.getTextDp(16)
                )
            )
            // The actions lambda runs in RowScope, so the buttons a caller supplies are laid out
            // left to right and vertically centered.
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
                content = actions
            )
            // When secondaryIcon is null, neither the button nor the positioning callback is
            // composed, so onOffset is never called.
            secondaryIcon?.let {
                IconButton(
                    onClick = { onSecondaryIconClick() },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .onGloballyPositioned {
                            // The position is in pixels relative to the Box. The callback runs
                            // after each layout pass that places the button, so callers may
                            // receive it repeatedly.
                            onOffset(it.positionInParent())
                        }
                ) {
                    Icon(
                        imageVector = it,
                        contentDescription = "Back",
                        tint = MaterialTheme.colorScheme.onBackground,
                    )
                }
            }

        }
    }
}


@Preview
@Composable
private fun PreviewToolbar() {
    // Renders the default back icon with the title "Home".
    Toolbar()
}

@Preview
@Composable
private fun PreviewToolbarWithSearch() {
    // Renders with the default Search secondary icon and an empty actions row.
    ToolbarWithIcon()
}
