/*
 * Renders YouTube video thumbnails as tappable cards in a horizontal pager. VideosPager creates
 * one page per list entry and gives each page a TileVideo. It wraps the caller's index-based
 * callback, so a tap on a tile reports that tile's position in the list. TileVideo loads the
 * entry's img asynchronously with Coil and shows a placeholder drawable until the image arrives.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.models.YoutubeVideo

/**
 * Draws a card 200dp tall at full width with 12dp rounded corners. The clip comes before clickable
 * in the modifier chain, so the touch ripple stays inside the rounded shape.
 */
@Composable
fun TileVideo(
    modifier: Modifier = Modifier,
    backgroundImageId: Int = -1,
    onClick: () -> Unit = {},
    youtubeVideo: YoutubeVideo = YoutubeVideo(),
) {
    Card(
        modifier = modifier
            .height(200.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = {
                onClick.invoke()
                darkText2
            }),
        shape = RoundedCornerShape(12.dp),
        elevation = 0.dp
    ) {
        Box(
            modifier = Modifier
                .size(300.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // img goes straight into the Coil request's data(). The ic_video_placeholder drawable
            // stays visible while that load is in progress.
            val img = youtubeVideo.img
            // fillMaxSize together with ContentScale.Crop scales the thumbnail to cover the whole
            // box and trims whatever overflows, keeping the aspect ratio instead of letterboxing.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(img)
                        .placeholder(R.drawable.ic_video_placeholder)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,

            )
        }
    }
}

/**
 * Each page index maps directly to youtubeVideos[index]. With the five default entries, pages 0 to
 * 4 show entries 0 to 4, and a tap on page 2 calls onItemClick(2).
 */
@Composable
fun VideosPager(
    youtubeVideos: MutableList<YoutubeVideo> = mutableListOf(YoutubeVideo(), YoutubeVideo(), YoutubeVideo(), YoutubeVideo(), YoutubeVideo()),
    onItemClick: (Int) -> Unit = {}
) {
    // The PagerState is kept across recompositions, so the current page survives when the list
    // changes. The page count is read from the list on each recomposition.
    val state = rememberPagerState { youtubeVideos.size }
    // The 24dp horizontal padding lets neighbouring tiles peek in at both edges.
    HorizontalPager(
        state = state,
        contentPadding = PaddingValues(horizontal = 24.dp)
    ) { index ->
        TileVideo(
            modifier = Modifier.padding(end = 16.dp),
            onClick = {
                onItemClick(index)
            },
            youtubeVideo = youtubeVideos[index]
        )
    }
}
