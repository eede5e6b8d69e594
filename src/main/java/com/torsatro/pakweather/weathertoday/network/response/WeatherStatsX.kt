/*
 * Carries one weather station's current readings together with its forecast, hourly and next rain
 * or snow lists, and turns a few of them into display values such as the gust-or-speed figure and
 * the rain heading and value. The class is also converted by hand to and from an Android Parcel so
 * it can be passed between components. writeToParcel and createFromParcel walk the fields in the
 * same fixed order. A nullable number is stored as an int presence flag (0 or 1) followed by the
 * value only when the flag is 1. A list is stored as a flag, then its size, then each element
 * written by its own writeToParcel.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.models.WeatherStats

/**
 * Most numeric fields default to 0f, but maxTemp, minTemp, prec, windGust and
 * weatherConditionSecondary default to null. That lets "not reported" be told apart from zero for
 * those fields. nextRainSnow is a non-null val, so every instance has a list, at worst an empty
 * one.
 */
data class WeatherStatsX(
    var __v: Int? = 0,
    var _id: String? = "",
    var aqi: Float? = 0f,
    var dew: Float? = 0f,
    var feelsLike: Float? = 0f,
    var forcast: List<ForcastDTO>? = arrayListOf(),
    var heatIndex: Float? = 0f,
    var hostID: String? = "",
    var hourly: List<HourlyDto>? = arrayListOf(),
    var hum: Float? = 0f,
    var lastSyncDate: String? = "",
    var lastSyncTime: String? = "",
    var lat: Float? = 0f,
    var long: Float? = 0f,
    var maxTemp: Float? = null,
    var minTemp: Float? = null,
    var moonPhase: String? = "",
    var moonrise: String? = "",
    var moonset: String? = "",
    var narrative: String? = "",
    var ownedBy: String? = "",
    var poi: String? = "",
    var prec: Float? = null,
    var precType: String? = "",
    var pressure: Float? = 0f,
    var rainfall: Float? = 0f,
    var regDate: String? = "",
    var source: String? = "",
    var stationID: String? = "",
    var stationID_DB: String? = "",
    var stationName: String? = "",
    var sunrise: String? = "",
    var sunset: String? = "",
    var temp: Float? = 0f,
    var uv: Float? = 0f,
    var vis: Float? = 0f,
    var weatherCondition: String? = "",
    var weatherConditionUrdu: String? = "",
    var weatherConditionIcon: String? = "",
    var weatherConditionSecondary: Int? = null,
    var windChill: Float? = 0f,
    var windDir: Float? = 0f,
    var windGust: Float? = null,
    var windSpeed: Float? = 0f,
    var windDirectionCardinal: String? = null,
    val nextRainSnow: List<NextRainSnow> = arrayListOf(),
    var dayOrNight: String? = null,
) : Parcelable {
    // Gust when reported and non-zero, otherwise the sustained wind speed.
    val windGustOrSpeed: Float?
        get() {
            // The null check comes second, but the result is the same either way. For example,
            // windGust = 0f with windSpeed = 12f yields 12f, and windGust = 18f yields 18f. When
            // it falls back, the result is windSpeed as stored, which can itself be null.
            return if (windGust != 0f && windGust != null) windGust
            else windSpeed
        }


    // Measured rainfall wins over probability. With rainfall = 2.5f the result is "2.5 mm". With
    // rainfall at 0f or null, the result is prec as a percentage. A Float interpolates with its
    // decimal, so prec = 40f gives "40.0 %".
    fun rainChancesLabel(isUrdu: Boolean = false): String {
        return if (rainfall != 0f && rainfall != null){
            "$rainfall mm"
        }
        else {
            // Urdu puts the percent sign before the number: prec = 40f gives "% 40.0".
            if (isUrdu){
                "% $prec"
            }else{
                "$prec %"
            }
        }
    }


    // Uses exactly the same rainfall test as rainChancesLabel, so the heading (rainfall versus
    // rain chances) always matches the kind of value shown beside it.
    fun rainLabel(context: Context): String {
        return if (rainfall != 0f && rainfall != null){
            context.getString(R.string.rainfall)
        }
        else {
            context.getString(R.string.rain_chances)

        }

    }
    // Copies only location, temperature and weather-condition fields into the smaller model. Wind,
    // humidity, station details and all three lists are left out of the result.
    fun toWeatherStats(): WeatherStats {
        return WeatherStats(
            feelsLike = feelsLike, lat = lat, long = long,
            maxTemp = maxTemp, minTemp = minTemp, temp = temp,
            weatherCondition = weatherCondition,
            weatherConditionUrdu = weatherConditionUrdu,
            weatherConditionIcon = weatherConditionIcon,
            weatherConditionSecondary = weatherConditionSecondary
        )
    }

    // No file descriptors are written into the parcel, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the wire format. Any field added, removed or reordered must change
    // createFromParcel in the same way, or every later read will land on the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The presence flag lets a null Int survive the trip, since writeInt alone cannot carry
        // null.
        if (__v == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(__v!!)
        }
        // Strings need no flag, because Parcel.writeString accepts null and readString returns it.
        parcel.writeString(_id)
        if (aqi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(aqi!!)
        }
        if (dew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(dew!!)
        }
        if (feelsLike == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(feelsLike!!)
        }
        // A null list writes only the 0 flag. An empty list writes 1 and then a size of 0, so null
        // and empty come back distinct.
        if (forcast == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(forcast!!.size)
            forcast!!.forEach {
                // Each forecast entry writes its own fields inline, straight after the size.
                // createFromParcel reads them back in that position through ForcastDTO.CREATOR.
                it.writeToParcel(parcel, flags)
            }

        }
        if (heatIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(heatIndex!!)
        }
        parcel.writeString(hostID)
        // Same flag, size and elements layout as forcast, read back through HourlyDto.CREATOR.
        if (hourly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hourly!!.size)
            hourly!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (hum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(hum!!)
        }
        parcel.writeString(lastSyncDate)
        parcel.writeString(lastSyncTime)
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(lat!!)
        }
        if (long == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(long!!)
        }
        if (maxTemp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(maxTemp!!)
        }
        if (minTemp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(minTemp!!)
        }
        parcel.writeString(moonPhase)
        parcel.writeString(moonrise)
        parcel.writeString(moonset)
        parcel.writeString(narrative)
        parcel.writeString(ownedBy)
        parcel.writeString(poi)
        // prec defaults to null, so this flag is often 0 for freshly built objects.
        // rainChancesLabel reads prec after the round trip.
        if (prec == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(prec!!)
        }
        parcel.writeString(precType)
        if (pressure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(pressure!!)
        }
        if (rainfall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rainfall!!)
        }
        parcel.writeString(regDate)
        parcel.writeString(source)
        parcel.writeString(stationID)
        parcel.writeString(stationID_DB)
        parcel.writeString(stationName)
        parcel.writeString(sunrise)
        parcel.writeString(sunset)
        if (temp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(temp!!)
        }
        if (uv == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(uv!!)
        }
        if (vis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vis!!)
        }
        parcel.writeString(weatherCondition)
        parcel.writeString(weatherConditionUrdu)
        parcel.writeString(weatherConditionIcon)
        if (weatherConditionSecondary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weatherConditionSecondary!!)
        }
        if (windChill == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(windChill!!)
        }
        if (windDir == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(windDir!!)

        }
        // windGust keeps its null through the flag. windGustOrSpeed then falls back to windSpeed
        // on the receiving side exactly as it did before parceling.
        if (windGust == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(windGust!!)

        }
        if (windSpeed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(windSpeed!!)
        }
        parcel.writeString(windDirectionCardinal)
        // nextRainSnow is non-null, so it gets no presence flag: only its size and then its
        // elements. The reader must not expect a flag here.
        parcel.writeInt(nextRainSnow.size)
        nextRainSnow.forEach {
            it.writeToParcel(parcel, flags)
        }
        // dayOrNight is the last value written and must stay the last value read.
        parcel.writeString(dayOrNight)
    }

    // Android finds this object through the CREATOR name to rebuild instances and arrays from a
    // Parcel.
    companion object CREATOR : Parcelable.Creator<WeatherStatsX> {
        override fun createFromParcel(parcel: Parcel): WeatherStatsX {
            // Every read mirrors one write in writeToParcel. Each flag is read first, and the
            // value is read only when the flag is non-zero. Otherwise the following field's bytes
            // would be consumed.
            val hasV = parcel.readInt()
            val __v = if (hasV == 0) null else parcel.readInt()
            val _id = parcel.readString()
            val aqi = if (parcel.readInt() == 0) null else parcel.readFloat()
            val dew = if (parcel.readInt() == 0) null else parcel.readFloat()
            val feelsLike = if (parcel.readInt() == 0) null else parcel.readFloat()
            // A 0 flag yields a null list. Otherwise exactly size entries are rebuilt in their
            // written order, leaving the parcel positioned at heatIndex.
            val forcast = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = mutableListOf<ForcastDTO>()
                for (i in 0 until size) {
                    list.add(ForcastDTO.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val heatIndex = if (parcel.readInt() == 0) null else parcel.readFloat()
            val hostID = parcel.readString()
            val hourly = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = mutableListOf<HourlyDto>()
                for (i in 0 until size) {
                    list.add(HourlyDto.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val hum = if (parcel.readInt() == 0) null else parcel.readFloat()
            val lastSyncDate = parcel.readString()
            val lastSyncTime = parcel.readString()
            val lat = if (parcel.readInt() == 0) null else parcel.readFloat()
            val long = if (parcel.readInt() == 0) null else parcel.readFloat()
            val maxTemp = if (parcel.readInt() == 0) null else parcel.readFloat()
            val minTemp = if (parcel.readInt() == 0) null else parcel.readFloat()
            val moonPhase = parcel.readString()
            val moonrise = parcel.readString()
            val moonset = parcel.readString()
            val narrative = parcel.readString()
            val ownedBy = parcel.readString()
            val poi = parcel.readString()
            // prec and rainfall come back with their nulls intact, so rainChancesLabel and
            // rainLabel pick the same branch as before parceling.
            val prec = if (parcel.readInt() == 0) null else parcel.readFloat()
            val precType = parcel.readString()
            val pressure = if (parcel.readInt() == 0) null else parcel.readFloat()
            val rainfall = if (parcel.readInt() == 0) null else parcel.readFloat()
            val regDate = parcel.readString()
            val source = parcel.readString()
            val stationID = parcel.readString()
            val stationID_DB = parcel.readString()
            val stationName = parcel.readString()
            val sunrise = parcel.readString()
            val sunset = parcel.readString()
            val temp = if (parcel.readInt() == 0) null else parcel.readFloat()
            val uv = if (parcel.readInt() == 0) null else parcel.readFloat()
            val vis = if (parcel.readInt() == 0) null else parcel.readFloat()
            val weatherCondition = parcel.readString()
            val weatherConditionUrdu = parcel.readString()
            val weatherConditionIcon = parcel.readString()
            val weatherConditionSecondary = if (parcel.readInt() == 0) null else parcel.readInt()
            val windChill = if (parcel.readInt() == 0) null else parcel.readFloat()
            val windDir = if (parcel.readInt() == 0) null else parcel.readFloat()
            val windGust = if (parcel.readInt() == 0) null else parcel.readFloat()
            val windSpeed = if (parcel.readInt() == 0) null else parcel.readFloat()
            val windDirectionCardinal = parcel.readString()
            // No flag is read before this size, matching the flagless write of nextRainSnow.
            val size = parcel.readInt()
            val nextRainSnow = mutableListOf<NextRainSnow>()
            for (i in 0 until size) {
                nextRainSnow.add(NextRainSnow.CREATOR.createFromParcel(parcel))
            }
            val dayOrNight = parcel.readString()
            // Arguments are passed by position, so their order must follow the constructor's
            // declaration order, not just the read order. Swapping two fields of the same type
            // would compile but silently exchange their values.
            return WeatherStatsX(
                __v,
                _id,
                aqi,
                dew,
                feelsLike,
                forcast,
                heatIndex,
                hostID,
                hourly,
                hum,
                lastSyncDate,
                lastSyncTime,
                lat,
                long,
                maxTemp,
                minTemp,
                moonPhase,
                moonrise,
                moonset,
                narrative,
                ownedBy,
                poi,
                prec,
                precType,
                pressure,
                rainfall,
                regDate,
                source,
                stationID,
                stationID_DB,
                stationName,
                sunrise,
                sunset,
                temp,
                uv,
                vis,
                weatherCondition,
                weatherConditionUrdu,
                weatherConditionIcon,
                weatherConditionSecondary,
                windChill,
                windDir,
                windGust,
                windSpeed,
                windDirectionCardinal,
                nextRainSnow,
                dayOrNight

            )
        }

        /**
         * Required by Parcelable.Creator. It only allocates an array of nulls of the requested
         * length for the framework to fill.
         */
        override fun newArray(size: Int): Array<WeatherStatsX?> {
            return arrayOfNulls(size)
        }
    }
}
