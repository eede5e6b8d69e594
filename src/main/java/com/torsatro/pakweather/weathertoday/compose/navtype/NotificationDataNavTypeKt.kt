/*
 * Holds the one shared NotificationDataNavType, which uses NotificationDataTypeSerializer for its
 * route strings.
 */
@file:JvmName("NotificationDataNavTypeKt")

package com.torsatro.pakweather.weathertoday.compose.navtype

import com.torsatro.pakweather.weathertoday.compose.utils.NotificationDataTypeSerializer

val notificationDataNavType = NotificationDataNavType(NotificationDataTypeSerializer())
