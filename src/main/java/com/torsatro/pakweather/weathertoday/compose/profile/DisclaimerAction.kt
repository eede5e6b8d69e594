/*
 * Opens the disclaimer dialog by setting its shared flag, except for one hard-coded phone number.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.runtime.MutableState

internal class DisclaimerAction(
  private val viewModel: VmProfile,
  private val disclaimerDialog: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    // A null userState gives a null phone, which differs from the literal, so the dialog still
    // opens.
    if (viewModel.userState?.phone != "03000000000") {
      disclaimerDialog.value = true
    }
  }
}
