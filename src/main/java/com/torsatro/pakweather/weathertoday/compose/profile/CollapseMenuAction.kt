/*
 * Closes the menu by setting the shared expanded flag to false, which StickyHeaderContent sets to
 * true.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.runtime.MutableState

internal class CollapseMenuAction(
  private val expanded: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    expanded.value = false
  }
}
