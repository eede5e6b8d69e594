/*
 * Holds one current-weather snapshot and makes it passable through Android Parcels. It carries
 * numeric readings as nullable floats, text fields as nullable strings, an optional pictocode and
 * an optional list of WeatherParam. writeToParcel emits every field in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * member lists must change together. Nullable numbers go through the private flag-and-value
 * helpers, while strings rely on Parcel's own null handling.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

// Nullable numbers are stored as a presence flag (0/1) followed by the value.
private fun Parcel.readNullableFloat(): Float? = if (readInt() == 0) null else readFloat()

private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

/**
 * Example: null writes just 0, while 21.5f writes 1 then 21.5, so a reader must consume the flag
 * before deciding whether a value follows.
 */
private fun Parcel.writeNullableFloat(value: Float?) {
	if (value == null) {
		writeInt(0)
	} else {
		writeInt(1)
		writeFloat(value)
	}
}

private fun Parcel.writeNullableInt(value: Int?) {
	if (value == null) {
		writeInt(0)
	} else {
		writeInt(1)
		writeInt(value)
	}
}

/**
 * Every property defaults to null, so a partial snapshot can be built with named arguments and any
 * field may be absent.
 */
data class NowcastDto(
	val aqi: Float? = null,
	val dayOfWeek: String? = null,
	val dayOrNight: String? = null,
	val dew: Float? = null,
	val feelsLike: Float? = null,
	val heatIndex: Float? = null,
	val hum: Float? = null,
	val maxTemp: Float? = null,
	val minTemp: Float? = null,
	val moonPhase: String? = null,
	val moonrise: String? = null,
	val moonset: String? = null,
	val narrative: String? = null,
	val prec: Float? = null,
	val precType: String? = null,
	val pressure: Float? = null,
	val rainfall: Float? = null,
	val sunrise: String? = null,
	val sunset: String? = null,
	val temp: Float? = null,
	val uv: Float? = null,
	val visibility: Float? = null,
	val weatherConditionCategory: String? = null,
	val weatherConditionEnglish: String? = null,
	val weatherConditionImage: String? = null,
	val weatherConditionUrdu: String? = null,
	val weatherPictocode: Int? = null,
	val windChill: Float? = null,
	val windDir: Float? = null,
	val windDirectionCardinal: String? = null,
	val windGust: Float? = null,
	val windSpeed: Float? = null,
	val weatherParams: List<WeatherParam>? = null
) : Parcelable {
	/**
	 * Each read below mirrors the write at the same position in writeToParcel. Swapping two
	 * entries of the same kind would silently mix their values, and a kind mismatch misaligns
	 * every later field.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readNullableFloat(),
		parcel.readString(),
		parcel.readString(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readNullableFloat(),
		parcel.readString(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		parcel.readString(),
		parcel.readString(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readNullableInt(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		parcel.readString(),
		parcel.readNullableFloat(),
		parcel.readNullableFloat(),
		if (parcel.readInt() == 0) {
			null
		} else {
			// A flag of 1 with a count of 0 yields an empty list, which stays distinct from null.
			val size = parcel.readInt()
			val list = ArrayList<WeatherParam>(size)
			var i = 0
			while (i != size) {
				// Each item is rebuilt by WeatherParam's own creator, so this depends on
				// WeatherParam.writeToParcel writing exactly the layout that creator reads.
				list.add(parcelableCreator<WeatherParam>().createFromParcel(parcel))
				i++
			}
			list
		}
	) {
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeNullableFloat(aqi)
		parcel.writeString(dayOfWeek)
		parcel.writeString(dayOrNight)
		parcel.writeNullableFloat(dew)
		parcel.writeNullableFloat(feelsLike)
		parcel.writeNullableFloat(heatIndex)
		parcel.writeNullableFloat(hum)
		parcel.writeNullableFloat(maxTemp)
		parcel.writeNullableFloat(minTemp)
		parcel.writeString(moonPhase)
		parcel.writeString(moonrise)
		parcel.writeString(moonset)
		parcel.writeString(narrative)
		parcel.writeNullableFloat(prec)
		parcel.writeString(precType)
		parcel.writeNullableFloat(pressure)
		parcel.writeNullableFloat(rainfall)
		parcel.writeString(sunrise)
		parcel.writeString(sunset)
		parcel.writeNullableFloat(temp)
		parcel.writeNullableFloat(uv)
		parcel.writeNullableFloat(visibility)
		parcel.writeString(weatherConditionCategory)
		parcel.writeString(weatherConditionEnglish)
		parcel.writeString(weatherConditionImage)
		parcel.writeString(weatherConditionUrdu)
		parcel.writeNullableInt(weatherPictocode)
		parcel.writeNullableFloat(windChill)
		parcel.writeNullableFloat(windDir)
		parcel.writeString(windDirectionCardinal)
		parcel.writeNullableFloat(windGust)
		parcel.writeNullableFloat(windSpeed)
		val params = weatherParams
		// A null list writes only 0; otherwise the count goes before the items so the reader knows
		// how many to rebuild.
		if (params == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(params.size)
			for (param in params) {
				param.writeToParcel(parcel, flags)
			}
		}
	}

	/**
	 * Android locates this companion as the class's static CREATOR field when unparcelling single
	 * NowcastDto values or arrays of them.
	 */
	companion object CREATOR : Parcelable.Creator<NowcastDto> {
		override fun createFromParcel(parcel: Parcel): NowcastDto {
			return NowcastDto(parcel)
		}

		/**
		 * The slots start as null and are filled in by the caller.
		 */
		override fun newArray(size: Int): Array<NowcastDto?> {
			return arrayOfNulls(size)
		}
	}
}
