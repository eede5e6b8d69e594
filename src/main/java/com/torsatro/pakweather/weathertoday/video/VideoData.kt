/*
 * Mutable holder for the weather values and names shown in the video; most fields default to null,
 * and the two icon fields default to -1.
 */
package com.torsatro.pakweather.weathertoday.video

data class VideoData  (
    var location:String? = null,
    var userName:String? = null,
    var temp:Float? = null,
    var feelsLike:Float? = null,
    var windGust: Float? = null,
    var iconCondition:String? = null,
    var tonightTemp:Float? = null,
    var tomorrowTemp:Float? = null,
    var tonightIcon:Int = -1,
    var tomorrowIcon:Int = -1,
)
