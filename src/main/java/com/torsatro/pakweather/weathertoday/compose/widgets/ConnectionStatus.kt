/*
 * Models connection states, each carrying optional title and subtitle string resources for
 * display; the helper treats only NoConnection as failing.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import com.torsatro.pakweather.weathertoday.R

sealed class ConnectionStatus(
    val titleId: Int? = null,
    val subtitleId: Int? = null,
) {
    /**
     * Returns true for Online and WeakConnection, and false only for NoConnection.
     */
    fun isNotNullOrNoConnection() = this !is NoConnection

    class Online : ConnectionStatus(
        R.string.back_online,
        null,
    )

    class NoConnection : ConnectionStatus(
        R.string.no_connection,
        R.string.no_connection_desc,
    )

    class WeakConnection(
        val screenNumber: Int = 0,
    ) : ConnectionStatus(
            R.string.weak_connection,
            R.string.pulldown_refresh,
        )
}
