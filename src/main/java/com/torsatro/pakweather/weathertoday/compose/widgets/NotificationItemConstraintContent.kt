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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.gray_text
import com.torsatro.pakweather.weathertoday.compose.ui.theme.read_indicator
import com.torsatro.pakweather.weathertoday.compose.ui.theme.unread_indicator
import com.torsatro.pakweather.weathertoday.utills.Extensions

class NotificationItemConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val itemData: NotificationItemData
) : Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = {
        with(scope) {
            with(Extensions) {
                val (bar, title, row, body, date, indicator) = createRefs()
                val modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                // The bar's colour comes from the item's severity and its position comes from
                // SeverityBarConstraint.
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
                // The title sits between the severity bar and the date, so it must be rebuilt when
                // either reference changes.
                val titleConstraint = remember(bar, date) { TitleConstraint(bar, date) }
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
                    // The icon and location appear only when isHome is non-null; otherwise the row
                    // stays empty but still takes its constrained slot.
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

                // itemData is a key here, so a new item rebuilds the body constraint, whose end
                // edge depends on the read state and the indicator.
                val bodyConstraint = remember(row, bar, itemData, indicator) {
                    BodyConstraint(row, bar, itemData, indicator)
                }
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
                Text(
                    text = text3,
                    modifier = Modifier.constrainAs(date, DateConstraint).padding(12.dp),
                    style = typographyM3.labelMedium.copy(
                        color = gray_text,
                        fontSize = 12.textDp
                    )
                )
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
    }

    override fun invoke(composer: Composer, changedBits: Int) {
        // Recomposition is skipped only when the caller reports no parameter changes (low bits
        // equal to 2) and the composer allows skipping; otherwise the layout is rebuilt.
        if (!((changedBits and 0xB) == 2 && composer.skipping)) {
            // The helpers hash is read before reset and compared afterwards, so a change in the
            // helpers made by the content can be reported.
            val helpersHashCode = scope.helpersHashCode
            // Clearing the scope before the content runs lets createRefs hand out the same
            // references on each pass, which keeps the remembered constraints below stable.
            scope.reset()
            // Bit 8 is always set, so the low three bits are never all zero and the
            // composer.changed(scope) probe below never runs; the scope's state comes only from
            // the low bits.
            var dirty = (changed shr 3) and 0x70 or 8
            if ((dirty and 0xE) == 0) {
                dirty = dirty or (if (composer.changed(scope)) 4 else 2)
            }
            // 18 means both checked parameter slots are unchanged, so the whole group can be
            // skipped when the composer allows it.
            if ((dirty and 0x5B) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Skipping was already decided above, so the content is forced to run
                @Suppress("UNCHECKED_CAST")
                (content as Function2<Composer, Int, Unit>)(composer, 1)
            }

            // Only a real change in the helpers triggers the callback, so an unchanged layout does
            // not schedule another measure pass.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
