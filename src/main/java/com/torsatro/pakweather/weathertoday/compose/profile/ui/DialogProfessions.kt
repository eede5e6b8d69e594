/*
 * Shows a fixed-height white dialog that lists the professions held in CacheManager and hands the
 * tapped one to the caller. The list is read each time the dialog composes. Each entry becomes a
 * clickable row labelled with its profession_Eng text, with separators between rows. A pick only
 * calls onPickProfession and does not call onDismiss.
 */
package com.torsatro.pakweather.weathertoday.compose.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.models.Profession
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun DialogProfessions(
    modifier: Modifier = Modifier,
    onPickProfession: (Profession) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Read from the cache on composition; an empty list leaves only the title and the divider
    // under it.
    val professionList: List<Profession> = CacheManager.professions
    // BaseDialog's dismiss request is passed straight to onDismiss.
    BaseDialog(
        onDismissRequest = { onDismiss() },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
            ) {
                Text(
                    text = "Choose Profession",
                    modifier = Modifier.padding(16.dp),
                    style = typographyM3.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = Extensions.getTextDp(14),
                        fontWeight = FontWeight(600)
                    )
                )

                Divider(
                    color = separator_color
                )

                // The lazy list takes whatever height remains of the 300dp column below the title
                // and divider, and it scrolls when the rows need more room than that.
                LazyColumn {
                    // The padding before clickable shrinks the tap area to the row minus 16dp on
                    // each side and 8dp above and below. The padding after clickable insets the
                    // text a further 16dp inside that tap area.
                    itemsIndexed(professionList) { index, cities ->
                        Text(
                            text = cities.profession_Eng.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(top = 8.dp, bottom = 8.dp)
                                .clickable { onPickProfession(cities) }
                                .padding(horizontal = 16.dp),
                            style = typographyM3.labelSmall.copy(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = Extensions.getTextDp(14),
                                fontWeight = FontWeight(400)
                            )
                        )

                        // Dividers go only between rows: with three professions lastIndex is 2, so
                        // dividers follow rows 0 and 1 and none trails the last row.
                        if (index != professionList.lastIndex) {
                            Divider(
                                color = separator_color
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * The preview uses the default no-op callbacks and whatever CacheManager.professions holds when it
 * renders.
 */
@Preview
@Composable
private fun PreviewDialogProfessions() {
    DialogProfessions()
}
