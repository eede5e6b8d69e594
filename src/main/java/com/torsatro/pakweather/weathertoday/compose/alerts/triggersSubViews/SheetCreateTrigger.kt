/*
 * Renders a sheet that creates or edits a quick notification from a template, with the form held
 * in the VmHome instance. Each entry of viewModel.uiState is matched on its AlertForm subtype and
 * drawn as a dropdown, numeric input, location picker or time picker. Every edit writes a new
 * AlertForm back into uiState at that entry's index. The submit button launches createTrigger. The
 * collected createTriggerProgress drives the button's spinner and an error dialog, and dismissing
 * that dialog resets the progress to Idle. When viewModel is null, the list stays empty and no
 * dialog can appear.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.alerts.AlertForm
import com.torsatro.pakweather.weathertoday.compose.alerts.ScreenTriggersEvents
import com.torsatro.pakweather.weathertoday.compose.alerts.models.Location
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui.DropdownUI
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui.LocationUI
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui.NumericInput
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui.TimePicker
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui.drawVerticalScrollbar
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.DialogConnectionError
import com.torsatro.pakweather.weathertoday.compose.widgets.DialogGeneral
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.models.ErrorInfo
import com.torsatro.pakweather.weathertoday.utills.Extensions
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun SheetCreateTrigger(
    modifier: Modifier = Modifier,
    onBackIconClick: () -> Unit = {},
    template: QuickNotification? = null,
    viewModel: VmHome? = null,
    isEditMode: Boolean = false
) {
    val context = LocalContext.current

    val scope = rememberCoroutineScope()
    // This is null when there is no viewModel, and it starts as Idle until the flow emits. With
    // null or Idle, the button shows no progress and the error dialog stays hidden.
    val state = viewModel?.createTriggerProgress?.collectAsState(NetworkResult.Idle())

    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .background(MaterialTheme.colorScheme.background)
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toolbar(
            modifier = Modifier, onBackIconClick, template?.title.toString()
        )
        Text(
            text = template?.subTitle.toString(),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = typographyM3.labelLarge.copy(fontSize = Extensions.getTextDp(16))
        )
        Divider()
        // The same list state goes to both the LazyColumn and the scrollbar modifier, so the drawn
        // scrollbar follows the list's actual scroll position.
        val listState = rememberLazyListState()
        // weight(1f) gives the list whatever height the toolbar, subtitle and button leave over.
        // This keeps the button below it on screen however many fields there are.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .drawVerticalScrollbar(listState),
            state = listState
        ) {

            viewModel?.apply {
                // The index is what ties each callback to its form entry. Edits replace the
                // element at that position with a fresh AlertForm rather than changing the old
                // one's field, so the order of uiState must stay stable while the sheet is shown.
                uiState.forEachIndexed { index, uiState ->
                    when (uiState) {

                        is AlertForm.DropdownField -> {
                            item {
                                DropdownUI(
                                    Modifier.padding(16.dp),
                                    data = { uiState.field },
                                    onItemPicked = { field ->
                                        viewModel.uiState[index] = AlertForm.DropdownField(field)
                                    },
                                    dropdownItems = {
                                        // Loads the options only once, when none are cached yet
                                        viewModelScope.launch {
                                            // The lambda returns dropDownValues.value at once,
                                            // without waiting for the launched load. The first
                                            // call can therefore yield an empty list, and the
                                            // options only appear once the value has been filled.
                                            if (dropDownValues.value.isEmpty())
                                                viewModel.loadDropDowns(
                                                    index,
                                                    uiState.field.dropDownApi.toString()
                                                )
                                        }
                                        dropDownValues.value
                                    },
                                )
                            }
                        }

                        is AlertForm.FormField -> {
                            item {
                                // Each change stores the field and logs an event named from the
                                // field's own title. For example, a title of Temperature gives
                                // MyAlert_input_Temperature_ww.
                                NumericInput(
                                    onFieldChanged = { field ->
                                        viewModel.uiState[index] = AlertForm.FormField(field)
                                        AnalyticsType.log(event = "MyAlert_input_" + uiState.field.title+"_ww")

                                    },
                                    data = { uiState.field }
                                )
                            }
                        }

                        is AlertForm.LocationField -> {
                            // The location is read while the list is built, and that value becomes
                            // the picker's defaultLocation. A later pick only shows up after
                            // uiState changes and the list rebuilds.
                            val location = uiState.location
                            // This runs while the list is built, so it logs once per location
                            // entry on every rebuild, not only when the location changes.
                            Timber.tag("DEB_UI_STATE: ").e(uiState.location.toString())

                            item {

                                // A picked place becomes a Location from its lat, the place itself
                                // and its lng. Both coordinates go through !!, so a place with a
                                // null lat or lng throws here instead of being stored.
                                LocationUI(onLocationPicked = { place ->

                                    viewModel.uiState[index] =
                                        AlertForm.LocationField(
                                            Location(
                                                place.lat!!,
                                                place,
                                                place.lng!!
                                            )
                                        )
                                    AnalyticsType.log(event = "MyAlert_location_" + template?.title+"_ww")

                                }, defaultLocation = location)
                            }

                        }

                        is AlertForm.Time -> {
                            item {

                                // The picker is seeded with the entry's current timeString. Its
                                // callback replaces that entry with a new AlertForm.Time holding
                                // the chosen value.
                                TimePicker(
                                    Modifier.padding(16.dp), uiState.timeString
                                ) { value ->
                                    viewModel.uiState[index] = AlertForm.Time(value)
                                    // Unlike the numeric input's event, this name uses the
                                    // template title, not a field title.
                                    AnalyticsType.log(event = "MyAlert_time_" + template?.title+"_ww")

                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
            // The label switches on isEditMode, and that same flag is passed to createTrigger.
            ButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = if (isEditMode) "Edit Quick Notification" else "Create Quick Notification",
                onClick = {
                    scope.launch {
                        // This runs in the composition's scope, so the call is cancelled if the
                        // sheet leaves composition. The analytics event below is logged right
                        // away, whatever the result.
                        viewModel?.createTrigger(template!!, isEditMode)
                    }
                    if(isEditMode){
                        AnalyticsType.log(event = "MyAlert_edit_" + template?.title+"_ww")
                    }else{
                        AnalyticsType.log(event = "MyAlert_create_" + template?.title+"_ww")
                    }

                },
                showProgress = state?.value is NetworkResult.Loading
            )
            // The error message is turned into a dialog title and body by ErrorInfo.fromError. The
            // dialog stays up for as long as the progress state remains Error.
            if (state?.value is NetworkResult.Error) {
                val errorInfo = ErrorInfo.fromError(state?.value?.message.toString())
                val title = errorInfo.title
                val body = errorInfo.body

                // Retry launches in viewModelScope, so it outlives this sheet. Dismissing emits
                // Idle, which makes the Error check false and removes the dialog.
                DialogConnectionError(Modifier,
                    onTryAgain = {
                        viewModel!!.viewModelScope.launch {
                            viewModel.createTrigger(template!!)
                        }
                    }, onDismissRequest = {
                        scope.launch {
                            viewModel!!.createTriggerProgress.emit(NetworkResult.Idle())
                        }
                    }, true, title = title, body = body)
                            // This call sits in the composable body, so it logs again on every
                            // recomposition while the state is Error.
                            AnalyticsType.QN_CREATE_ERROR.log()

            }

        // The dialog shows whenever validationDialog holds a non-null value, using that value's
        // title and body. Both closing paths send DismissValidationAlert.
        viewModel?.validationDialog?.collectAsState(null)?.value?.apply {
            DialogGeneral(
                onDismissRequest = {viewModel?.invokeEvent(ScreenTriggersEvents.DismissValidationAlert)}, onNegBtnClick = {
                    viewModel?.invokeEvent(ScreenTriggersEvents.DismissValidationAlert)
            },
                showPositiveBtn = false,
                title = this.title,
                body = this.body, showNegativeButton = true, negButtonText = "Ok")
        }
    }



}


/**
 * The preview passes no arguments, so viewModel and template are null. It shows only the toolbar,
 * the subtitle and the Create button over an empty list.
 */
@Preview
@Composable
private fun PreviewSheetCreateTrigger(){
    SheetCreateTrigger()
}
