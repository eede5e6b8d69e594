/*
 * Renders a side navigation drawer as a Compose column: an optional profile header, a scrolling
 * list of menu rows and dividers, a row of three round info buttons, and a logo and web address at
 * the bottom. The main menu list is rebuilt on every recomposition from the `user` argument, so
 * the subscription entry appears or disappears as soon as a different user is passed in. Taps on
 * main menu rows are not handled here; each tapped `NavMenu.MenuItem` is passed to `onItemClick`,
 * and the caller decides where to navigate. The bottom buttons are handled in place: each opens
 * `ActivityWebView` with a fixed page and logs its analytics event.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.ActivityWebView
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.dashboard.NavMenu
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenFeedbackDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLocationsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenNotificationsDestination
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenShareDestination
import com.torsatro.pakweather.weathertoday.compose.login.getStr
import com.torsatro.pakweather.weathertoday.compose.settings.UserMiniProfileHeader
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.network.response.User
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun DrawerView(
    modifier: Modifier = Modifier,
    onItemClick: (NavMenu.MenuItem) -> Unit = {},
    navigator: DestinationsNavigator? = null,
    onLoginClick: () -> Unit = {},
    onProfileEdit: () -> Unit = {},
    user: User? = User.MOCK_USER,
) {

    // Read here rather than inside the click lambdas, because `LocalContext.current` can only be
    // read during composition; the bottom buttons later use this value to start `ActivityWebView`.
    val context = LocalContext.current

    // Kept as a mutable list so the optional subscription entry can be inserted by index and the
    // logout entry appended afterwards. Entry order is display order. Each item's destination, the
    // integer after the title, and its analytics type reach the caller only through `onItemClick`.
    val menus:MutableList<NavMenu> = mutableListOf(
        NavMenu.MenuItem(
            ScreenLocationsDestination,
            R.drawable.ic_location_pin_figma_100,
            R.string.favt_locations,
            0,
            false,
            analyticsType = AnalyticsType.NAV_FAV_LOCATIONS
        ),
        NavMenu.MenuItem(
            ScreenNotificationsDestination,
            R.drawable.ic_figma_alert,
            R.string.ww_alerts,
            0,
            false,
            analyticsType = AnalyticsType.NAV_ALERTS
        ),

        NavMenu.Divider(),
        NavMenu.MenuItem(
            ScreenShareDestination,
            R.drawable.ic_baseline_mobile_screen_share_24,
            R.string.share_screen,
            2,
            analyticsType = AnalyticsType.NAV_SHARE_SCREEN
        ),
        NavMenu.MenuItem(
            null,
            R.drawable.ic_video_cam_figma,
            R.string.weather_reporting,
            3,
            analyticsType = AnalyticsType.NAV_VIDEO_REPORTING
        ),
        NavMenu.Divider(),
        NavMenu.MenuItem(
            ScreenFeedbackDestination,
            R.drawable.ic_feedback_figma,
            R.string.feedback,
            5,
            analyticsType = AnalyticsType.NAV_FEEDBACK
        ),
        NavMenu.Divider(),
    )

    // Subscription entry is shown only to real premium Jazz users
    if (user?.isPremium == true && user.hasJazz() && user.isDummy == false)
        // Index 5 counts from the list as first built: locations, alerts, divider, share, video
        // reporting, then the divider at index 5. Subscription therefore lands after video
        // reporting and pushes that divider down one place. If the entries above change, this
        // index must change with them.
        menus.add(
            5,
            NavMenu.MenuItem(
                null,
                R.drawable.ic_figma_subscription,
                R.string.subscription,
                7,
                analyticsType = AnalyticsType.NAV_SUBSCRIPTION
            )
        )
    // Logout: id 6 is what the drawer's click handler answers with DialogLogout, then user/logout.
    menus.add(NavMenu.MenuItem(null, R.drawable.ic_logout_figma, R.string.logout, 6))
    // These items carry no destination and no integer. Their click is chosen by `titleId` in the
    // bottom row, so a new entry here also needs its own branch there, or tapping it will only log
    // its analytics event.
    val bottomMenus = listOf(
        NavMenu.MenuItem(
            null,
            R.drawable.ic_feedback_figma,
            R.string.tnc,
            analyticsType = AnalyticsType.NAV_TERMS_CONDITIONS
        ),
        NavMenu.MenuItem(
            null,
            R.drawable.ic_about_us,
            R.string.about_us,
            analyticsType = AnalyticsType.NAV_ABOUT_US
        ),
        NavMenu.MenuItem(
            null,
            R.drawable.ic_figma_privacy_policy,
            R.string.privacy,
            analyticsType = AnalyticsType.NAV_PRIVACY_POLICY
        ),
    )

    // The profile header takes its natural height, and the inner column takes the remaining height
    // through `weight(1f)` and scrolls when its content is taller than that.
    Column(
        modifier =
        modifier.background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null user the header is skipped entirely and the menu starts at the top. The
        // header's sign-up and edit actions are forwarded unchanged to `onLoginClick` and
        // `onProfileEdit`.
        user?.let {
            UserMiniProfileHeader(
                user = it,
                onSignUp = { onLoginClick() },
                onEditProfile = { onProfileEdit() }
            )
        }

        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Adds a 12dp gap between the header, or the drawer top, and the first menu row.
            SpacerVertical(12.dp)
            // Items are drawn in list order. Dividers are drawn as separators and are not
            // clickable.
            menus.forEach {
                when (it) {
                    is NavMenu.MenuItem -> {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The whole row is the click target because `clickable` follows
                                // `fillMaxWidth`. No analytics are logged here, unlike the bottom
                                // buttons, so any logging for these items is left to the receiver.
                                onItemClick(it)
                            }, horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically) {
                            
                            // The padding comes before `size`, so each row is 24 + 2 × 14 = 52dp
                            // tall and the icon starts 40dp from the left edge. The icon is
                            // decorative, with a null content description, and its tint comes from
                            // the item.
                            Icon(
                                painter = painterResource(it.iconId), contentDescription = null,
                                modifier = Modifier
                                    .padding(vertical = 14.dp)
                                    .padding(start = 40.dp)
                                    .size(24.dp),
                                tint = it.iconTint
                            )
                            
                            // `weight(1f)` lets the title take all width left after the icon, so
                            // long titles wrap instead of pushing past the row. The text color is
                            // taken per item.
                            Text(
                                text = stringResource(id = it.titleId),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 14.dp, end = 12.dp),
                                color = it.color,
                                style = typographyM3.titleSmall.copy(
                                    fontSize = Extensions.getTextDp(14),
                                    fontWeight = FontWeight.SemiBold
                                ),
                            )
                        }
                    }
                    is NavMenu.Divider -> {
                        // The horizontal padding of 40dp lines the divider up with the icons'
                        // start inset. Its thickness comes from the divider's own `width` in dp.
                        Divider(
                            modifier = Modifier.padding(horizontal = 40.dp, vertical = 14.dp),
                            color = separator_color,
                            thickness = it.width.dp,
                        )
                    }
                    else -> {}
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                bottomMenus.forEach {
                    // The clip comes before `clickable`, so the touch ripple is bounded by the 4dp
                    // rounded corners.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                // The branch is chosen by comparing the item's title resource.
                                // Each branch passes a localized page title and a fixed address to
                                // `ActivityWebView.open`.
                                when (it.titleId) {
                                    R.string.about_us -> {
                                        ActivityWebView.open(
                                            context,
                                            R.string.about_us.getStr().toString(),
                                            "https://links.example/appourstory"
                                        )
                                    }
                                    R.string.privacy -> {
                                        ActivityWebView.open(
                                            context,
                                            R.string.privacy.getStr().toString(),
                                            "https://links.example/appprivacy"
                                        )
                                    }
                                    // The button label uses `R.string.tnc`, while the opened page
                                    // title uses `R.string.terms_conditions`, so the two texts may
                                    // differ.
                                    R.string.tnc -> {
                                        ActivityWebView.open(
                                            context,
                                            R.string.terms_conditions.getStr().toString(),
                                            "https://links.example/appterms"
                                        )
                                    }
                                }
                                // This runs after the `when` for every bottom item, including one
                                // with no matching branch. The safe call skips logging when the
                                // item has no analytics type.
                                it.analyticsType?.log()
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // `background` is applied before `padding`, so the light circle spans 24 +
                        // 2 × 12 = 48dp around the icon. That matches the 48dp label width below
                        // and keeps each label centered under its circle.
                        Image(
                            painter = painterResource(it.iconId), contentDescription = null,
                            modifier = Modifier
                                .background(Color(0xfff9f9f9), CircleShape)
                                .padding(12.dp)
                                .size(24.dp),
                        )
                        // The fixed 48dp width makes longer labels wrap onto several centered
                        // lines instead of widening their column, so the three columns keep even
                        // spacing.
                        Text(
                            text = stringResource(id = it.titleId),
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .width(48.dp),
                            color = darkText2,
                            style = typographyM3.labelMedium.copy(
                                fontSize = Extensions.getTextDp(12),
                                textAlign = TextAlign.Center
                            ),
                        )

                    }
                }
            }
            // The logo row sits directly below the bottom buttons, with a 26dp gap above the logo
            // and the logo height fixed at 60dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_ww_logo_urdu_eng_3x),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 26.dp)
                        .height(60.dp),
                )
            }

            // The address is a literal, not a string resource, so it is shown unchanged in every
            // locale. It is plain text and not clickable.
            Text(
                text = "www.forecast.example",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                color = darkText2,
                style = typographyM3.labelSmall.copy(
                    fontSize = Extensions.getTextDp(11),
                ),
                textAlign = TextAlign.Center
            )

        }

    }
}
