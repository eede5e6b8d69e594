/*
 * Receives two timer-end callbacks; the progress one also passes a counter and a text.
 */
package com.torsatro.pakweather.weathertoday.video

interface FragmentListener {
    fun onStartingTimerEnd()
    fun onProgressTimerEnd(counter: Int,info:String)
}
