/*
 * Renders one received alert as a white card with rounded corners, laid out inside a ScreenshotBox
 * that is tied to the caller's ScreenshotState. The card stacks a header, the body text, an
 * optional standalone link and a footer. The header has a severity bar, the title and an optional
 * location line. In the body, URLs become underlined tappable spans. The footer shows a logo and
 * the posting time. Tapping a body URL or the standalone link passes the notification title and
 * that URL to ActivityWebView.open, using the context captured during composition.
 */
package com.torsatro.pakweather.weathertoday.compose.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.selletra.screenshot.ScreenshotBox
import com.selletra.screenshot.ScreenshotState
import com.selletra.screenshot.rememberScreenshotState
import com.torsatro.pakweather.weathertoday.ActivityWebView
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.defaultShadow
import com.torsatro.pakweather.weathertoday.compose.ui.theme.gray_text
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.compose.ui.theme.severityHigh
import com.torsatro.pakweather.weathertoday.compose.ui.theme.severityLow
import com.torsatro.pakweather.weathertoday.compose.ui.theme.severityNormal
import com.torsatro.pakweather.weathertoday.compose.ui.theme.toolbar_icon_color
import com.torsatro.pakweather.weathertoday.models.NotificationSeverity
import com.torsatro.pakweather.weathertoday.models.ReceivedNotification
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * notification defaults to the mock instance, but screenshotState has no default, so every caller
 * must create and pass one. The modifier goes on the outer ScreenshotBox, not on the card Column.
 */
