/*
 * Resolves an Int string resource id to text, or null without context.
 */
@file:JvmName("VmcLoginKt")

package com.torsatro.pakweather.weathertoday.compose.login

import com.torsatro.pakweather.weathertoday.base.Application

fun Int.getStr(): String? = Application.context?.getString(this)
