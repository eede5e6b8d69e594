/*
 * Draws a titled, read-only text field that behaves as a dropdown: tapping either the heading or
 * the field opens DialogListPicker with the field's dropDownList. Picking an item puts its text
 * into local state, hands the caller a copy of the Field carrying that text as its value, and
 * closes the dialog. Whether the dialog is open and the shown text are held in remembered state,
 * so they persist across recompositions of the same call site.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.alerts.models.ConditionWeather
import com.torsatro.pakweather.weathertoday.compose.alerts.models.Field
import com.torsatro.pakweather.weathertoday.compose.home.components.SectionHeading
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * Renders with every default, so the heading and list come from an empty Field() and the field
 * shows its placeholder.
 */
@Preview
@Composable
private fun PreviewDropdownUI() {
    DropdownUI()
}

/**
 * Field data comes in as a lambda and picks go out through onItemPicked; the Field passed in is
 * never changed here, only copied.
 */
@Composable
fun DropdownUI(
    modifier: Modifier = Modifier,
    data: () -> Field = { Field() },
    onItemPicked: (Field) -> Unit = {},
    dropdownItems: () -> Map<Int, List<ConditionWeather>>? = { null }
) {
    val context = LocalContext.current

    // Read again on each recomposition, so the title and list follow the latest Field from the
    // caller.
    val field = data()

    dropdownItems()?.isEmpty()

    val anchor = remember {
        mutableStateOf<LayoutCoordinates?>(null)
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // Set to true by either click target and back to false on dismiss or after a pick.
    val openDialog = remember {
        mutableStateOf(false)
    }
    // Remembered without a key, so it takes field.value (or an empty string when that is null)
    // only on first composition; after that only a pick from the dialog changes it, even if the
    // caller later supplies a different value.
    val txt = remember {
        mutableStateOf(field.value ?: "")
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The heading opens the dialog as well, so a tap on the label works the same as a tap
            // on the field.
            SectionHeading(
                text = field.title,
                modifier = Modifier.clickable {
                    openDialog.value = true
                }
            )

            // Being disabled, the field takes no typing or focus and onValueChange does nothing;
            // the clickable modifier alone opens the picker, and the disabled colours are set to
            // the surface and onSurface colours so it does not look greyed out.
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        openDialog.value = true
                    }
                    .onGloballyPositioned {
                        anchor.value = it
                    },
                enabled = false,
                value = txt.value,
                onValueChange = { filteredText ->
                },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                singleLine = false,
                maxLines = 1,
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                textStyle = com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3.labelLarge.copy(
                    fontSize = Extensions.getTextDp(16)
                ),
                placeholder = { Text(text = "Hint") },
                trailingIcon = { Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null) },
                colors = TextFieldDefaults.colors(
                    disabledTextColor = MaterialTheme.colorScheme.onSurface,
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                    disabledContainerColor = MaterialTheme.colorScheme.surface,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }
        // The picker is composed only while openDialog is true and is placed in the Box after the
        // Column.
        if (openDialog.value)
            // On a pick the shown text is updated first, then the caller receives field.copy with
            // the same text, then the dialog is closed, so the caller sees the value that is
            // displayed.
            DialogListPicker(
                onDismissRequest = { openDialog.value = false },
                list = field.dropDownList,
                title = field.title,
                onItemPicked = {
                    txt.value = it.getText()
                    onItemPicked.invoke(field.copy(value = it.getText()))
                    openDialog.value = false
                }
            )
    }


}