@Composable
fun AlertCard(
    modifier: Modifier = Modifier,
    notification: ReceivedNotification = ReceivedNotification.mock,
    screenshotState: ScreenshotState
) {
    // Severity is compared by its string form against the NotificationSeverity values. Any value
    // that matches none of the three branches gets the same normal color as medium.
    val severity = notification.severity.toString()
    val severityColor = when {
        severity == NotificationSeverity.high -> severityHigh
        severity == NotificationSeverity.medium -> severityNormal
        severity == NotificationSeverity.low -> severityLow
        else -> severityNormal
    }

    // Read here, during composition, because the click lambdas below run outside composition,
    // where LocalContext.current cannot be read.
    val context = LocalContext.current

    ScreenshotBox(
        modifier = modifier,
        screenshotState = screenshotState
    ) {

        // clip comes before background, so the white fill is confined to the 8dp rounded corners.
        Column(
            modifier = Modifier
                .defaultShadow()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .fillMaxWidth()
        ) {
            Row(modifier = Modifier) {
                // The bar is 42dp tall when the location line is shown and 22dp when only the
                // title is, so it spans the header in both layouts.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .padding(top = 16.dp)
                        .height(if (notification.isCurrentLocation != null) 42.dp else 22.dp)
                        .width(7.dp)
                        .background(
                            color = severityColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The Text wraps its content width, so the centered alignment only shows when
                    // the title wraps onto several lines.
                    Text(
                        text = notification.title.toString(),
                        style = typographyM3.labelMedium.copy(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = Extensions.getTextDp(15),
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier.padding(start = 12.dp)
                    )

                    // The location line appears only when isCurrentLocation is non-null. true and
                    // false each pick an icon, and null hides the line.
                    if (notification.isCurrentLocation != null) {
                        Row(
                            modifier = Modifier.padding(start = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The null check above means the cast only sees a non-null value. true
                            // selects the location pin drawable and false selects the star
                            // drawable.
                            Icon(
                                painter = painterResource(
                                    if (notification.isCurrentLocation as Boolean) R.drawable.ic_location_pin_figma_100
                                    else R.drawable.ic_sub_star
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(11.dp),
                                tint = MaterialTheme.colorScheme.outlineVariant
                            )

                            Text(
                                text = notification.location.toString(),
                                style = typographyM3.labelMedium.copy(
                                    color = gray_text,
                                    fontSize = Extensions.getTextDp(11),
                                    fontWeight = FontWeight.W500,
                                ),
                                modifier = Modifier.padding(top = 2.dp)
                            )
                        }
                    }
                }
            }

            val body = notification.body.toString()
            val bodyText = run {
                val urlRegex = "\\b((?:https?://|www\\.)\\S+)\\b".toRegex()
                val builder = AnnotatedString.Builder()
                // Every character of body is appended exactly once and in order, so builder
                // offsets equal body offsets. That is why the annotation below can use the match
                // range from body directly.
                var current = 0

                urlRegex.findAll(body).forEach { match ->
                    val start = match.range.first
                    // range.last is inclusive, so one is added to get the exclusive end that
                    // substring and addStringAnnotation expect.
                    val end = match.range.last + 1

                    // Plain text before the link
                    builder.withStyle(
                        SpanStyle(
                            color = gray_text,
                            fontSize = Extensions.getTextDp(14),
                            fontWeight = FontWeight.W500,
                        )
                    ) {
                        // This piece is empty when a link starts the body or directly follows the
                        // previous one, which appends nothing.
                        append(body.substring(current, start))
                    }

                    // Link text underlined
                    builder.withStyle(
                        SpanStyle(
                            color = toolbar_icon_color,
                            textDecoration = TextDecoration.Underline,
                            fontSize = Extensions.getTextDp(14),
                        )
                    ) {
                        append(body.substring(start, end))
                    }
                    // At this point the builder holds exactly body[0, end). The "URL" annotation
                    // over start..end therefore covers the link characters just appended and
                    // stores the matched text unchanged as its item.
                    builder.addStringAnnotation(
                        tag = "URL",
                        annotation = body.substring(start, end),
                        start = start,
                        end = end
                    )
                    current = end
                }

                // Remaining text after last link
                builder.append(body.substring(current, body.length))
                // The tail appended just above has no SpanStyle, so it takes the ClickableText
                // style. A body with no URL comes out entirely this way and has no annotations.
                builder.toAnnotatedString()
            }
            Spacer(modifier = Modifier.height(16.dp))

            ClickableText(
                text = bodyText,
                style = typographyM3.labelMedium.copy(
                    color = gray_text,
                    fontSize = Extensions.getTextDp(14),
                    fontWeight = FontWeight.W500,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onClick = { offset ->
                    bodyText.getStringAnnotations(
                        "URL",
                        offset,
                        offset
                    ).firstOrNull()?.let { span ->
                        ActivityWebView.open(
                            context,
                            notification.title.toString(),
                            span.item
                        )
                    }
                }
            )
            // The link is shown only when hyperLink passes isNotNullOrEmpty. The ?: "" below only
            // turns the nullable value into a String for Text.
            if (Extensions.isNotNullOrEmpty(notification.hyperLink)) {
                Text(
                    text = notification.hyperLink ?: "",
                    style = typographyM3.labelMedium.copy(
                        color = toolbar_icon_color,
                        fontSize = Extensions.getTextDp(14),
                        textDecoration = TextDecoration.Underline,
                    ),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .padding(top = 8.dp)
                        .clickable {
                            // Reached only after the isNotNullOrEmpty check. Opens the same viewer
                            // as the body links, with the notification title, but takes the URL
                            // from hyperLink rather than from the body text.
                            ActivityWebView.open(
                                context,
                                notification.title.toString(),
                                notification.hyperLink.toString()
                            )
                        }
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(1.dp),
                color = separator_color
            )

            // Footer row: the logo sits on the left, and the weighted Spacer pushes the clock icon
            // and time to the right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_ww_horizontal),
                    contentDescription = null,
                    modifier = Modifier.height(16.dp),
                    contentScale = ContentScale.Inside
                )

                // Weight 1f takes all leftover width in the Row, so the icon and time after it
                // stay right-aligned whatever the logo's width.
                Spacer(Modifier.weight(1f))

                Icon(
                    painter = painterResource(R.drawable.ic_figma_clock),
                    contentDescription = null,
                    modifier = Modifier.size(11.dp),
                    tint = MaterialTheme.colorScheme.outlineVariant
                )

                Text(
                    text = try {
                        // Reparses postedOn from the "MM/dd/yyyy, hh:mm:ss a" pattern and
                        // reformats it as "hh:mm a, dd MMM", dropping the seconds and year and
                        // putting the time first.
                        DateUtils.stringToStringDate(
                            notification.postedOn.toString(),
                            "MM/dd/yyyy, hh:mm:ss a",
                            "hh:mm a, dd MMM"
                        ).toString()
                    } catch (e: Exception) {
                        // If the conversion throws, the raw postedOn string is shown unchanged, so
                        // an unexpected format never leaves the footer empty.
                        notification.postedOn.toString()
                    },
                    style = typographyM3.labelMedium.copy(
                        color = MaterialTheme.colorScheme.outlineVariant,
                        fontSize = Extensions.getTextDp(11),
                    )
                )
            }
        }
    }
}

/**
 * Shows the card with the mock notification. It creates its own screenshot state because AlertCard
 * requires one.
 */
@Composable
fun AlertCardPreview() {
    val screenshotState = rememberScreenshotState()

    AlertCard(
        notification = ReceivedNotification.mock,
        screenshotState = screenshotState,
    )
}
