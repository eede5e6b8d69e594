/*
 * Builds user-facing title and body pairs for error states, either from fixed factories or by
 * matching keywords in a raw error message.
 */
package com.torsatro.pakweather.weathertoday.models

class ErrorInfo(val title: String, val body: String) {
    companion object {
        fun forNoConnection() = ErrorInfo(
            title = "Connection Error",
            body = "We’re having trouble connecting to your device , please check your internet connections."
        )
        fun forOutOfPakistan() = ErrorInfo(
            title = "Country Not Supported!",
            body = "You seem to be outside the borders of Pakistan, the default location being displayed is Islamabad."
        )
        /**
         * Matching ignores case and is checked in order, so a message containing both "unable" and
         * "timeout" gets the connection error; anything unmatched, including an empty message,
         * gets the generic error.
         */
        fun fromError(message: String) = message.lowercase().let {
            when{
                it.contains("unable") -> ErrorInfo(
                    title = "Connection Error",
                    body = "We’re having trouble connecting to your device , please check your internet connections."
                )
                it.contains("timeout") -> ErrorInfo(
                    title = "Connection Interrupted!",
                    body = "Failed to load the page. Please try again."
                )
                else->ErrorInfo(
                    title = "Some Error Occurred!",
                    body = "Please try again"
                )
            }
        }
    }

    /**
     * Uses neither title nor body; it only tests the passed message for the phrase.
     */
    fun isOutOfPakistan(message:String) =
        message.lowercase().contains("for these coordinates")
}
