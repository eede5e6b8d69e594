package com.torsatro.pakweather.weathertoday.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.torsatro.pakweather.weathertoday.models.newModels.MiniStats

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

object LottieUrls {

    private const val LOW = "https://lottie.host/57f5b6fe-e1de-4b5d-83ff-fac3e30d7b5e/p4F368XhAU.json"
    private const val HIGH = "https://lottie.host/30333428-5517-41d2-ae91-14db086050e9/ahCbG3NVif.json"
    private const val RAIN = "https://lottie.host/c751ec59-7461-4fcf-bb6b-07080d1fb133/FgxN8GHC6m.json"
    private const val THUNDER = "https://lottie.host/ef3a9b2a-02ed-4799-86aa-2a6500019049/MtG5sWoLTb.json"


    private const val CLOUDY_DAY = "https://lottie.host/31d3fc80-a099-4c5c-9b71-1f11efac8a2d/t7eDSaepPE.json"
    private const val CLOUDY_NIGHT = "https://lottie.host/551d055d-d9f7-4a44-a649-2c9ea5298a15/FE7l640bjb.json"
    private const val SUNNY = "https://lottie.host/313334b1-5287-465f-988c-a57b0e8cde10/QSzWnG4eDz.json"
    private const val PARTLY_DAY = "https://lottie.host/336666c4-dfbf-43d7-88cd-3215a3eb1b7f/ntQunjPg11.json"
    private const val PARTLY_NIGHT = "https://lottie.host/216dcc08-f09d-4a48-95c9-f3cb49cc4ce8/9rxhskncoT.json"
    private const val SLIGHT_DRZ_DAY = "https://lottie.host/92cf9f5b-77e0-4e92-9d4b-66bcdbdd7518/vp5hUjPGOb.json"
    private const val SLIGHT_DRZ_NIGHT = "https://lottie.host/9358122b-354f-4371-b44a-b33d5e8fb353/sUMRCxbtto.json"
    private const val THUNDER_D = "https://lottie.host/62ed7f4d-bc93-4161-9280-f7fc7aff4f0f/pTH6wb5pIa.json"
    private const val THUNDER_N = "https://lottie.host/62ed7f4d-bc93-4161-9280-f7fc7aff4f0f/pTH6wb5pIa.json"
    private const val WIND_D = "https://lottie.host/3a5acda9-79e2-4b8a-90de-a521479c87a7/BSndHLVp9Z.json"
    private const val WIND_N = "https://lottie.host/35886a5a-e6a1-45a5-8c2b-8ad8aaf30ea7/iDeHE4R2Ta.json"

    /**
     * Keys are matched exactly, so callers must use these upper-case names.
     */
    val miniStatsMap: HashMap<String, String> =
        hashMapOf(
            "LOW" to LOW,
            "HIGH" to HIGH,
            "RAIN" to RAIN,
            "THUNDER" to THUNDER
        )

    /**
     * Day and night variants differ only by the trailing D or N in the key.
     */
    val iconMap: HashMap<String, String> =
        hashMapOf(
            // Sunny, partly sunny, cloudy
            "sunnyD" to SUNNY,
            "partly_sunnyD" to PARTLY_DAY,
            "cloudyD" to CLOUDY_DAY,
            "sunnyN" to SUNNY,
            "partly_sunnyN" to PARTLY_NIGHT,
            "cloudyN" to CLOUDY_NIGHT,
            // Drizzle
            "sunnyDrzD" to SLIGHT_DRZ_DAY,
            "sunnyDrzN" to SLIGHT_DRZ_NIGHT,
            // Wind
            "wind1" to WIND_D,
            "wind2" to WIND_N,

            // Thunder
            "cloudyRzN" to THUNDER_N,
            "cloudyRzD" to THUNDER_D,
        )


