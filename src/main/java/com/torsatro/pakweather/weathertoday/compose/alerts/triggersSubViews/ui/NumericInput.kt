/*
 * Draws one editable numeric rule for an alert trigger: a title, a small number box with its unit,
 * and, when the field has an operator, an Above/Below choice. The composable holds no state of its
 * own; each recomposition reads the current Field from data(), and every accepted edit or operator
 * tap is sent out as a copied Field through onFieldChanged. The caller must store that copy and
 * recompose for the change to show, because the text box always displays field.value.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.alerts.models.Field
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.settings.SettingsToggleButton
import com.torsatro.pakweather.weathertoday.compose.ui.theme.alertRedLight
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun NumericInput(
    modifier: Modifier = Modifier,
    onFieldChanged:(field:Field)->Unit = {},
    data: () -> Field = { Field()}
) {
    // data is called on every recomposition, so it should return the latest Field the caller
    // holds.
    val field = data()
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(16.dp)
    ) {
        // Editable Row
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all width the number box leaves free, and maxLines = 1
            // keeps long titles from pushing the box down; a null title shows "Temperature".
            Text(
                text = field.title ?: "Temperature",
                style = typographyM3.titleMedium
                .copy(fontSize = Extensions.getTextDp(16), fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.weight(1f),
                maxLines = 1
            )
            // A null or empty value both count as missing, and a missing value gets the red
            // outline below.
            val valueIsEmpty = field.value.isNullOrEmpty()
            // The outline is added before the shadow and background, and all three use the same
            // 12dp corner shape so their edges line up.
            Row(
                Modifier
                    .then(
                        // Red outline while no value has been entered
                        if (valueIsEmpty) Modifier
                            .border(
                                border = BorderStroke(width = 0.7.dp, color = alertRedLight),
                                shape = RoundedCornerShape(12.dp)
                            )
                        else Modifier
                    )
                    .shadow(
                        elevation = 2.dp,
                        shape = RoundedCornerShape(12.dp),
                    )
                    .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(horizontal = 0.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box is controlled by field.value, so text the filter below rejects never
                // appears: the callback is skipped and the old value is drawn again.
                TextField(
                    value = field.value ?: "",
                    onValueChange = {
                        if (it.length > 5) return@TextField
                        when (it.isEmpty()) {
                            true -> {
                                // Clearing the box is always allowed and sends an empty value,
                                // which turns the red outline back on.
                                onFieldChanged(field.copy(value = it))
                            }

                            else -> {
                                // A lone "-" does not parse as a number, so it is let through here
                                // so a negative value can be typed one character at a time, such
                                // as "-" then "-5".
                                if (it == "-") onFieldChanged(field.copy(value = it))
                                // Any other text is kept only when it parses as a Double: "12.5"
                                // is sent, "12a" is not.
                                if (it.toDoubleOrNull() != null) onFieldChanged(field.copy(value = it))
                            }
                        }
                    },
                    textStyle = typographyM3.titleMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = Extensions.getTextDp(18),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    modifier = Modifier
                        .widthIn(min = 30.dp)
                        .width(100.dp)
                    ,
                    readOnly = false,
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                    singleLine = true,
                )
                // The unit sits right of the number inside the same rounded box.
                Text(
                    text = "${field.unit}", style = typographyM3.titleSmall
                        .copy(fontSize = Extensions.getTextDp(14), fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colorScheme.onBackground,
                )
            }
        }
        // The operator row appears only when fieldOperator is not null; a Field without one is
        // just a value with no direction to pick.
        field.fieldOperator?.let {
            Column(
                Modifier
                    .padding(top = 32.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Picking Above stores ">" and logs an event whose name includes the field
                    // title; the button shows as selected only when the operator is exactly ">".
                    SettingsToggleButton(
                        modifier = Modifier.weight(1f),
                        title = "Above",
                        onClick = {
                            onFieldChanged(field.copy(fieldOperator = ">"))
                            AnalyticsType.log(event = "MyAlert_${field.title}_above_ww")
                        },
                        selected = it == ">"
                    )
                    // Below works the same way with "<"; an operator other than ">" or "<" leaves
                    // both buttons unselected.
                    SettingsToggleButton(
                        modifier = Modifier.weight(1f),
                        title = "Below",
                        onClick = {
                            onFieldChanged(field.copy(fieldOperator = "<"))
                            AnalyticsType.log(event = "MyAlert_${field.title}_below_ww")
                        },
                        selected = it == "<"
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewNumericInput() {
    // The preview passes no onFieldChanged, so it uses the empty default and typing in the preview
    // never changes the shown value of 44.
    NumericInput(data = {
        Field(
            fieldOperator = "<",
            inputType = "input",
            title = "Rain Chance",
            unit = "%",
            value = "44",
            param = "prec"
        )
    })
}
