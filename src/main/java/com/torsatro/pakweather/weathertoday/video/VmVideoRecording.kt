/*
 * Drives a step-by-step video recording flow and fetches its spoken script. The screen observes
 * currentStateLD and calls incrementStatus to move forward. It must set weatherDetails, and
 * optionally baseView, before calling getScript. getScript builds a request from the cached user
 * and the weather data. On success it posts the parsed script to scriptsLD, after setKeyMap has
 * been called on all four parts.
 */
package com.torsatro.pakweather.weathertoday.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.base.view.BaseView
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.network.ApiListener
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.requests.ScriptRequest
import com.torsatro.pakweather.weathertoday.network.response.Script
import com.torsatro.pakweather.weathertoday.network.response.ScriptResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager

class VmVideoRecording : ViewModel() {
    val currentStateLD = MutableLiveData<VideoFlowStatus>()
    val user = CacheManager.getUserResponse()?.user
    var tomorrowTemp: String? = null
    var tonightTemp: String? = null
    var weatherDetails: WeatherDetails? = null
    val scriptsLD = MutableLiveData<Script>()


    /**
     * Only used for toasts, so while it is null, failures and missing scripts pass silently.
     */
    var baseView: BaseView? = null

    init {
        currentStateLD.value = VideoFlowStatus.NOT_STARTED
    }


    /**
     * Walks INTRO to END one step per call. Any other value, including NOT_STARTED and END, yields
     * NOT_STARTED, so something outside this method must first put the flow into INTRO.
     */
    fun incrementStatus() {
        val newST = when (currentStateLD.value) {
            VideoFlowStatus.INTRO -> VideoFlowStatus.FIRST

            VideoFlowStatus.FIRST -> VideoFlowStatus.SECOND

            VideoFlowStatus.SECOND -> VideoFlowStatus.THIRD

            VideoFlowStatus.THIRD -> VideoFlowStatus.OUTRO

            VideoFlowStatus.OUTRO -> VideoFlowStatus.END

            else -> VideoFlowStatus.NOT_STARTED
        }

        currentStateLD.value = newST
    }

    fun getScript(isUrdu: Boolean = false) {
        val miniLocation = weatherDetails?.miniLocation
        val miniStat = weatherDetails?.miniStats

        val user=CacheManager.getUserResponse()?.user
        // With no weatherDetails, no request is sent and scriptsLD keeps its old value.
        weatherDetails?.let {

            // A missing min or max temperature falls back to the current one, so minTemp null and
            // temp 30 sends 30.0. A null user field is sent as the text "null" through toString.
            val request = ScriptRequest(
                user?.name.toString(),
                user?.gender.toString(),
                it.miniLocation.lat!!,
                it.miniLocation.long!!,
                it.miniStats.minTemp ?: it.miniStats.temp!!.toFloat(),
                it.miniStats.maxTemp ?: it.miniStats.temp!!.toFloat(),
                miniStat?.iconId!!,
                if (isUrdu) "Urdu" else "English",
                user?.personalityType.toString(),
                miniLocation?.locality
            )

            Repository.getScript(request, object : ApiListener<ScriptResponse> {
                override fun onSuccess(body: ScriptResponse?) {
                    if (!body!!.success) {
                        baseView?.showToast("Script not found", true)
                        return
                    }
                    // Serializing and parsing again gives a new Script object built from
                    // body.script.
                    val res = Gson().fromJson(Gson().toJson(body.script), Script::class.java)
                    res.part1.setKeyMap()
                    res.part2.setKeyMap()
                    res.part3.setKeyMap()
                    res.part4.setKeyMap()

                    scriptsLD.value = res


                }

                override fun onFailure(error: Throwable) {
                    baseView?.showToast(R.string.some_error, true)
                }

            })
        }
    }
}
