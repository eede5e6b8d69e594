/*
 * Lays out one notification card inside a ConstraintLayout: the composable creates six layout
 * references, draws each piece and attaches it to a reference with a constraint block. The blocks
 * are small function objects that link edges to the parent or to other references. Those that need
 * no arguments are singletons, while those that need other references or the item data take them
 * as constructor arguments and are kept across recompositions with remember. The item's isRead
 * flag drives the body's end anchor, its end padding and the indicator colour, and isHome decides
 * whether the location row has any content.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.gray_text
import com.torsatro.pakweather.weathertoday.compose.ui.theme.read_indicator
import com.torsatro.pakweather.weathertoday.compose.ui.theme.unread_indicator
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * The inside of one notification card: severity bar, title, location row, body, date and read
 * indicator, placed by the constraint blocks below.
 */
@Composable
fun ConstraintLayoutScope.constraintLayoutContent(itemData: NotificationItemData) {
    // Runs the body with Extensions as the receiver, so its members resolve without qualification.
    with(Extensions) {
        // Destructures six references in the order bar, title, row, body, date, indicator; each
        // constraint block links to them by name, so passing the wrong reference to a block would
        // misplace that piece.
        val (bar, title, row, body, date, indicator) = createRefs()
        val modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
        // Padding comes first in the chain, so it acts as outer spacing: the 8 dp coloured strip
        // is inset 12 dp from the card's start, top and bottom, and its box ends 16 dp past the
        // strip, where the title starts.
        Spacer(
            modifier = modifier
                .width(8.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(itemData.severityColor)
                .padding(start = 16.dp, top = 8.dp, end = 8.dp)
                .constrainAs(bar, SeverityBarConstraint)
        )
        val text = itemData.title
        val style =
            typographyM3.titleMedium.copy(fontSize = 16.textDp, fontWeight = FontWeight.SemiBold)

        val color = MaterialTheme.colorScheme.onBackground
        val modifier2 = Modifier.padding(top = 12.dp)
        // Keyed on the two references, so the same constraint object is reused across
        // recompositions and a new one is built only when a reference changes.
        val titleConstraint = remember(bar, date) { TitleConstraint(bar, date) }
        // With one line and ellipsis, a title wider than the gap between bar and date is cut off
        // rather than pushing into the date.
        Text(
            text = text,
            modifier = modifier2.constrainAs(title, titleConstraint),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )

        val rowConstraint = remember(title, bar) { RowConstraint(title, bar) }
        Row(
            modifier = Modifier.constrainAs(row, rowConstraint),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When isHome is null the row has no children, so it takes no height and the body
            // starts right under the title.
            if (itemData.isHome != null) {
                Icon(
                    painter = painterResource(id = itemData.iconId),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colorScheme.outlineVariant
                )
                Spacer(
                    modifier = Modifier.width(4.dp)
                )
                val locationText = itemData.location.toString()
                Text(
                    text = locationText,
                    style = typographyM3.labelSmall.copy(
                        color = gray_text,
                        fontSize = 12.textDp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }

        val text2 = itemData.body
        val style2 = typographyM3.bodyMedium.copy(
            color = gray_text,
            fontSize = 14.textDp,
            fontWeight = FontWeight.Medium
        )

        // itemData is a key because the block reads isRead when it runs; without it, a card whose
        // read state changes would keep its old end anchor.
        val bodyConstraint = remember(row, bar, itemData, indicator) {
            BodyConstraint(row, bar, itemData, indicator)
        }
        // The end padding pairs with the anchor: read items reach the card end and keep 16 dp
        // clear of it, while unread items stop at the indicator's start, whose own 12 dp padding
        // already leaves a gap.
        Text(
            text = text2,
            modifier = Modifier
                .constrainAs(body, bodyConstraint)
                .padding(top = 8.dp)
                .padding(end = if (itemData.isRead) 16.dp else 0.dp, bottom = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style2
        )

        val text3 = itemData.date
        // Padding after constrainAs pads the text inside its placed box, giving 12 dp from the
        // card's top and end edges.
        Text(
            text = text3,
            modifier = Modifier.constrainAs(date, DateConstraint).padding(12.dp),
            style = typographyM3.labelMedium.copy(
                color = gray_text,
                fontSize = 12.textDp
            )
        )
        // Padding before size gives a 36 dp box whose inner 12 dp dot is clipped to a circle by
        // the oversized corner radius; its colour switches on isRead.
        Spacer(
            modifier = Modifier.padding(12.dp)
                .size(12.dp)
                .constrainAs(indicator, IndicatorConstraint)
                .clip(RoundedCornerShape(1000.dp))
                .background(
                    if (itemData.isRead) read_indicator
                    else unread_indicator
                )
        )
    }
}

/** The bar runs down the whole start edge. */
object SeverityBarConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // Filling to constraints stretches the bar from parent top to bottom, so it matches
        // whatever height the title, row and body give the card.
        height = Dimension.fillToConstraints
    }
}

/** The title fills the space between the severity bar and the date. */
class TitleConstraint(
    private val bar: ConstrainedLayoutReference,
    private val date: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(bar.end)
        end.linkTo(date.start)
        // fillToConstraints makes the width exactly the span from bar end to date start instead of
        // the text's natural width.
        width = Dimension.fillToConstraints
    }
}

/** The location row sits under the title, next to the bar. */
class RowConstraint(
    private val title: ConstrainedLayoutReference,
    private val bar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(title.bottom)
        // Only top and start are linked, so the row keeps its natural width and sits at the start
        // next to the bar.
        start.linkTo(bar.end)
    }
}

/** The body runs under the row up to the card's end, or up to the unread indicator. */
class BodyConstraint(
    private val row: ConstrainedLayoutReference,
    private val bar: ConstrainedLayoutReference,
    private val itemData: NotificationItemData,
    private val indicator: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(row.bottom)
        start.linkTo(bar.end)
        // Read items have no dot to avoid, so the body runs to the parent end; unread ones stop
        // before the indicator.
        end.linkTo(if (itemData.isRead) parent.end else indicator.start)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
    }
}

/** The date sits in the top end corner. */
object DateConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        // With no width constraint the date keeps its natural width, and the title's end anchor
        // shrinks to make room for it.
        end.linkTo(parent.end)
    }
}

/** The read indicator sits at the end edge, centred on the body's height. */
object IndicatorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end)
        // Linking both top and bottom to the parent centres the dot vertically in the whole card,
        // not only along the body.
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
