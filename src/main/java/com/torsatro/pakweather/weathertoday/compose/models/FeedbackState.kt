/*
 * Declares an empty class with no fields or behaviour.
 */
package com.torsatro.pakweather.weathertoday.compose.models

class FeedbackState
