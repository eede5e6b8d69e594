/*
 * Renders the profile toolbar as a lazy list item and wires it to shared state. Back goes through
 * the result navigator if there is one, the secondary icon sets the expanded flag that
 * CollapseMenuAction clears, and each reported offset is stored.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.widgets.ToolbarWithIcon

internal class StickyHeaderContent(
  private val viewModel: VmProfile,
  private val expanded: MutableState<Boolean>,
  private val offset: MutableState<Offset>,
  private val resultNavigator: ResultBackNavigator<Boolean>?,
) {

  @Composable
  fun LazyItemScope.invoke() {
    ToolbarWithIcon(
      onIconClick = { resultNavigator?.navigateBack() },
      onSecondaryIconClick = { expanded.value = true },
      title = stringResource(R.string.profile),
      secondaryIcon = if (viewModel.userState?.isPremium == true) Icons.Default.MoreHoriz else null,
      onOffset = { offset.value = it },
    )
  }
}
