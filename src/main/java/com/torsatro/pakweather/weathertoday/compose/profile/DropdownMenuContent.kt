/*
 * Supplies the profile menu's only item, which opens the delete-account screen for the user's
 * phone. It extends ColumnScope, so it is called from inside a menu's column, and navigation runs
 * on the given coroutine scope.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenDeleteAccountDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DropdownMenuContent(
  private val scope: CoroutineScope,
  private val navigator: DestinationsNavigator?,
  private val viewModel: VmProfile,
) {

  @Composable
  fun ColumnScope.invoke() {
    DropdownMenuItem(
      onClick = {
        scope.launch {
          // A null phone becomes the text "null" through toString; a null navigator makes the
          // click do nothing.
          navigator?.navigate(ScreenDeleteAccountDestination(viewModel.userState?.phone.toString()))
        }
      },
    ) {
      DeleteAccountRowContent()
    }
  }
}
