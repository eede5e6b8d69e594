/*
 * Shows a time as read-only text and lets the user replace it through Android's TimePickerDialog.
 * The given string is parsed as "hh:mm a" to seed the dialog's hour and minute, and the current
 * clock is used when parsing yields null. A pick is converted from 24-hour to 12-hour form and
 * sent to onTimePicked as text such as "09:05 PM". The shown text is a plain local copy of
 * timeString, not Compose state, so the field changes only when the caller recomposes it with a
 * new timeString.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import android.app.TimePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.components.SectionHeading
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import com.torsatro.pakweather.weathertoday.utills.Extensions
import java.util.Calendar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePicker(
    modifier: Modifier = Modifier,
    timeString: String = with(DateUtils) { Calendar.getInstance().time.formatString() }!!,
    onTimePicked: (String) -> Unit = {},
) {
    val context = LocalContext.current
    // Yields null when the text does not match the pattern, which sends both dialog seeds to the
    // Calendar fallbacks below.
    val date = with(DateUtils) { timeString.toDate("hh:mm a") }
    date?.hours
    val calendar = Calendar.getInstance()
    var mTime = timeString
    // The dialog is rebuilt on each recomposition and is only shown on tap; the trailing false
    // asks the dialog for its 12-hour, AM/PM mode.
    val mTimePickerDialog = TimePickerDialog(
        context,
        R.style.DialogTheme, { _, hourOfDay: Int, minute: Int ->
            var hour = hourOfDay
            // The listener gets hourOfDay as 0–23, so hours below 12 are AM.
            val isAM = hour < 12
            // Midnight is written as 12 AM, not 0.
            if (isAM && hour == 0) {
                hour = 12
            } else if (!isAM) {
                // Afternoon hours drop by 12 (13 becomes 1, 23 becomes 11), while noon stays 12
                // and is marked PM.
                if (hour != 12) hour -= 12 else hour = 12
            }
            // Both parts are zero-padded to two digits, so hour 9 and minute 5 become "09" and
            // "05".
            val h = if (hour < 10) "0$hour" else "$hour"
            val m = if (minute < 10) "0$minute" else "$minute"
            // Worked case: a pick of 21:05 gives hour 9, isAM false, and the string "09:05 PM".
            mTime = ("$h:$m " + if (isAM) "AM" else "PM")
            onTimePicked.invoke(mTime)
        },
        date?.hours ?: calendar.get(Calendar.HOUR_OF_DAY),
        date?.minutes ?: calendar.get(Calendar.MINUTE), false
    )
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        SectionHeading(text = "Time")
        // Disabling the field stops typing, and the disabled colors keep the text readable on the
        // surface background. A tap on the field's modifier is what opens the dialog.
        TextField(
            colors = TextFieldDefaults.colors(
                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                disabledIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                disabledContainerColor = MaterialTheme.colorScheme.surface,
            ),
            value = mTime,
            textStyle = typographyM3.labelLarge.copy(fontSize = with(Extensions) { 16.textDp }),
            onValueChange = {},
            enabled = false,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickable { mTimePickerDialog.show() }
                ,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                }
            ),
            singleLine = false,
            maxLines = 1,
            placeholder = {
            },
            trailingIcon = {
                Icon(
                    tint = MaterialTheme.colorScheme.onBackground,
                    painter = painterResource(id = R.drawable.calender_blue),
                    contentDescription = ""
                )
            },
        )
    }
}

/**
 * Renders with the defaults, so the field starts at the current time and picks go to the empty
 * callback.
 */
@Preview
@Composable
private fun PreviewTimePicker() {
    TimePicker()
}
