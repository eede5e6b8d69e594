/*
 * Names the video's screen stages in order, each carrying a duration; NOT_STARTED has zero.
 */
package com.torsatro.pakweather.weathertoday.video

 enum class VideoStatus(val duration:Long) {
    NOT_STARTED(0),
    FIRST_SCREEN(4_000),
    SECOND_SCREEN(9_000),
    THIRD_SCREEN(3_000),
    FOURTH_SCREEN(3_000),
    FIFTH_SCREEN(2_000),
    FINISH(1_000)
}
