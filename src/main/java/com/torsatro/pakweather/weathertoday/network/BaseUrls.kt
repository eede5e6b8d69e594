package com.torsatro.pakweather.weathertoday.network

/**
 * The one switch for the hosts the network layer talks to. Null keeps the URLs written in the
 * code; set before the first request (e.g. "http://127.0.0.1:12345") it replaces the scheme and
 * host of every base URL while keeping each URL's path.
 */
object BaseUrls {
    /**
     * Volatile so a host set on one thread is seen by the threads building requests. A trailing
     * slash on host is trimmed so the URL's path keeps a single leading slash.
     */
    @Volatile
    var host: String? = null

    /** [url] with its scheme and host swapped for [host] when that is set. */
    fun of(url: String): String =
        host?.let { url.replaceFirst(Regex("^[a-z]+://[^/]+"), it.trimEnd('/')) } ?: url
}
