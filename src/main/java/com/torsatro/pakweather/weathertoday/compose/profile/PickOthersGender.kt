/*
 * Sends a PickGender event with OTHERS; checked is ignored, so unchecking still picks others.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import com.torsatro.pakweather.weathertoday.models.GenderType

internal class PickOthersGender(
  private val viewModel: VmProfile,
) : (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    viewModel.invokeEvent(ProfileUseCases.PickGender(GenderType.OTHERS))
  }
}
