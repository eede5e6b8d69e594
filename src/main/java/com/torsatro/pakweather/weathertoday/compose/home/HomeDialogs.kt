/*
 * Builds the home screen's dialogs, mostly by choosing a DialogOneData preset or literal and
 * handing it, with callbacks, to DialogOne, DialogTwo or DialogTwoVertical. The location dialogs
 * pick their text and actions by testing LocationStatus against GPS_OFF, treating every other
 * status alike. Two top-level flags record which location alert has been shown; shownFor sets
 * them, and nothing here resets them. ClippedShadow and ShadowBox work as a pair: ShadowBox
 * measures its content first, then forces the shadow to that exact size and stacks both at the
 * origin.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.cardShadow
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import com.torsatro.pakweather.weathertoday.utills.Extensions.textDp

/**
 * Process-wide flag, set to true by shownFor for GPS_OFF; it stays true for the life of the
 * process unless other code clears it.
 */
var alertShownForGps = false
var alertShownForLocation = false

/**
 * Any status other than GPS_OFF marks the permission flag, so exactly one flag is set per call and
 * repeated calls change nothing.
 */
fun shownFor(locationStatus: LocationStatus) {
    if (locationStatus == LocationStatus.GPS_OFF)
        alertShownForGps = true
    else
        alertShownForLocation = true
}

/**
 * For GPS_OFF it starts from the locationDisabled preset, otherwise from permissionsDenied, then
 * overrides icon, button text, cross and a 100dp icon. The button opens a system settings screen
 * first and only then runs the caller's onClick.
 */
@Composable
fun DialogDynamic(
    locationStatus: LocationStatus,
    onDismissRequest: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    DialogOne(
        data = DialogOneData.let {
            if (locationStatus == LocationStatus.GPS_OFF) {
                it.locationDisabled
            } else {
                it.permissionsDenied
            }
        }.copy(
            iconId = R.drawable.ic_figma_settings,
            btnText = "Enable",
            hasCrossIcon = true,
            iconSideDp = 100,
        ),
        onClick = {
            if (locationStatus == LocationStatus.GPS_OFF) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                context.startActivity(intent)
                // The analytics event is logged only on the GPS branch, after the settings screen
                // has been launched.
                AnalyticsType.HOME_ENABLE_LOCATION.log()
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI naming this app is what makes the details-settings action open
                // this app's page rather than an unspecified one.
                intent.data = Uri.fromParts("package", context.packageName, null)
                ContextCompat.startActivity(context, intent, null)

            }
            onClick()
        },
        onDismissRequest = onDismissRequest,
    )
}

/**
 * Title depends on GPS_OFF versus any other status, body on whether the default location is in
 * use. With no cross, closing goes only through the "Ok" button or dismissal.
 */
@Composable
fun DialogLocationGeneralAlert(
    locationStatus: LocationStatus,
    isDefaultLocation: Boolean,
    onDismissRequest: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    DialogOne(
        data = DialogOneData(
            iconId = R.drawable.ic_figma_location_off,
            title = if (locationStatus == LocationStatus.GPS_OFF)
                "Location Service Disabled" else "Location Permission Disabled",
            body = if (isDefaultLocation)
                "You might not be able to view the weather of your current location. The default weather shown to you will be of TorsaTro HQ."
            else
                "You might not be able to view the weather of your updated location. The default weather shown to you will be of your already stored location.",
            btnText = "Ok",
            hasCrossIcon = false,
            iconSideDp = 48,
        ),
        onClick = onClick,
        onDismissRequest = onDismissRequest,
    )
}

/**
 * The same callback serves button and dismissal, so the caller cannot tell which one closed the
 * dialog.
 */
@Composable
fun DialogOutsidePakistan(
    onClickOrDismiss: () -> Unit = {},
) {
    DialogOne(
        data = DialogOneData.outsidePakistan.copy(
            btnText = "Ok",
            hasCrossIcon = false,
            iconSideDp = 63,
        ),
        onClick = onClickOrDismiss,
        onDismissRequest = onClickOrDismiss,
    )
}

/**
 * Draws its card inline instead of through DialogOne: 92% of the available width, 24dp side
 * padding, card shadow, 12dp corners, white fill. The cross, shown only when hasCrossIcon is true,
 * calls onDismissRequest, while the button calls onClickOrDismiss.
 */
