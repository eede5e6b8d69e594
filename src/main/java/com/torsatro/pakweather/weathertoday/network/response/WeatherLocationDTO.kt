/*
 * Holds one location's weather response: position and station data, current conditions, daily and
 * hourly forecasts, upcoming rain or snow entries and units. It can be passed between Android
 * components as a Parcelable and converted into the app's WeatherDetails model. The Parcel
 * constructor must read values in exactly the order writeToParcel writes them, with the same
 * presence flags and list sizes, or every later field is misread. toWeatherDetails fills the
 * location and current-condition parts of WeatherDetails, and fills the full WeatherStats only
 * when a daily forecast is present.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherStats

/**
 * Every property is nullable and has a default, so an instance can be built with no arguments. The
 * Parcel constructor passes its values positionally, so reordering these parameters changes how a
 * parcel is decoded.
 */
data class WeatherLocationDTO (
    val __v: Int?=0,
    val _id:String?="",
    val date:String?="",
    val distance:Float?=null,
    val daily:List<ForcastDTO>?=listOf(),
    val hourly:List<HourlyDto>?= listOf(),
    val lat: Double?=null,
    val locality: Locality?=null,
    val long: Double?=0.0,
    val nextRainSnow: List<NextRainSnow>?= listOf(),
    val nowcast:NowcastDto?=null,
    val poi:String?=null,
    val reqArea:String?=null,
    val source: String?=null,
    val stationID:String?=null,
    val stationName:String?=null,
    val time:String?=null,
    val timeStamp:String?=null,
    val units:UnitsDto?=null,
    val ex2Source:String?=null,

    ):Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag, lists also by their size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { ForcastDTO.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { HourlyDto.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else Locality.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { NextRainSnow.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else NowcastDto.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else UnitsDto.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    /**
     * Each non-string nullable value is written as flag 1 followed by the value, or as flag 0
     * alone. For example, a null distance writes only 0, while a distance of 2.5 writes 1 and then
     * 2.5f.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        __v?.let {
            parcel.writeInt(1)
            it.let { parcel.writeInt(it) }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(_id)
        parcel.writeString(date)
        distance?.let {
            parcel.writeInt(1)
            it.let { parcel.writeFloat(it) }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // A list is written as flag 1, its size, and then each element through the element's own
        // writeToParcel. An empty list therefore writes 1 and 0 and reads back as an empty list,
        // not as null.
        daily?.let {
            parcel.writeInt(1)
            parcel.writeInt(daily.size)
            it.forEach {
                it.writeToParcel(parcel,flags)
            }

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        hourly?.let {
            parcel.writeInt(1)
            parcel.writeInt(hourly.size)
            it.forEach {
                it.writeToParcel(parcel,flags)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }


        lat?.let {
            parcel.writeInt(1)
            it.let { parcel.writeDouble(it) }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }


        // Nested objects are written inline with no class name. The reader must therefore call
        // Locality.CREATOR directly rather than readParcelable; NowcastDto and UnitsDto below are
        // handled the same way.
        locality?.let {
            parcel.writeInt(1)
            it.let { it.writeToParcel(parcel,flags) }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        long?.let {
            parcel.writeInt(1)
            it.let { parcel.writeDouble(it) }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        nextRainSnow?.let {
            parcel.writeInt(1)
            parcel.writeInt(nextRainSnow.size)
            it.forEach {
                it.writeToParcel(parcel,flags)
            }

        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        nowcast?.let {
            parcel.writeInt(1)
            it.let { it.writeToParcel(parcel,flags) }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        // String fields need no presence flag, because writeString records a null and readString
        // returns it again.
        parcel.writeString(poi)
        parcel.writeString(reqArea)
        parcel.writeString(source)
        parcel.writeString(stationID)
        parcel.writeString(stationName)
        parcel.writeString(time)
        parcel.writeString(timeStamp)
        units?.let {
            parcel.writeInt(1)
            it.let { it.writeToParcel(parcel,flags) }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }


        // ex2Source comes last here and is also the final readString in the Parcel constructor;
        // any new field must be added at the same position in both places.
        parcel.writeString(ex2Source)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts from a default WeatherDetails and overwrites only its miniLocation and miniStats
     * fields. It replaces weatherStats only when a daily forecast is present.
     */
    fun toWeatherDetails():WeatherDetails{
        val weatherDetails=WeatherDetails()

        /*-----Initializing MiniLocation----*/
        weatherDetails.miniLocation.locality=this.locality
        weatherDetails.miniLocation.lat=this.lat
        weatherDetails.miniLocation.long=this.long
        weatherDetails.miniLocation.reqArea=this.reqArea
        weatherDetails.miniLocation.distance=this.distance
        weatherDetails.miniLocation.stationName=this.stationName

        /*-----Initializing MiniStats----*/

        weatherDetails.miniStats.feelsLike=this.nowcast?.feelsLike
        // When nowcast is null, every miniStats field set here becomes null through the safe
        // calls.
        weatherDetails.miniStats.maxTemp=this.nowcast?.maxTemp
        weatherDetails.miniStats.minTemp=this.nowcast?.minTemp
        weatherDetails.miniStats.temp=this.nowcast?.temp
        weatherDetails.miniStats.weatherCondition=this.nowcast?.weatherConditionEnglish
        weatherDetails.miniStats.weatherConditionIcon=this.nowcast?.weatherConditionImage
        weatherDetails.miniStats.weatherConditionUrdu=this.nowcast?.weatherConditionUrdu
        weatherDetails.miniStats.iconId=this.nowcast?.weatherPictocode
        weatherDetails.miniStats.dayOrNight=this.nowcast?.dayOrNight

        // If daily is null or empty, weatherStats keeps whatever the WeatherDetails constructor
        // gave it, even when nowcast has data. Inside this branch daily is non-empty, so forcast
        // always receives the real list. nextRainSnow and weatherParams fall back to empty lists,
        // while hourly is passed through and may be null.
        if ((this.daily ?: emptyList<ForcastDTO>()).isNotEmpty()) {


        /*-----Initializing Weather Stats----*/
        weatherDetails.weatherStats = WeatherStats(

            dew = this.nowcast?.dew,
            rainfall = this.nowcast?.rainfall,
            forcast = this.daily?: listOf(),
            heatIndex = this.nowcast?.heatIndex,
            hourly = this.hourly,
            hum = this.nowcast?.hum,
            moonPhase = this.nowcast?.moonPhase,
            moonrise = this.nowcast?.moonrise,
            moonset = this.nowcast?.moonset,
            narrative = this.nowcast?.narrative,
            poi = this.poi,
            prec = this.nowcast?.prec,
            precType = this.nowcast?.precType,
            pressure = this.nowcast?.pressure,
            source = this.source,
            stationID = this.stationID,
            sunrise = this.nowcast?.sunrise,
            sunset = this.nowcast?.sunset,
            uv = this.nowcast?.uv,
            visibility = this.nowcast?.visibility,
            windChill = this.nowcast?.windChill,
            windDir = this.nowcast?.windDir,
            windDirectionCardinal = this.nowcast?.windDirectionCardinal,
            windGust = this.nowcast?.windGust,
            windSpeed = this.nowcast?.windSpeed,
            nextRainSnow = this.nextRainSnow?: listOf(),
            date = this.date,
            time = this.time,
            ex2Source = this.ex2Source,
            weatherParams = this.nowcast?.weatherParams?: listOf()
        )
        }
        // The result is always non-null, even when every field of this DTO is null.
        return weatherDetails

    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<WeatherLocationDTO> {
        override fun createFromParcel(parcel: Parcel): WeatherLocationDTO {
            return WeatherLocationDTO(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<WeatherLocationDTO?> {
            return arrayOfNulls(size)
        }
    }
}
