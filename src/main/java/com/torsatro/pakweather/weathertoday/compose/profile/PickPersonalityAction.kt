/*
 * Binds a personality to the view model as a no-argument callback, so invoking it sends a
 * PickPersonality event.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import com.torsatro.pakweather.weathertoday.models.PersonalityType

internal class PickPersonalityAction(
    private val viewModel: VmProfile,
    private val personality: PersonalityType
) : () -> Unit {
    override fun invoke() = viewModel.invokeEvent(
        ProfileUseCases.PickPersonality(personality)
    )
}
