/*
 * Reads the profession from the view model's user state on each call, or null without user state.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import com.torsatro.pakweather.weathertoday.models.Profession

internal class ProfessionProvider(
  private val viewModel: VmProfile,
) : () -> Profession? {
  override fun invoke(): Profession? = viewModel.userState?.profession
}
