/*
 * Moves keyboard focus down to the next field when the keyboard action fires; the action scope is
 * unused.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class NextFieldAction(
  private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
  override fun invoke(keyboardActionScope: KeyboardActionScope) {
    focusManager.moveFocus(FocusDirection.Down)
  }
}
