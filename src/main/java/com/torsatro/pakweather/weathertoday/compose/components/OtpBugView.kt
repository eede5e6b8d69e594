/*
 * Builds a four-digit numeric code entry. A zero-sized text field holds the typed text in `otp`,
 * and a row of bordered cells draws one character of that string per cell. Tapping any cell
 * focuses the hidden field and shows the soft keyboard, so every keystroke goes through the
 * field's `onValueChange` and reaches the cells on recomposition. The cell whose index equals the
 * current text length shows a blinking cursor instead of a character.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.ui.theme.WeatherWalaTheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OtpBugView() {
    // Only state the view keeps: the field edits it and each cell derives its text and cursor flag
    // from it.
    var otp by remember {
        mutableStateOf("")
    }

    // Sets both the input length cap and the number of cells drawn.
    val otpCount = remember { 4 }
    val focusRequester: FocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Invisible field that receives the typed digits; the cells below only display them.
    TextField(
        value = otp,
        onValueChange = {
            if (it.length <= otpCount) {
                // An edit that would go past `otpCount` is dropped whole, so pasting "12345"
                // leaves the text unchanged rather than cut to four. `KeyboardType.Number` only
                // picks the keyboard, and characters are not filtered here.
                otp = it
            }
        },
        modifier = Modifier
            .size(0.dp)
            .focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number
        )
    )

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // With `otp` = "12", cells 0 and 1 show "1" and "2", cell 2 gets the cursor and cell 3 is
        // blank. At length 4 no index matches, so no cursor is shown.
        repeat(
            otpCount
        ) { index ->
            OtpCell(
                modifier = Modifier
                    .size(36.dp)
                    .clickable(
                        onClick = remember(
                            focusRequester,
                            keyboardController
                        ) { {
                            // Focus goes to the hidden field before the keyboard is shown, so
                            // typed input lands in that field. If the controller is null, only
                            // focus is requested.
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        } }
                    )
                    .border(1.dp, Color.DarkGray),
                value = otp
                    .getOrNull(index = index)
                    ?.toString()
                    ?: "",
                isCursorVisible = otp.length == index
            )
            // Added after every cell including the last, so the centred row carries a trailing 8
            // dp gap.
            Spacer(
                modifier = Modifier
                    .size(
                        8.dp
                    )
            )
        }
    }
}

@Composable
fun OtpCell(
    modifier: Modifier,
    value: String,
    isCursorVisible: Boolean = false
) {
    val coroutineScope = rememberCoroutineScope()
    // Toggles between "" and "|" while this cell is the cursor cell.
    val (cursorSymbol, setCursorSymbol) = remember {
        mutableStateOf("")
    }

    // Keyed on the symbol itself, so every toggle restarts the effect and the cursor keeps blinking.
    LaunchedEffect(
        key1 = cursorSymbol,
        key2 = isCursorVisible
    ) {
        // Each run waits 350 ms and then flips the symbol, which changes the key and starts the
        // next run, so each phase lasts 350 ms. When the flag is false nothing runs and the symbol
        // keeps its last value.
        if (isCursorVisible) {
            coroutineScope.launch {
                delay(timeMillis = 350)
                setCursorSymbol(
                    if (cursorSymbol.isEmpty()) "|"
                    else ""
                )
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The cursor cell shows only the cursor symbol. Its index equals the text length, so it
        // has no character to show.
        Text(
            text = if (isCursorVisible) cursorSymbol else value,
            modifier = Modifier
                .align(
                    alignment = Alignment.Center
                ),
            style = MaterialTheme.typography.body1
        )
    }
}

@Preview
@Composable
fun OtpViewPreview() {
    // Wraps the view in the app theme so `MaterialTheme.typography` resolves in the preview.
    WeatherWalaTheme {
        OtpBugView()
    }
}
