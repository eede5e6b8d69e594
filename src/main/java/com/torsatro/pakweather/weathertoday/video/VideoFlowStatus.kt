/*
 * Names the video flow's stages in declared order, from NOT_STARTED to FINISHED.
 */
package com.torsatro.pakweather.weathertoday.video

enum class VideoFlowStatus {
    NOT_STARTED,
    INTRO,
    FIRST,
    SECOND,
    THIRD,
    OUTRO,
    END,
    FINISHED
}
