/*
 * Shows a name section: a heading, then a white text field filled from userDto.name. The field
 * keeps no text of its own; each edit goes only to onTextChange, so the caller must pass back a
 * UserDto holding the new name for typed text to appear.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import androidx.compose.foundation.layout.Spacer

@Composable
fun NameVR(modifier: Modifier=Modifier,userDto: UserDto,onTextChange: (newValue:String)->Unit={}){
    // The caller's modifier comes first, so its own settings are applied before the full width and
    // 45dp top padding added here.
    Column(modifier = modifier.fillMaxWidth().padding(top = 45.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HeadingWithIcon(text = "\uD83D\uDC4B Name", subText = "What should we call you?", iconId = R.drawable.ic_figma_settings)
        // A null name shows as empty, which lets the placeholder appear. The clip comes after the
        // padding, so the rounded corners fall on the field, not on the padded area above it.
        TextField(value = userDto.name ?: "", onValueChange = { onTextChange(it) }, modifier = Modifier.fillMaxWidth().padding(top = 54.dp).clip(RoundedCornerShape(12.dp)),
            placeholder = { Text(text = "Enter your name") },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done), colors = TextFieldDefaults.colors(focusedContainerColor = Color.White, unfocusedContainerColor = Color.White,

                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent)
            )
        // Leaves 28dp below the field.
        Spacer(modifier=Modifier.height(28.dp))
    }
}

@Preview
@Composable
private fun PreviewNameVR() {
    // Uses the default no-op onTextChange, so typing in an interactive preview leaves the text
    // unchanged.
    NameVR(userDto = UserDto.sample)
}
