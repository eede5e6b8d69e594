/*
 * Sends each new name text to the view model as a ChangeName event.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

internal class ChangeNameAction(
  private val viewModel: VmProfile,
) : (String) -> Unit {
  override fun invoke(value: String) {
    viewModel.invokeEvent(ProfileUseCases.ChangeName(value))
  }
}
