/*
 * Declares a destination spec typed by its argument type T, whose four overrides all defer to the
 * DestinationSpec defaults and add no behaviour of their own.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle

public interface TypedDestination<T> : DestinationSpec<T> {
  /**
   * Argument extraction from the back stack entry is left entirely to the parent spec.
   */
  override fun argsFrom(navBackStackEntry: NavBackStackEntry): T {
    return super.argsFrom(navBackStackEntry)
  }

  /**
   * Arguments, deep links and style are re-exposed unchanged, so implementers inherit the library
   * defaults unless they override them.
   */
  override val arguments: List<NamedNavArgument>
    get() = super.arguments

  override val deepLinks: List<NavDeepLink>
    get() = super.deepLinks

  override val style: DestinationStyle
    get() = super.style
}
