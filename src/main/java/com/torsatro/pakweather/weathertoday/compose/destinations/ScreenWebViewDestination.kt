/*
 * Builds and parses the route for the web-view screen. Its two arguments, a page address and a
 * toolbar title string resource, are both optional query values. invoke serializes them into a
 * Direction, and route and arguments declare matching names, types and defaults for the navigation
 * graph. argsFrom rebuilds NavArgs from a Bundle or SavedStateHandle for Content to pass on to
 * ScreenWebView.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.webView.ScreenWebView

object ScreenWebViewDestination : TypedDestination<ScreenWebViewDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        // Keeps the NavArgs path and the loose-argument path producing one identical route.
        invoke(url, titleId)
    }

    /**
     * @param url the page to show.
     * @param titleId the string resource shown in the toolbar.
     */
    operator fun invoke(
        url: String = "",
        titleId: Int = R.string.about_us,
    ): Direction {
        // The url goes through the string nav type's serializer rather than being appended raw. A
        // page address carries its own ?, & and = characters that would otherwise split this
        // query.
        return Direction(
            route = "$baseRoute" +
                    "?url=${DestinationsStringNavType.serializeValue("url", url)}" +
                    "&titleId=${DestinationsIntNavType.serializeValue(titleId)}"
        )
    }

    override val baseRoute: String = "screen_web_view"

    /**
     * Both values are query parameters, so the bare base route also matches and the defaults below
     * fill them in.
     */
    override val route: String = "$baseRoute?url={url}&titleId={titleId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("url") {
                type = DestinationsStringNavType
                defaultValue = ""
            },
            navArgument("titleId") {
                type = DestinationsIntNavType
                // This default must match the ones in invoke and NavArgs. If one changes, change
                // all three so a missing titleId gives the same toolbar title everywhere.
                defaultValue = R.string.about_us
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (url, titleId) = navArgs
        ScreenWebView(
            url = url,
            titleId = titleId,
            navController = destinationsNavigator
        )
    }

    /**
     * Each value is read from the bundle, and a missing one throws RuntimeException. The
     * SavedStateHandle overload mirrors this.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(
            url = DestinationsStringNavType.safeGet(bundle, "url")
                ?: throw RuntimeException("'url' argument is not mandatory and not nullable but was not present!"),
            titleId = DestinationsIntNavType.safeGet(bundle, "titleId")
                ?: throw RuntimeException("'titleId' argument is not mandatory and not nullable but was not present!"),
        )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(
            url = DestinationsStringNavType.get(savedStateHandle, "url")
                ?: throw RuntimeException("'url' argument is not mandatory and not nullable but was not present!"),
            titleId = DestinationsIntNavType.get(savedStateHandle, "titleId")
                ?: throw RuntimeException("'titleId' argument is not mandatory and not nullable but was not present!"),
        )

    data class NavArgs(
        val url: String = "",
        val titleId: Int = R.string.about_us,
    )
}
