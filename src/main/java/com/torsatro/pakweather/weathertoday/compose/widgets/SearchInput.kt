/*
 * A search box composable whose text is owned by the caller: each edit is passed up through
 * onTextChange, and the field only shows the text the caller passes back in. Taps on the field or
 * on its search icon call onClick. The Done key hides the soft keyboard. The field's corner shape
 * and icon tint both change with whether text is empty.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.toolbar_icon_color
import com.torsatro.pakweather.weathertoday.utills.Extensions.getTextDp

/**
 * When enabled is false, the text colour is transparent while the container keeps the surface
 * colour, so a disabled field shows an empty surface box. An empty text shows the placeholder and
 * tints the icon outlineVariant; any text switches the tint to toolbar_icon_color.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun SearchInput(
    modifier: Modifier = Modifier, onClick: () -> Unit = {}, onTextChange: (String)->Unit={}, text: String="",
    onBackSpace:()->Unit={},enabled:Boolean
) {
    // The controller can be null, for example when no keyboard is available, so onDone calls hide
    // through a safe call and then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current

     // The caller's modifier is applied to this Column, not to the TextField, so size or padding
     // passed in wraps the field from outside.
     Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
         // Only the top corners are rounded while there is text
         val shape= if(text.isNotEmpty())RoundedCornerShape(12.dp,12.dp,0.dp,0.dp) else RoundedCornerShape(12.dp)
        // The background and the clip use the same shape, so the surface fill matches the rounded
        // outline. With all three indicator colours transparent, that shape is the field's only
        // visible edge. Because value is text, a caller that ignores onTextChange leaves typing
        // with no visible effect.
        TextField(
            value = text, onValueChange = {
                Log.e("ONVALCHANGE",it)
                onTextChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, shape)
                .clip(shape)
                .clickable { onClick.invoke() },
            enabled = enabled,
            placeholder = { Text(text="Search Location", overflow = TextOverflow.Ellipsis, maxLines = 1, style = typographyM3.labelLarge.copy(fontSize = getTextDp(16)),textAlign = TextAlign.Center) },
            trailingIcon = { Icon(
                painterResource(id = R.drawable.ic_baseline_search_24),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .clickable { onClick.invoke() }, tint = if(text.isNotEmpty()) toolbar_icon_color else MaterialTheme.colorScheme.outlineVariant
            )  },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            }), singleLine = true, maxLines = 1, textStyle = typographyM3.labelLarge.copy(fontSize = getTextDp(16)), colors = TextFieldDefaults.colors(
                disabledTextColor = Color.Transparent,
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                disabledContainerColor = MaterialTheme.colorScheme.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )

    }
}

/**
 * The preview renders in both light and dark themes.
 */
@PreviewLightDark
@Composable
fun PreviewSearch(){
    // Only enabled is set, so text keeps its empty default and the preview shows the placeholder
    // with the outlineVariant icon tint.
    SearchInput(enabled = true)
}
