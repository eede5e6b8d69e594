/*
 * Opens the professions dialog by setting its shared flag to true; nothing here clears it.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.runtime.MutableState

internal class ShowProfessionsDialogAction(
  private val professionsDialog: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    professionsDialog.value = true
  }
}
