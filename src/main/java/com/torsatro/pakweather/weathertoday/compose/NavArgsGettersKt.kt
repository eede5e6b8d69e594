/*
 * Maps a navigation-arguments class to the destination that can rebuild it, reading the arguments
 * from either a SavedStateHandle or a NavBackStackEntry. The reified extensions pass T's Class to
 * the matching non-inline function. That function's when picks the destination by exact class
 * equality and calls its argsFrom. Both when lists name the same twelve destinations in the same
 * order, so a new destination must be added to both.
 */
@file:JvmName("NavArgsGettersKt")

package com.torsatro.pakweather.weathertoday.compose

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.torsatro.pakweather.weathertoday.compose.destinations.OtpCodeVerifyScreenDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenDebuggingInfoDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenDeleteAccountDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginNumberDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginOTPDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenMaintenanceDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNavDrawerDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNetworkErrorDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNotificationViewDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenShareDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenSubscriptionDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenWebViewDestination

/**
 * Reified so callers can write navArgs<SomeDestination.NavArgs>() on a SavedStateHandle; for
 * example, ScreenWebViewDestination.NavArgs matches only the last branch and is read by
 * ScreenWebViewDestination.argsFrom.
 */
public inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)
/**
 * Same as the SavedStateHandle form, but reads from a back-stack entry, for code that holds the
 * entry rather than a saved-state handle.
 */
public inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)
/**
 * Class equality is exact, so a subclass or superclass of a listed NavArgs class falls to the else
 * branch and throws IllegalStateException.
 */
public fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T = when (argsClass) {
    // Branch order affects nothing but lookup cost, since each listed class can equal at most one
    // branch.
    ScreenNavDrawerDestination.NavArgs::class.java -> ScreenNavDrawerDestination.argsFrom(argsContainer)
    ScreenNotificationViewDestination.NavArgs::class.java -> ScreenNotificationViewDestination.argsFrom(argsContainer)
    ScreenDeleteAccountDestination.NavArgs::class.java -> ScreenDeleteAccountDestination.argsFrom(argsContainer)
    ScreenDebuggingInfoDestination.NavArgs::class.java -> ScreenDebuggingInfoDestination.argsFrom(argsContainer)
    ScreenNetworkErrorDestination.NavArgs::class.java -> ScreenNetworkErrorDestination.argsFrom(argsContainer)
    ScreenMaintenanceDestination.NavArgs::class.java -> ScreenMaintenanceDestination.argsFrom(argsContainer)
    ScreenShareDestination.NavArgs::class.java -> ScreenShareDestination.argsFrom(argsContainer)
    OtpCodeVerifyScreenDestination.NavArgs::class.java -> OtpCodeVerifyScreenDestination.argsFrom(argsContainer)
    ScreenLoginNumberDestination.NavArgs::class.java -> ScreenLoginNumberDestination.argsFrom(argsContainer)
    ScreenLoginOTPDestination.NavArgs::class.java -> ScreenLoginOTPDestination.argsFrom(argsContainer)
    ScreenSubscriptionDestination.NavArgs::class.java -> ScreenSubscriptionDestination.argsFrom(argsContainer)
    ScreenWebViewDestination.NavArgs::class.java -> ScreenWebViewDestination.argsFrom(argsContainer)
    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
} as T

/**
 * Mirrors the SavedStateHandle overload. The final as T is unchecked under erasure, so it holds
 * only while each argsFrom returns the class its branch matched; a mismatch would surface only
 * where the caller uses the result.
 */
public fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T = when (argsClass) {
    ScreenNavDrawerDestination.NavArgs::class.java -> ScreenNavDrawerDestination.argsFrom(argsContainer)
    ScreenNotificationViewDestination.NavArgs::class.java -> ScreenNotificationViewDestination.argsFrom(argsContainer)
    ScreenDeleteAccountDestination.NavArgs::class.java -> ScreenDeleteAccountDestination.argsFrom(argsContainer)
    ScreenDebuggingInfoDestination.NavArgs::class.java -> ScreenDebuggingInfoDestination.argsFrom(argsContainer)
    ScreenNetworkErrorDestination.NavArgs::class.java -> ScreenNetworkErrorDestination.argsFrom(argsContainer)
    ScreenMaintenanceDestination.NavArgs::class.java -> ScreenMaintenanceDestination.argsFrom(argsContainer)
    ScreenShareDestination.NavArgs::class.java -> ScreenShareDestination.argsFrom(argsContainer)
    OtpCodeVerifyScreenDestination.NavArgs::class.java -> OtpCodeVerifyScreenDestination.argsFrom(argsContainer)
    ScreenLoginNumberDestination.NavArgs::class.java -> ScreenLoginNumberDestination.argsFrom(argsContainer)
    ScreenLoginOTPDestination.NavArgs::class.java -> ScreenLoginOTPDestination.argsFrom(argsContainer)
    ScreenSubscriptionDestination.NavArgs::class.java -> ScreenSubscriptionDestination.argsFrom(argsContainer)
    ScreenWebViewDestination.NavArgs::class.java -> ScreenWebViewDestination.argsFrom(argsContainer)
    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
} as T
