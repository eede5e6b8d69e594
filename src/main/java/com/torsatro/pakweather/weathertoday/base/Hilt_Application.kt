package com.torsatro.pakweather.weathertoday.base

/**
 * Stands in for the class Hilt's annotation processor generates for `@HiltAndroidApp`. The
 * processor can't run in this Maven build (kapt doesn't see the AARs' classes, which are unpacked
 * into target/classes), and nothing in the app injects anything, so the plain base Application is
 * all that [Application] needs from it.
 */
abstract class Hilt_Application : android.app.Application()
