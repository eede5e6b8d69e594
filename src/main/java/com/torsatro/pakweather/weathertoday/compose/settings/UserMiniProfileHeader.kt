/*
 * Renders a one-row user header whose content depends on whether the given user is a guest. Guests
 * see a fixed avatar and a Sign Up button wired to onSignUp. Other users see the avatar, their
 * name and phone, and an edit button wired to onEditProfile; tapping their avatar opens the
 * profile screen through the navigator. The preview renders it with every default argument.
 */
package com.torsatro.pakweather.weathertoday.compose.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenProfileDestination
import com.torsatro.pakweather.weathertoday.compose.widgets.PrimaryOutlinedButton
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.network.response.User

/**
 * Every parameter has a default: the callbacks do nothing and the user falls back to
 * Constants.tempUser, so it can be called with no arguments.
 */
@Composable
fun UserMiniProfileHeader(
    modifier: Modifier = Modifier,
    navigator: DestinationsNavigator? = null,
    user: User = Constants.tempUser,
    onSignUp: () -> Unit = {},
    onEditProfile: () -> Unit = {}
) {

    // Only user.isGuestUser chooses the layout; nothing else on the user is checked before
    // branching.
    if (user.isGuestUser)
        // Only this guest row uses the caller's modifier, with the theme background added after
        // full width.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_avatar_dummy),
                contentDescription = null,
                modifier = Modifier.size(100.dp)
            )

            // The 32dp start padding spaces the button from the 100dp avatar, which has no padding
            // of its own.
            PrimaryOutlinedButton(
                Modifier.padding(start = 32.dp),
                text = "Sign Up",
                onClick = onSignUp,
                borderColor = MaterialTheme.colorScheme.onSurfaceVariant,
                textColor = MaterialTheme.colorScheme.onSurfaceVariant
            )

        }
    else
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // If navigator is null, the safe call makes tapping the avatar do nothing, as in the
            // default arguments and the preview.
            Image(
                painter = painterResource(id = R.drawable.ic_avatar_dummy),
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .clickable { navigator?.navigate(ScreenProfileDestination) }
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {


                Column(
                    modifier = Modifier.padding(start = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null name becomes an empty string, so the Text is still placed with no
                    // content.
                    Text(
                        text = user.name.orEmpty(),
                        style = typographyM3.labelMedium, color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.SemiBold
                    )
                    // A null phone is shown as empty in the same way.
                    Text(
                        text = user.phone.orEmpty(),
                        style = typographyM3.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The weighted spacer takes the inner row's leftover width, pushing the edit
                // button after the name and phone column.
                Spacer(Modifier.weight(1f))
                // The button only forwards the tap to onEditProfile; it does not use the
                // navigator.
                IconButton(
                    onClick = onEditProfile
                ) {
                    Icon(Icons.Rounded.Edit, null)
                }
            }
        }
}

@Preview
@Composable
private fun PreviewUserMiniProfileHeader() {
    // Which branch the preview shows depends on Constants.tempUser.isGuestUser.
    UserMiniProfileHeader()
}