    /**
     * Picks a URL by case-insensitive substring of the name, checked in order: "rain" or "rz"
     * gives RAIN, then "wind" gives WIND_D. A name holding both "rain" and "wind" therefore gets
     * RAIN, and any other name throws.
     */
    fun getUrl(miniStats: MiniStats, setUrl: (String) -> Unit) {
        val name = miniStats.weatherCondition.orEmpty()
        val url = if (name.contains("rain", true) ||
            name.contains("rz", true)
        ) RAIN else if (name.contains("wind", true)) WIND_D
        else throw IllegalArgumentException("No such icon exist")
        setUrl(url)
    }

    /** The iconMap names of codes 1 to 4, in the map's order. */
    private val iconNames = listOf("sunny", "partly_sunny", "cloudy", "sunnyDrz")

    /**
     * Codes 1 to 4 look up their name plus suffix in iconMap ("sunnyD" for 1 and "D"), and codes
     * 5 to 7 look up "wind1" by day or "wind2" by night ("N"). Any other code throws
     * IllegalArgumentException.
     */
    fun getUrl(icon: Int, suffix: String, setUrl: (String) -> Unit) {
        val url = if (icon == 1 || icon == 2 || icon == 3 || icon == 4)
            iconMap["${iconNames[icon - 1]}$suffix"] else if (icon == 7 || icon == 5 || icon == 6)
            iconMap["wind${if (suffix == "N") 2 else 1}"]
        else throw IllegalArgumentException("icon code does not match")
        // The !! turns a key absent from iconMap into a NullPointerException, so setUrl is never
        // called with null.
        setUrl(url!!)
    }

    /**
     * The animation URL for a weather icon code and "D"/"N" suffix, or "" when the code has no
     * animation, so the caller just shows none.
     */
    fun getLink(icon: Int, dayNight: String): String {
        var link = ""
        try {
            getUrl(icon, dayNight) { link = it }
        } catch (e: Exception) {
            Timber.tag("LottieUrls: ").e(e.message.toString())
        }
        return link
    }

    /** The animation URL for the icon of a weather summary. */
    fun getLink(miniStats: MiniStats): String =
        getLink(miniStats.iconId ?: -1, miniStats.dayOrNight.toString())

    /**
     * Downloads the animation JSON at [url] and hands it to [onJson] on OkHttp's thread; nothing
     * is called when the download fails.
     */
    fun getJsonFromApi(url: String, onJson: (String) -> Unit) {
        val request = url.toHttpUrlOrNull()?.let { Request.Builder().url(it).build() } ?: return
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.tag("LottieUrls: ").e(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { if (it.isSuccessful) it.body?.string()?.let(onJson) }
            }
        })
    }

}


@Composable
fun rememberLottieComp(miniStats: MiniStats): String {
    // The value is kept across recompositions, and the callback below writes to it during
    // composition.
    var url by remember { mutableStateOf("") }
    // This call is not wrapped in a try, so a name that matches nothing throws out of composition.
    // The icon overload below catches instead.
    LottieUrls.getUrl(miniStats) { url = it }
    return url
}



@Composable
fun rememberLottieComp(icon: Int, dayNight: String): String {
    var url by remember { mutableStateOf("") }
    // On an unmatched code the error is only logged, and url keeps the value it already held.
    try {
        LottieUrls.getUrl(icon, dayNight) { url = it }
    } catch (e: Exception) {
        Timber.tag("LottieUrls: ").e(e.stackTraceToString())
    }
    return url
}


@Composable
fun LottieIcon(modifier: Modifier, miniStats: MiniStats) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Url(rememberLottieComp(miniStats))
    )
    // With restartOnPlay false, the loop continues from its current frame rather than jumping back
    // to the start when playing resumes.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        restartOnPlay = false,
        iterations = LottieConstants.IterateForever
    )
    LottieAnimation(composition, progress, modifier)
}


@Composable
fun LottieIcon(modifier: Modifier, iconId: Int, dayNight: String) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Url(rememberLottieComp(iconId, dayNight))
    )
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        restartOnPlay = false,
        iterations = LottieConstants.IterateForever
    )
    LottieAnimation(composition, progress, modifier)
}
