// Backend stand-in for tests and the README's start command (not the real backend): weather and
// places from weather.json. A request is answered from the nearest station in the file; 24 hourly
// and 7 daily entries are generated from the station's base values, in the app's
// WeatherLocationDTO / NowcastDto / ForcastDTO / NextRainSnow / PlaceResponse shapes.
package backend

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

internal fun num(v: Any?): Double = (v as Number).toDouble()
@Suppress("UNCHECKED_CAST")
internal fun maps(v: Any?): List<Map<String, Any?>> = v as List<Map<String, Any?>>
private fun ints(v: Any?): List<Int> = (v as? List<*>).orEmpty().map { (it as Number).toInt() }
private fun r1(x: Double) = (x * 10).roundToInt() / 10.0
private fun iso(t: ZonedDateTime) = fmt(t, "yyyy-MM-dd'T'HH:mm:ssZ")
private fun day(t: ZonedDateTime) = fmt(t, "EEEE")
private fun cardinal(deg: Double) = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")[((deg + 22.5) / 45).toInt() % 8]

/** Great-circle distance in km. */
internal fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = PI / 180
    val a = sin((lat2 - lat1) * r / 2).let { it * it } + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).let { it * it }
    return 2 * 6371 * asin(sqrt(a))
}

internal class Weather(data: Map<String, Any?>, catalog: Map<String, Any?>) {
    private val cities = maps(data["cities"])
    private val placeList = maps(data["places"])
    private val coverageKm = num(data["coverageKm"])
    private val conditions = maps(catalog["conditions"])
    private val params = maps(catalog["weatherParams"])

    companion object {
        /** The app (VmHome, ErrorInfo.isOutOfPakistan) treats a message with "for these coordinates" as outside coverage. */
        const val OUTSIDE = "Weather data is not available for these coordinates"
    }

    fun nearest(lat: Double, lng: Double) = cities.map { it to km(lat, lng, num(it["lat"]), num(it["long"])) }.minBy { it.second }

    fun condition(code: Int, urdu: Boolean = false): String =
        conditions.find { num(it["pictocode"]).toInt() == code }?.get(if (urdu) "conditionUrduDay" else "conditionEnglishDay")?.toString() ?: "Clear"

    /** Places whose address, city, district, sector or street contains [word], nearest to the point first. */
    fun places(word: String, lat: Double, lng: Double): List<Map<String, Any?>> {
        val w = word.trim().lowercase()
        if (w.isEmpty()) return emptyList()
        return placeList.filter { p -> listOf("address", "city", "district", "sector", "street").any { p[it].toString().lowercase().contains(w) } }
            .sortedBy { km(lat, lng, num(it["lat"]), num(it["lng"])) }
    }

