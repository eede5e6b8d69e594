/*
 * Builds a four-digit code entry interface in Compose: a numeric keypad, a single code cell and a
 * screen that wraps an entry skeleton. The keypad keeps no state of its own. It reads the current
 * code from codeState and reports each edit through onTextChange, so the caller must store the new
 * string and pass it back before the next key press can see it. Digit keys append only while the
 * code is shorter than four characters, and backspace removes the last character. The verify key
 * calls verify only when isValidInputs accepts the code. OtpCodeVerifyScreen feeds fixed arguments
 * into OtpCodeVerifyScreenSkeleton, which holds the remembered scaffold, scope and form state.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.material.ripple
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsatro.pakweather.weathertoday.compose.ui.theme.WeatherWalaTheme

/**
 * Hands phoneNumber to the skeleton with loading off, no-op verify and resend callbacks, and a
 * validity rule of exactly four characters, so "1234" passes while "123" and "12345" fail.
 */
@Composable
fun OtpCodeVerifyScreen(
    phoneNumber: String,
    goBack: () -> Unit
) {
    // Keyed on Unit, this effect starts once when the screen enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) {

    }

    OtpCodeVerifyScreenSkeleton(
        phoneNumber = phoneNumber,
        loading = false,
        verify = { _, _ -> },
        isValidInputs = { code -> code.length == 4 },
        resendCode = {}
    )
}

/**
 * Renders the skeleton inside the app theme with a sample number, leaving every other parameter at
 * its default.
 */
@Preview
@Composable
fun OtpCodeVerifyScreenSkeletonPreview() {
    WeatherWalaTheme(darkTheme = false) {
        OtpCodeVerifyScreenSkeleton("03000000000")
    }
}

@Preview
@Composable
fun OtpCodeVerifyScreenSkeletonPreviewDark() {
    WeatherWalaTheme(darkTheme = false) {
        OtpCodeVerifyScreenSkeleton("03000000000")
    }
}

/**
 * With the default rule any code of four or more characters counts as valid, which is looser than
 * the exact-length rule OtpCodeVerifyScreen passes in.
 */
@Composable
internal fun OtpCodeVerifyScreenSkeleton(
    phoneNumber: String,
    loading: Boolean = false,
    verify: (String, String) -> Unit = { _, _ -> },
    isValidInputs: (deviceId: String) -> Boolean = { it.length >= 4 },
    counterValue: String = "",
    resendCode: () -> Unit = {}
) {
    // The remember calls keep the same scaffold state and coroutine scope across recompositions,
    // and the scope is cancelled when this composable leaves composition.
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // codeState starts empty and formValid starts false, and both keep their values across
    // recompositions.
    val codeState = remember { mutableStateOf(value = "") }
    val formValid = remember {
        mutableStateOf(false)
    }
}

/**
 * The sample code has three digits, so the verify cell shows its "..." state rather than "Verify".
 */
@Preview(showBackground = true, backgroundColor = 0x999999)
@Composable
fun VirtualNumberKeyboardPreview() {
    WeatherWalaTheme(darkTheme = false) {
        VirtualNumberKeyboard(
            isValidInputs = {
                it.length == 4
            },
            verify = {
            },
            codeState = "142",
            onTextChange = {}
        )
    }
}

/**
 * Lays out four rows of three equal-weight cells. For example, with codeState "142", pressing 5
 * calls onTextChange("1425"). If the caller then passes back "1425", a further digit press does
 * nothing because the length guard fails.
 */
