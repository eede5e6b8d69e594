package com.torsatro.pakweather.weathertoday.compose.dashboard.locations

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp

// Measures the text field first, then places the dropdown right below it,
// handing the text field's size to the dropdown content.
@Composable
fun ExposedDropdownMenuStack(
	textField: @Composable () -> Unit,
	dropdownMenu: @Composable (textFieldWidth: Dp, textFieldHeight: Dp) -> Unit
) {
	// The reported size is only the text field's, so the dropdown draws outside the layout bounds
	// and does not push siblings down.
	SubcomposeLayout { constraints ->
		val textFieldPlaceable = subcompose(
			ExposedDropdownMenuSlot.TextField,
			textField
		).first().measure(constraints)
		
		// Subcomposed after measuring so the dropdown can match the field's exact width and
		// height.
		val dropDownPlaceable =
			subcompose(ExposedDropdownMenuSlot.Dropdown) {
				dropdownMenu(
					textFieldPlaceable.width.toDp(),
					textFieldPlaceable.height.toDp()
				)
			}.first().measure(constraints)
		
		layout(textFieldPlaceable.width, textFieldPlaceable.height) {
			textFieldPlaceable.placeRelative(0, 0)
			// Y offset equals the field height, so the dropdown starts flush under it.
			dropDownPlaceable.placeRelative(0, textFieldPlaceable.height)
		}
	}
}

private enum class ExposedDropdownMenuSlot { TextField, Dropdown }