    /** A WeatherLocationDTO for the point, or null when the nearest station is farther than coverageKm. */
    fun at(lat: Double, lng: Double, locality: Map<String, Any?>?): Map<String, Any?>? {
        val (c, dist) = nearest(lat, lng)
        if (dist > coverageKm) return null
        val start = now().truncatedTo(ChronoUnit.HOURS)
        val (min, max, hum) = listOf(num(c["min"]), num(c["max"]), num(c["hum"]))
        val (wind, windDir, uv) = listOf(num(c["wind"]), num(c["windDir"]), num(c["uv"]))
        val code = num(c["pictocode"]).toInt()
        val precType = c["precType"].toString()
        val wetCode = if (precType == "snow") 35 else 33
        fun tempAt(t: ZonedDateTime, lo: Double, hi: Double) = r1(lo + (hi - lo) * (1 - cos(2 * PI * (t.hour - 3) / 24)) / 2)
        fun sky(wet: Boolean, isDay: Boolean = true) = (if (wet) wetCode else code).let {
            mapOf("weatherPictocode" to it, "weatherConditionEnglish" to condition(it), "weatherConditionUrdu" to condition(it, true),
                "precType" to (if (wet) precType else null), "rainSnowChance" to wet, "prec" to (if (wet) 70 else 0),
                "hum" to (if (wet) hum + 25 else hum), "windSpeed" to wind, "windDir" to windDir, "windDirectionCardinal" to cardinal(windDir),
                "uv" to (if (isDay) uv else 0.0))
        }
        val hourly = (0 until 24).map { i ->
            val t = start.plusHours(i.toLong())
            val temp = tempAt(t, min, max)
            val isDay = t.hour in 6..18
            mapOf("time" to iso(t), "dayOfWeek" to day(t), "dayOrNight" to (if (isDay) "D" else "N"), "temp" to temp,
                "feelsLike" to r1(temp + (hum - 50) / 20)) + sky(i in ints(c["rainHours"]), isDay)
        }
        val daily = (0 until 7).map { d ->
            val t = start.plusDays(d.toLong())
            val wet = d in ints(c["rainDays"])
            val lo = min + d % 3 - 1
            val hi = max + d % 3 - 1 - (if (wet) 3 else 0)
            val sunrise = t.withHour(6).withMinute(5)
            val cond = condition(if (wet) wetCode else code)
            mapOf("date" to fmt(t, "yyyy-MM-dd"), "dayOfWeek" to day(t), "dayPart" to "D", "minTemp" to lo, "maxTemp" to hi,
                "temp" to r1((lo + hi) / 2), "expectedRainfall" to (if (wet) 6.5 else 0.0), "sunrise" to iso(sunrise),
                "sunset" to iso(sunrise.withHour(18).withMinute(40)), "visibility" to 10, "moonPhase" to "Waxing Crescent",
                "narrative" to "$cond. High $hi°C, low $lo°C.",
                "intraday" to listOf("morning", "afternoon", "evening", "night").mapIndexed { k, part ->
                    mapOf("daypartName" to part, "minTemp" to lo + k, "maxTemp" to hi - k, "romanEnglish" to cond)
                }) + sky(wet)
        }
        val wet = hourly.firstOrNull { it["rainSnowChance"] == true } ?: daily.firstOrNull { it["rainSnowChance"] == true }
        val next = wet?.let {
            mapOf("status" to true, "weatherConditionEnglish" to it["weatherConditionEnglish"], "precType" to precType,
                "prec" to it["prec"], "date" to (it["time"] ?: "${it["date"]}T00:00:00+0500"), "dayOfWeek" to it["dayOfWeek"])
        } ?: mapOf("status" to false)
        val temp = num(hourly[0]["temp"])
        val nowcast = hourly[0] + daily[0].filterKeys { it in setOf("minTemp", "maxTemp", "sunrise", "sunset", "narrative", "moonPhase", "visibility") } + mapOf(
            "aqi" to num(c["aqi"]), "pressure" to num(c["pressure"]), "dew" to r1(temp - (100 - hum) / 5), "heatIndex" to temp,
            "windChill" to temp, "windGust" to r1(wind * 1.5), "rainfall" to (if (wet === hourly[0]) 1.2 else 0.0),
            "weatherConditionCategory" to hourly[0]["weatherConditionEnglish"], "weatherConditionImage" to "")
        val weatherParams = params.map { p ->
            val v = num(nowcast[p["field"]])
            p.filterKeys { it != "field" && it != "max" } + mapOf("value" to v, "ratio" to minOf(100, (v * 100 / num(p["max"])).toInt()),
                "icon" to mapOf("app" to "", "web" to ""))
        }
        val place = placeList.minBy { km(lat, lng, num(it["lat"]), num(it["lng"])) }
            .takeIf { km(lat, lng, num(it["lat"]), num(it["lng"])) < 25 }
        val loc = locality ?: place ?: mapOf("address" to c["name"], "city" to c["name"])
        return mapOf("__v" to 0, "_id" to c["stationID"], "date" to fmt(now(), "yyyy-MM-dd"), "time" to fmt(now(), "HH:mm"),
            "timeStamp" to iso(now()), "distance" to r1(dist), "lat" to lat, "long" to lng,
            "locality" to mapOf("address" to (loc["address"] ?: loc["city"]), "city" to loc["city"]),
            "nowcast" to nowcast + ("weatherParams" to weatherParams), "hourly" to hourly, "daily" to daily, "nextRainSnow" to listOf(next),
            "poi" to c["stationName"], "reqArea" to c["name"], "source" to "backend-stand-in", "stationID" to c["stationID"],
            "stationName" to c["stationName"], "units" to null, "ex2Source" to null)
    }
}