@Composable
fun DialogFeatureLocked(
    modifier: Modifier = Modifier,
    onClickOrDismiss: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    dialogData: DialogOneData = DialogOneData.featureLocked,
) {
    Box(
        modifier = modifier
            .fillMaxWidth(0.92f)
            .padding(horizontal = 24.dp)
            .cardShadow()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        if (dialogData.hasCrossIcon) {
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp),
                content = { IconCancel() },
            )
        }
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The fixed spacers add up to 38 + 24 + 14 + 36 + 24 = 132dp of vertical space, on top
            // of the icon, both texts and the button.
            Spacer(modifier = Modifier.height(38.dp))
            // The icon is square with side iconSideDp, e.g. 48 gives 48dp by 48dp; a null
            // contentDescription leaves it out of accessibility.
            Image(
                painter = painterResource(id = dialogData.iconId),
                contentDescription = null,
                modifier = Modifier.size(dialogData.iconSideDp.dp),
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = dialogData.title,
                color = MaterialTheme.colorScheme.onBackground,
                style = typographyM3.labelLarge.copy(
                    fontSize = 20.textDp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = dialogData.body,
                color = MaterialTheme.colorScheme.onSurface,
                style = typographyM3.labelLarge.copy(
                    fontSize = 12.textDp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = Modifier.height(36.dp))
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                text = dialogData.btnText,
                onClick = onClickOrDismiss,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Emits no children and reports exactly its minimum constraints as its size, so it shows anything
 * only when the parent passes non-zero minimums, as ShadowBox does with fixed constraints.
 */
@Composable
fun ClippedShadow(
    elevation: Dp,
    shape: Shape,
    modifier: Modifier = Modifier,
) {
    // Cuts the shape's own area out of the drawing so only the shadow around it stays visible.
    val shadowModifier = modifier.drawWithCache {
        // The path and last size live across draws of this cache, so the outline is rebuilt only
        // when the drawn size changes, e.g. from 100x40 to 120x40.
        val path = Path()
        // Starts null while the draw size never is, so the first draw always builds the path.
        var size: Size? = null
        fun updatePathIfNeeded(): Path {
            // this.size is the draw scope's size; the bare size is the local cache variable that
            // shadows it.
            if (this.size != size) {
                path.reset()
                path.addOutline(shape.createOutline(this.size, layoutDirection, this))
                size = this.size
            }
            return path
        }
        onDrawWithContent {
            // drawContent here draws the shadow layer added by the later shadow modifier, and
            // Difference keeps everything outside the outline, cutting the shape's interior out of
            // that shadow.
            clipPath(path = updatePathIfNeeded(), clipOp = ClipOp.Difference) {
                this@onDrawWithContent.drawContent()
            }
        }
    }
    Layout(modifier = shadowModifier.shadow(elevation = elevation, shape = shape)) { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShadowBox(
    elevation: Dp,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Children must stay in this order: index 0 is the shadow and index 1 the content, and content
    // is expected to emit one root layout node, since only that one is measured and placed.
    Layout(
        modifier = modifier,
        content = {
            ClippedShadow(
                elevation = elevation,
                shape = shape,
                modifier = modifier,
            )
            CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                // Minimum touch target enforcement is off here, so Material components inside are
                // not enlarged to their minimum touch size, which would also grow the shadow.
                content()
            }
        },
    ) { measurables, constraints ->
        // The shadow takes the size of the measured content.
        val contentPlaceable = measurables[1].measure(constraints)
        // Fixed constraints set min and max to the content size, so ClippedShadow reports that
        // size, e.g. 200x56 content gives a 200x56 shadow.
        val shadowPlaceable = measurables[0].measure(
            Constraints.fixed(contentPlaceable.width, contentPlaceable.height)
        )
        layout(contentPlaceable.width, contentPlaceable.height) {
            // Placing the shadow before the content draws it underneath.
            shadowPlaceable.place(0, 0)
            contentPlaceable.place(0, 0)
        }
    }
}

/**
 * Button one logs out; button two and dismissal both run onCancel, laid out through
 * DialogTwoVertical.
 */
@Composable
fun DialogLogout(
    dialogData: DialogTwoData = DialogTwoData.logout,
    onLogout: () -> Unit = {},
    onCancel: () -> Unit = {},
) =
    DialogTwoVertical(
        data = dialogData,
        onBtnOneClick = onLogout,
        onBtnTwoClick = onCancel,
        onDismissRequest = onCancel,
    )

/**
 * Dismissal runs onCancel as well, so only the button path reaches onDelete.
 */
@Composable
fun DialogDeleteAccount(
    dialogData: DialogTwoData = DialogTwoData.delete,
    onDelete: () -> Unit = {},
    onCancel: () -> Unit = {},
) =
    // The delete preset's button one is "No" and button two the red "Yes", so "Yes" deletes.
    DialogTwo(
        data = dialogData,
        onBtnOneClick = onCancel,
        onBtnTwoClick = onDelete,
        onDismissRequest = onCancel,
    )

/**
 * The cross drawn in a dialog's top-end corner; the same icon DialogOne draws for its cross.
 */
@Composable
fun IconCancel() {
    // Tinted with the theme's onSurface colour; with no content description it is decorative, and
    // the IconButton wrapping it handles the click.
    Icon(
        painter = painterResource(R.drawable.ic_figma_cancel),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface
    )
}