@Composable
fun VirtualNumberKeyboard(
    modifier: Modifier = Modifier,
    codeState: String,
    isValidInputs: (String) -> Boolean,
    onTextChange: (String) -> Unit = { },
    verify: (String) -> Unit
) {
    // The surface colour is painted first and onSurface at 10% alpha is drawn over it, so the
    // keypad reads as a tinted surface in both themes.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.1f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            KeyboardKey(
                modifier = Modifier.weight(weight = 1f),
                "1"
            ) {
                // This guard caps the code at four digits, and every digit key repeats it. If the
                // limit changes, each key and the Crossfade threshold must change together.
                if (codeState.length < 4)
                    onTextChange(codeState + "1")
            }
            KeyboardKey(
                modifier = Modifier.weight(weight = 1f),
                "2"
            ) {
                if (codeState.length < 4)
                    onTextChange(codeState + "2")
            }
            KeyboardKey(
                modifier = Modifier.weight(weight = 1f),
                "3"
            ) {
                if (codeState.length < 4)
                    onTextChange(codeState + "3")
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            KeyboardKey(
                modifier = Modifier.weight(weight = 1f),
                "4"
            ) {
                if (codeState.length < 4)
                    onTextChange(codeState + "4")
            }
            KeyboardKey(
                modifier = Modifier.weight(weight = 1f),
                "5"
            ) {
                if (codeState.length < 4)
                    onTextChange(codeState + "5")
            }
            KeyboardKey(
                modifier = Modifier.weight(weight = 1f),
                "6"
            ) {
                if (codeState.length < 4)
                    onTextChange(codeState + "6")
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            KeyboardKey(
                modifier = Modifier.weight(weight = 1f),
                "7"
            ) {
                if (codeState.length < 4)
                    onTextChange(codeState + "7")
            }
            KeyboardKey(
                modifier = Modifier.weight(weight = 1f),
                "8"
            ) {
                if (codeState.length < 4)
                    onTextChange(codeState + "8")
            }
            KeyboardKey(
                modifier = Modifier.weight(weight = 1f),
                "9"
            ) {
                if (codeState.length < 4)
                    onTextChange(codeState + "9")
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Backspace is a clickable Column instead of a KeyboardKey so that it can show an
            // icon. Its 54.dp height matches KeyboardKey, which keeps the bottom row aligned.
            Column(
                modifier = Modifier
                    .height(54.dp)
                    .weight(weight = 1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = MaterialTheme.colors.primary),
                        onClick = remember(codeState, onTextChange) {
                            {
                                // Pressing backspace on an empty code does nothing, which avoids
                                // substring(0, -1). Otherwise "142" becomes "14".
                                if (codeState.isNotEmpty()) {
                                    onTextChange(codeState.substring(0, codeState.length - 1))
                                }
                            }
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    Icons.Default.Backspace,
                    "Delete",
                    modifier = Modifier.size(32.dp),
                    tint = Color.Gray
                )
            }
            KeyboardKey(modifier = Modifier.weight(weight = 1f), "0") {
                if (codeState.length < 4)
                    onTextChange(codeState + "0")
            }
            // The verify cell uses the same 54.dp height and equal weight as the other keys so
            // that the bottom row lines up.
            Column(
                modifier = Modifier
                    .height(54.dp)
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = MaterialTheme.colors.primary),
                        onClick = remember(isValidInputs, codeState, verify) {
                            {
                                // With the screen's exact-four rule, "1234" leads to
                                // verify("1234"), while "123" is ignored.
                                if (isValidInputs(codeState))
                                    verify(codeState)
                            }
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label depends only on whether the code has at least four characters, not on
                // isValidInputs. It fades from "..." to "Verify" when the fourth digit is entered
                // and back again after a backspace.
                Crossfade(targetState = codeState.length >= 4) { value ->
                    if (value) {
                        Text(
                            text = "Verify",
                            fontSize = 18.sp,
                            color = MaterialTheme.colors.primary,
                            fontWeight = FontWeight.Bold
                        )
                    } else {
                        Text(
                            text = "...",
                            fontSize = 32.sp,
                            color = Color.Gray,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Square corners, zero content padding and a fixed 54.dp height let the keys tile edge to edge.
 * The caller supplies the width through the modifier, for example through a weight.
 */
@Composable
private fun KeyboardKey(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
            .height(54.dp),
        shape = RoundedCornerShape(0.dp),
        contentPadding = PaddingValues(0.dp)
    ) {
        // onSurface at 80% alpha keeps the digits readable on the tinted keypad background in
        // either theme.
        Text(
            text,
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.80f),
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Draws one 40 by 45 dp cell with a faint fill and border. Its text is centred, and an empty cell
 * also gets a thin underline placeholder.
 */
@Composable
fun CodeField(text: String) {
    Box(
        modifier = Modifier
            .padding(start = 4.dp, end = 4.dp)
            .size(width = 40.dp, height = 45.dp)
            .background(
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.05f),
                shape = RoundedCornerShape(6.dp)
            )

            .border(
                border = BorderStroke(
                    1.dp,
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
                ), shape = RoundedCornerShape(6.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text,
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colors.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
        // The underline appears only while the cell is empty, so a typed character replaces the
        // placeholder rather than sitting on top of it.
        if (text.isEmpty()) {
            // The 12.dp side padding shortens the line inside the 40.dp cell, and the 13.dp bottom
            // padding lifts it off the border.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 13.dp, end = 12.dp, start = 12.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.onSurface.copy(alpha = 0.15f))
            )
        }
    }
}

/**
 * Fades its content in when show becomes true and out when it becomes false. Because show defaults
 * to true, a call with no argument shows the content.
 */
@Composable
private fun LoadingIndicator(
    show: Boolean = true
) {
    AnimatedVisibility(
        visible = show,
        enter = fadeIn(),
        exit = fadeOut()
    ) {

    }
}
