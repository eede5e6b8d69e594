/*
 * Reusable Compose buttons: an icon back button, a filled and an outlined button fixed at 60dp
 * tall that can swap their label for a spinner, a filled button sized by the caller, and a
 * text-only button. Each wraps a compose.material button, forwards the caller's onClick and fills
 * colors from ButtonDefaults with theme colors as defaults. None holds state, so callers drive
 * loading and enabled state through parameters on each recomposition.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorPrimary
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary
import com.torsatro.pakweather.weathertoday.compose.ui.theme.primaryBlue2
import com.torsatro.pakweather.weathertoday.compose.ui.theme.alertRedLight
import com.torsatro.pakweather.weathertoday.compose.ui.theme.typography
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * The caller's modifier goes to the Icon, not the IconButton, so it sizes the drawn icon while the
 * touch target keeps IconButton's default; a size set earlier in the caller's chain takes
 * precedence over the appended 24dp.
 */
@Composable
fun BackButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {

    IconButton(onClick = { onClick() }) {
        Icon(
            painter = painterResource(id = R.drawable.ic_figma_back),
            contentDescription = "Back",
            modifier = modifier.size(24.dp), tint = colorPrimary
        )
    }
}

/**
 * The default disabled color is onSurface at 12% alpha composited over surface, which yields an
 * opaque color, so a disabled button does not show what lies behind it.
 */
@Composable
fun ButtonPrimary(
    modifier: Modifier = Modifier,
    text: String = "title",
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    backgroundColor: Color = primaryBlue2,
    textColor: Color = Color.White,
    radius: Int = 12,
    fontSize: TextUnit = Extensions.getTextDp(16),
    fontWeight: FontWeight = FontWeight.W600,
    style: TextStyle = typographyM3.titleMedium,
    disabledBackgroundColor: Color = MaterialTheme.colors.onSurface
        .copy(alpha = 0.12f)
        .compositeOver(MaterialTheme.colors.surface),
    showProgress: Boolean = false //shows a loader instead of the text
) {
    // Only backgrounds are customized; because the Text below receives an explicit color, the
    // label keeps textColor when disabled instead of taking the dimmed content color.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor
    )
    // Only the resting elevation is zeroed; pressed and other states keep ButtonDefaults' values,
    // so the button can still lift when pressed.
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)

    // The 60dp height is appended after the caller's modifier, so a height the caller already set
    // wins.
    Button(
        modifier = modifier.height(60.dp),
        onClick = { onClick() },
        enabled = enabled,
        elevation = elevation, shape = RoundedCornerShape(radius.dp), colors = buttonColors
    ) {
        // The spinner replaces the label but does not disable the button, so clicks still reach
        // onClick unless the caller also passes enabled = false.
        if(showProgress){
            CircularProgressIndicator(modifier = Modifier.size(24.dp),color= colorTertiary , strokeWidth =  3.dp)
        }else{
            // The explicit fontSize and fontWeight override the matching values inside style.
            Text(text = text, color = textColor, fontSize = fontSize, fontWeight = fontWeight, textAlign = TextAlign.Center, style = style)
        }
    }

}

/**
 * Mirrors ButtonPrimary on an OutlinedButton with a 1dp border; by default the label and border
 * share alertRedLight on a white fill.
 */
@Composable
fun ButtonPrimaryOutline(
    modifier: Modifier = Modifier,
    text: String = "title",
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    textColor: Color = alertRedLight,
    borderColor: Color = alertRedLight,
    bgColor: Color = Color.White,
    radius: Int = 12,
    fontSize: TextUnit = Extensions.getTextDp(16),
    fontWeight: FontWeight = FontWeight.W600,
    style: TextStyle = typographyM3.titleMedium,
    disabledBackgroundColor: Color = MaterialTheme.colors.onSurface
        .copy(alpha = 0.12f)
        .compositeOver(MaterialTheme.colors.surface),
    showProgress: Boolean = false //shows a loader instead of the text
) {
    // buttonColors is used here rather than an outlined palette so that bgColor and the disabled
    // background apply.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = bgColor,
        disabledBackgroundColor = disabledBackgroundColor
    )
    // The border keeps borderColor whether or not the button is enabled.
    val border = BorderStroke(color = borderColor, width = 1.dp)
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)

    OutlinedButton(
        modifier = modifier.height(60.dp),
        onClick = { onClick() },
        enabled = enabled,
        elevation = elevation,
        shape = RoundedCornerShape(radius.dp),
        border = border,
        colors = buttonColors
    ) {
        if(showProgress){
            CircularProgressIndicator(modifier = Modifier.size(24.dp),color= colorTertiary , strokeWidth =  3.dp)
        }else{
            Text(text = text, color = textColor, fontSize = fontSize, fontWeight = fontWeight, textAlign = TextAlign.Center, style = style)
        }
    }

}



/**
 * Unlike ButtonPrimary, this has no fixed height, no elevation override and no progress state, so
 * its size comes from the caller's modifier and Button's own minimums.
 */
@Composable
fun ButtonPrimaryNormal(
    modifier: Modifier = Modifier,
    text: String = "title",
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    backgroundColor: Color = primaryBlue2,
    textColor: Color = Color.White,
    radius: Int = 12,
    fontWeight: FontWeight = FontWeight.SemiBold,
    style: TextStyle = typographyM3.titleMedium
) {
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor
    )

    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(radius.dp),
        colors = buttonColors

    ) {
        // No fontSize is passed, so the text size comes from style.
        Text(text = text, color = textColor, fontWeight = fontWeight, style = style)
    }

}

@Composable
fun ButtonTextOnly(
    modifier: Modifier = Modifier,
    text: String = "title",
    textColor: Color = colorPrimary,
    onClick: () -> Unit = {}
) {
    // onClick is passed straight through rather than wrapped, and the label uses typography.button
    // with the given color.
    TextButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Text(
            text = text,
            color = textColor,
            style = typography.button
        )
    }
}
