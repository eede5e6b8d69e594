/*
 * Fixed set of professions, each pairing a lowercase text key with an Android string resource id
 * for its displayed label.
 */
package com.torsatro.pakweather.weathertoday.models

import com.torsatro.pakweather.weathertoday.R

/**
 * Values keep declaration order, so values() lists them as written with OTHER last, and reordering
 * entries changes each ordinal.
 */
enum class Professions(val type: String, val stringId: Int) {
    BUSINESS_MAN("business man", R.string.business_man),
    LABOUR("labour", R.string.labour),
    BUILDERS_ARCHITECT("builders & architect", R.string.business_n_arch),
    PAINTER("painters", R.string.painter),
    TEACHER("teacher", R.string.teacher),
    GOV_EMPLOYEE("government job", R.string.government_job),
    PRIVATE_JOB("private job", R.string.private_job),
    TRAVELER("traveler", R.string.traveler),
    STUDENT("student", R.string.student),
    HOUSE_WIFE("house wife", R.string.house_wife),
    SECURITY_GUARD("security guard", R.string.security_guard),
    MOUNTAINEER("mountaineer", R.string.mountaineer),
    WEATHER_ENTHUSIAST("weather enthusiast", R.string.weather_enthusiast),
    OTHER("other", R.string.other)
}
