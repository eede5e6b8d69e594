/*
 * Builds the settings screen as a Compose navigation destination: a toolbar pinned over one
 * scrolling column with the user's mini profile, temperature unit, language and display choices,
 * an alerts row and an app version button. Each time it composes, it hands CacheManager a
 * listener. When that listener receives the stored Settings, it copies the unit into local state
 * and derives the language flag from the current locale. Unit clicks change local state and write
 * the same Settings object back through CacheManager. Language clicks store a code, set the locale
 * through LocaleHelper and recreate the activity so resources reload in the new language.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLoginNumberDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenProfileDestination
import com.torsatro.pakweather.weathertoday.compose.settings.SettingsToggleButton
import com.torsatro.pakweather.weathertoday.compose.settings.UserMiniProfileHeader
import com.torsatro.pakweather.weathertoday.compose.ui.theme.dividerColor
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.Settings
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.zeugmasolutions.localehelper.LocaleHelper
import java.util.Locale

/**
 * The navigator is nullable so the preview can render without navigation; every navigation call
 * uses a safe call and does nothing when it is null. The opt-in covers stickyHeader, which is an
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@RootNavGraph
@Destination
@Composable
fun ScreenSettings(modifier: Modifier = Modifier, navController: DestinationsNavigator? = null, onToolbarIconClick: () -> Unit = {}) {
    val scaffoldState = rememberBottomSheetScaffoldState()
    val scope = rememberCoroutineScope()
    // Read once per composition; this user feeds the profile header and decides whether the
    // version button is shown.
    val selectedUser = Constants.tempUser
    var language by rememberSaveable { mutableStateOf("English") }
    var context = LocalContext.current
    // Assigned only inside the listener below, so the unit and language click handlers depend on
    // onGetSettings having run before any click.
    lateinit var settings: Settings
    // Starts as Celsius until the cache answers. The two unit buttons use this value and its
    // negation as their selected flags, so exactly one of them is highlighted.
    var isCenti = remember { mutableStateOf(true) }
    var isEnglish = remember { mutableStateOf(true) }
    var isLight = remember { mutableStateOf(true) }
    // The listener overwrites the local state whenever settings are delivered, including on later
    // recompositions.
    CacheManager.getSettings(object : CacheManager.DataListener {
        override fun onGetSettings(data: Settings) {
            settings = data
            isCenti.value = data.isUnitCelcius
            // This flag is derived from the device configuration, not from the stored language
            // code, so it reflects whichever locale the activity was actually recreated with.
            isEnglish.value = !isUrdu(context)

        }
    })
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .scrollable(rememberScrollState(), orientation = Orientation.Vertical)
    ) {
        // The toolbar stays pinned while the single item below scrolls beneath it.
        stickyHeader {
            // The toolbar pops the back stack first and then runs the caller's callback. With a
            // null navigator, only the callback runs.
            Toolbar(
                onIconClick = {
                    navController?.popBackStack()
                    onToolbarIconClick()
                },
                title = stringResource(R.string.settings)
            )
        }
        // The whole settings body is one lazy item, so it is composed as a single block rather
        // than row by row.
        item {
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The header's sign-up action leads to the phone-number login screen; its edit
                // action leads to the profile screen.
                UserMiniProfileHeader(
                    user = selectedUser,
                    onSignUp = {
                        navController?.navigate(ScreenLoginNumberDestination())
                    },
                    onEditProfile = {
                        navController?.navigate(ScreenProfileDestination)
                    }
                )
                Divider(modifier = Modifier.fillMaxWidth().padding(16.dp), color = MaterialTheme.colorScheme.inverseOnSurface)
                Text(text = "Temperature Unit", color = MaterialTheme.colorScheme.onSurface, style = typographyM3.titleMedium)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The click sets the local state first so the highlight moves immediately,
                    // then mutates the shared Settings and persists it. The Fahrenheit button
                    // below mirrors this with false.
                    SettingsToggleButton(
                        modifier = Modifier.weight(1f),
                        title = "°C",
                        subtitle = "Centigrade",
                        onClick = {
                            isCenti.value = true
                            settings.isUnitCelcius = true
                            CacheManager.saveSettings(settings)

                        },
                        selected = isCenti.value
                    )
                    SettingsToggleButton(
                        modifier = Modifier.weight(1f),
                        title = "°F",
                        subtitle = "Farenheit",
                        onClick = {
                            isCenti.value = false
                            settings.isUnitCelcius = false
                            CacheManager.saveSettings(settings)
                        },
                        selected = !isCenti.value
                    )
                }
                Text(text = "Language", modifier = Modifier.padding(top = 16.dp), color = MaterialTheme.colorScheme.onSurface, style = typographyM3.titleMedium)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The order matters: the code is saved before the locale changes and the
                    // activity is recreated, so the stored value is already written when the
                    // screen rebuilds. The cast requires the composition's context to be an
                    // Activity.
                    SettingsToggleButton(
                        modifier = Modifier.weight(1f),
                        title = stringResource(id = R.string.english),
                        onClick = { settings.language = "en"
                                    CacheManager.saveSettings(settings)
                            LocaleHelper.setLocale(context, Locale("en"))
                            // Applied at once, as the locale library's activity delegate does.
                            (context as Activity).recreate()
                        }
                    )
                    // After this recreation, isUrdu sees an Urdu configuration and the listener
                    // sets isEnglish to false.
                    SettingsToggleButton(
                        modifier = Modifier.weight(1f),
                        title = stringResource(id = R.string.urdu),
                        onClick = { settings.language = "ur"
                            CacheManager.saveSettings(settings)
                            LocaleHelper.setLocale(context, Locale("ur"))
                            (context as Activity).recreate()

                                  }
                    )
                }
                Text(text = "App Display", modifier = Modifier.padding(top = 16.dp), color = MaterialTheme.colorScheme.onSurface, style = typographyM3.titleMedium)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The display choice lives only in remember state and is never saved, so it
                    // resets to Light whenever the activity is recreated, for example after a
                    // language click.
                    SettingsToggleButton(modifier = Modifier.weight(1f), title = "Light", onClick = { isLight.value = true }, selected = isLight.value)
                    SettingsToggleButton(modifier = Modifier.weight(1f), title = "Dark", onClick = { isLight.value = false }, selected = !isLight.value)
                }
                Divider(modifier = Modifier.fillMaxWidth().padding(32.dp), color = dividerColor)
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "WW Alerts", modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, style = typographyM3.titleMedium)
                    Switch(checked = true, onCheckedChange = { })
                }
                Text(text = "Toggle if you want to recieve WW Alearts on your phone (Heatwave, Rain etc)", modifier = Modifier, color = MaterialTheme.colorScheme.onTertiary, style = typographyM3.labelMedium)
                Divider(modifier = Modifier.fillMaxWidth().padding(32.dp), color = MaterialTheme.colorScheme.inverseOnSurface)
                // The version button appears only when isNormalUser returns true for the current
                // user.
                if (selectedUser.isNormalUser())
                    OutlinedButton(modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                        onClick = { },
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.background)
                    ) {
                        AppVersion()
                    }
            }
        }
    }
}
/**
 * The check uses Locale equality, which compares language, country, variant and script together.
 * For example, a configuration locale of "ur" gives true, while "ur-PK" and "en" give false.
 */
fun isUrdu(context: Context): Boolean {
    val urduLocale = Locale.forLanguageTag("ur") // "ur" is the language code for Urdu
    return context.resources.configuration.locale == urduLocale
}
/**
 * Renders the screen with no navigator, so the toolbar and header callbacks navigate nowhere.
 */
@Composable
@Preview
private fun PreviewScreenSettings() {
    ScreenSettings(navController = null)
}
