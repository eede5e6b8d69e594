/*
 * Shows a permission request dialog as a white rounded card, with a cancel icon pinned to the top
 * corner over a centred column holding an image, a title, an explanation, a row of permission
 * icons and an action button. The type parameter picks both the explanation text and the icon row,
 * so the two stay in step: VIDEO_REPORTING mentions camera, microphone and storage and shows three
 * icons, while any other type shows two. Both callbacks are only invoked here, so the caller
 * decides what dismissing or allowing actually does.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.SpacerVertical
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.utils.ResponsiveText
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * All parameters have defaults, so a call with no arguments is valid, as the preview shows; a null
 * buttonText falls back to the "Allow All" label on the button.
 */
@Composable
fun DialogVideoRepPermission(
    onDismiss: () -> Unit = {},
    onAllowClick: () -> Unit = {},
    type: PermissionDialogType = PermissionDialogType.VIDEO_REPORTING,
    isDismissable: Boolean = true,
    buttonText: String? = null
) {
    // Both system dismiss gestures, back press and tapping outside, follow isDismissable, so
    // passing false turns both off together.
    BaseDialog(onDismissRequest = {}, properties = DialogProperties(
        dismissOnBackPress = isDismissable,
        dismissOnClickOutside = isDismissable
    )) {
        // The Box stacks the close button on top of the centred column, and its white background
        // with 12dp rounded corners forms the visible card.
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))) {

            // The IconButton's own onClick is empty; onDismiss runs from the clickable modifier on
            // the Icon inside it.
            IconButton(onClick = { }, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(
                    Icons.Outlined.Cancel,
                    modifier = Modifier.clickable { onDismiss() },
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }

            // The column fills the card's width and centres its children horizontally; the
            // vertical spacers between them set the fixed gaps.
            Column(
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                SpacerVertical(20.dp)

                Image(painter = painterResource(R.drawable.ic_figma_settings), contentDescription = null , modifier = Modifier.size(100.dp))

                SpacerVertical(16.dp)

                // The 16dp horizontal padding matches the body text and the button, so all three
                // share one side inset.
                ResponsiveText(text = "Permissions Required!", modifier = Modifier.padding(horizontal = 16.dp),color = darkText,
                    style = typographyM3.titleMedium.copy(
                        fontSize = with(Extensions) { 16.getTextDp() },
                        fontWeight = FontWeight.SemiBold
                    ),
                    textAlign = TextAlign.Center)

                SpacerVertical(16.dp)

                // This type check must stay in step with the one in the icon row below, so the
                // text and the icons list the same permissions.
                Text(text = if(type == PermissionDialogType.VIDEO_REPORTING) "In order to record and save your weather reports, we need access to your device\u2019s camera, microphone and storage." else "In order to use this feature, please allow Camera and Microphone permissions." ,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = darkText2,
                    textAlign = TextAlign.Center,
                    style = typographyM3.bodyMedium.copy(
                        fontWeight = FontWeight.Medium,
                    ))

                SpacerVertical(16.dp)

                // One value sets both the icon size and the gap between icons. For example, three
                // icons take 3 × 24 + 2 × 24 = 120dp, plus 32dp of row padding.
                val iconModifier = 24.dp

                Row(modifier = Modifier.padding(16.dp) , horizontalArrangement = Arrangement.spacedBy(iconModifier),
                    verticalAlignment = Alignment.Top) {

                    Icon(painter = painterResource(R.drawable.ic_figma_camera), contentDescription = null, modifier = Modifier.size(iconModifier))

                    Icon(painter = painterResource(R.drawable.ic_figma_mic), contentDescription = null, modifier = Modifier.size(iconModifier))

                    // The photos icon appears only for VIDEO_REPORTING, which matches the storage
                    // wording in that type's text.
                    if(type == PermissionDialogType.VIDEO_REPORTING) {
                        Icon(painter = painterResource(R.drawable.ic_figma_photos), contentDescription = null, modifier = Modifier.size(iconModifier))
                    }

                }


                SpacerVertical(16.dp)

                // The button is inset 16dp at the sides and bottom; a tap only forwards to
                // onAllowClick.
                ButtonPrimary(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                    text = buttonText ?: "Allow All",
                    onClick = {
                        onAllowClick()
                    })


            }


        }
    }

}


@Preview(showBackground = true)
@Composable
private fun PreviewDialogVideoRepPermission(

) {
    // Renders the default VIDEO_REPORTING layout with no-op callbacks.
    DialogVideoRepPermission()
}
