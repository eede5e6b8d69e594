/*
 * Shows a web page below a toolbar as a navigation destination. The toolbar title comes from a
 * string resource id, and its icon pops the back stack when a navigator is given, then calls the
 * supplied callback.
 */
package com.torsatro.pakweather.weathertoday.compose.webView

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar

/**
 * With a null navigator, tapping the toolbar icon only runs onToolbarIconClick.
 */
@RootNavGraph
@Composable
fun ScreenWebView(
    modifier: Modifier = Modifier,
    url: String = "",
    titleId: Int = R.string.about_us,
    navController: DestinationsNavigator? = null,
    onToolbarIconClick: () -> Unit = {}
) {

    Column(
        modifier = Modifier.fillMaxSize(), content = {
            Toolbar(
                onIconClick = {
                    navController?.popBackStack()
                    onToolbarIconClick()
                }, title = stringResource(id = titleId)
            )
            // The page itself, below the toolbar; JavaScript is on as in ActivityWebView.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        // The factory runs only when the view is created, so a new url passed on
                        // recomposition does not reload the page.
                        loadUrl(url)
                    }
                }
            )
        }
    )

}

@Composable
@Preview
private fun PreviewScreenWebView(){
    // Relies on every default: no navigator and the about_us title.
    ScreenWebView()
}
