/*
 * Sends the SaveProfile event to the profile view model on every invocation.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

internal class SaveProfileAction(
  private val viewModel: VmProfile,
) : () -> Unit {
  override fun invoke() {
    viewModel.invokeEvent(ProfileUseCases.SaveProfile)
  }
}
