/*
 * Draws a PIN entry row by splitting the current PIN string into single characters and passing
 * each one to its own DigitView cell, along with the shared colour, text size, style type and
 * error flag. The row holds four cells at indexes 0 to 3. They are separated by 5dp spacers and
 * centred on both axes.
 */
package com.torsatro.pakweather.weathertoday.compose.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun PinView2(modifier: Modifier = Modifier,
             pinValue : () -> String = {"1234"},
             onPinTextChange : (String) -> Unit,
             digitColor : Color = Color.Black,
             digitSize : TextUnit = Extensions.getTextDp(24),
             containerSize : Dp = 50.dp,
             digitCount : Int = 4,
             type: Int = PIN_VIEW_TYPE_BORDER,
             isError: Boolean = false
) {

    // The PIN arrives as a lambda and is read once here, so every cell below takes its character
    // from the same snapshot of the value.
    val pinText = pinValue.invoke()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // getOrNull returns null past the end of the string, so a short PIN leaves the trailing
        // cells blank. For "12" the cells get "1", "2", "" and "". Any characters after index 3
        // are never shown.
        DigitView(
            index = 0,
            pinText = pinText.getOrNull(0)?.toString() ?: "",
            digitColor = digitColor,
            digitSize = digitSize,
            containerSize = containerSize,
            type = type,
            isError = isError
        )
        Spacer(modifier= Modifier.width(5.dp))
        DigitView(
            index = 1,
            pinText = pinText.getOrNull(1)?.toString() ?: "",
            digitColor = digitColor,
            digitSize = digitSize,
            containerSize = containerSize,
            type = type,
            isError = isError
        )
        Spacer(modifier= Modifier.width(5.dp))
        DigitView(
            index = 2,
            pinText = pinText.getOrNull(2)?.toString() ?: "",
            digitColor = digitColor,
            digitSize = digitSize,
            containerSize = containerSize,
            type = type,
            isError = isError
        )
        Spacer(modifier= Modifier.width(5.dp))
        DigitView(
            index = 3,
            pinText = pinText.getOrNull(3)?.toString() ?: "",
            digitColor = digitColor,
            digitSize = digitSize,
            containerSize = containerSize,
            type = type,
            isError = isError
        )
        Spacer(modifier= Modifier.width(5.dp))
    }
}

@Preview(showBackground = false, showSystemUi = false)
@Composable
private fun PreviewPinView2(){
    // The preview fills all four cells with "1994" and passes a change handler that does nothing.
    // Every other parameter keeps its default.
    PinView2(
        pinValue = { "1994" },
        onPinTextChange = {}
    )
}
