/*
 * Drives the quick-notification triggers screen: it loads the template catalogue when constructed
 * and the user's saved triggers on request, builds an editable form from a chosen template, and
 * submits it as a new or edited trigger. The opening of a template sheet calls initUiState, which
 * fills uiState with one row per template field plus optional time and location rows.
 * loadDropDowns and createTrigger then read those rows by position. Delete and toggle change the
 * local qnTriggers list first and then call Repository, and only the repository callbacks react to
 * the outcome. UI actions enter through invokeEvent, and one-shot signals leave through the
 * MutableSharedFlow fields via emit.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.torsatro.pakweather.weathertoday.compose.BaseVm
import com.torsatro.pakweather.weathertoday.compose.alerts.models.ConditionWeather
import com.torsatro.pakweather.weathertoday.compose.alerts.models.CreateQnRequest
import com.torsatro.pakweather.weathertoday.compose.alerts.models.FieldRequest
import com.torsatro.pakweather.weathertoday.compose.alerts.models.Location
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.models.ResponseData
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.ErrorInfo
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.utills.DateUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VmScreenTriggers : BaseVm() {
    /**
     * Holds the user's saved triggers. Delete and toggle modify this list by position, and create
     * or edit refreshes it from the server.
     */
    val qnTriggers = ResponseData<List<QuickNotification>>()
    /**
     * Starts Idle, but init calls loadQnTemplates, so it is already Loading once the view model
     * exists. It ends as Success (an empty list if the server sends null) or Error.
     */
    val qnTemplates = mutableStateOf<NetworkResult<List<QuickNotification>>>(NetworkResult.Idle())
    private val openCreateTriggerSheet = MutableSharedFlow<QuickNotification>()
    var validationDialog = MutableSharedFlow<ErrorInfo?>()
    /**
     * Holds the form rows in display order. Their positions are the keys used by dropDownValues
     * and loadDropDowns, so rebuilding this list makes those keys point at different rows.
     */
    val uiState = mutableStateListOf<AlertForm>()
    var currentBottomSheet = mutableStateOf<BottomSheetScreen>(BottomSheetScreen.ScreenPickTemplate)
    var formState = mutableStateOf(FormUi())
    /**
     * Maps a uiState position to its fetched dropdown options. initUiState clears it whenever it
     * rebuilds the form.
     */
    var dropDownValues = mutableStateOf<Map<Int, List<ConditionWeather>>>(emptyMap())
    /**
     * Carries the list position of the trigger awaiting delete confirmation. -1 is sent to hide
     * the confirmation.
     */
    var showDeleteConfirmation = MutableSharedFlow<Int>()
    var editTriggerEvent = MutableSharedFlow<QuickNotification>()
    var createTriggerProgress = MutableSharedFlow<NetworkResult<Any?>>()

    init {
        loadQnTemplates()
    }

    val showSheet = MutableSharedFlow<SheetVisibility>()
    /**
     * Builds the form rows: each template field becomes a FormField when inputType is "input" and
     * a DropdownField otherwise, including when inputType is null. A Time row is added only when
     * hasTime is true, and a LocationField is always appended last. The template and its fields
     * must be non-null, or the !! operators throw.
     */
    private fun initUiState(template: QuickNotification?, isEditMode: Boolean) {
        Log.e("DEB_UI_INIT_BEF: ", (template?.location).toString())
        uiState.clear()
        dropDownValues.value = emptyMap()
        val fields = template!!.fields?.map { requestField ->
            when (requestField.inputType) {
                "input" -> {
                    AlertForm.FormField(field = requestField.toField())
                }

                else -> {
                    AlertForm.DropdownField(field = requestField.toField())
                }
            }

        }
        val modFields = fields!!.toMutableList()
        if (template.hasTime == true) {
            val time = if (isEditMode) {
                template.time
            } else {
                // A new trigger starts at the device's current time, formatted like "07:05 PM".
                DateUtils.getClientDate("hh:mm a")
            }
            modFields.add(
                AlertForm.Time(time)
            )
        }
        // if user has tapped edit trigger we will provide the location from  template
        val location =
            if (isEditMode) {
                Location(
                    lat = template.location!!.lat,
                    long = template.location.long,
                    locality = template.location.locality
                )
            } else {
                // if not editing then we will provide user current location
                Constants.currentLocation ?: Location(
                    lat = template.location!!.lat,
                    long = template.location.long,
                    locality = template.location.locality
                )
            }
        // The cast to LocationField below, and the lookup in createTrigger, both depend on this
        // row always being present and last.
        modFields.add(AlertForm.LocationField(location))
        uiState.addAll(modFields)
        val location1 = uiState.last() as AlertForm.LocationField
        Log.e("DEB_UI_INIT_AFT: ", location1.location.toString())
    }

    private fun loadQnTemplates() {
        qnTemplates.value = NetworkResult.Loading()
        Repository.getQuickNotificationTemplates(object :
            BaseRepository.ApiResult<List<QuickNotification>> {
            override fun onSuccess(
                data: List<QuickNotification>?,
                message: String?,
                success: Boolean?
            ) {
                super.onSuccess(data, message, success)
                qnTemplates.value = NetworkResult.Success(data ?: emptyList())
            }

            override fun onError(message: String, code: Int) {
                super.onError(message, code)
                qnTemplates.value = NetworkResult.Error(message)
            }
        })
    }

    fun loadQnTriggers() {
        // Loading is shown only when no triggers are cached, so a refresh after create or edit
        // keeps the current list on screen until the response arrives.
        if (qnTriggers.data?.isEmpty() == true || qnTriggers.data == null) {
            qnTriggers.loading()
        }
        Repository.getQnTriggers(userId = CacheManager.userId().toString(),
            object : BaseRepository.ApiResult<List<QuickNotification>> {
                override fun onSuccess(
                    data: List<QuickNotification>?, message: String?, success: Boolean?
                ) {
                    super.onSuccess(data, message, success)
                    qnTriggers.success(data)
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    qnTriggers.error(message)
                }
            })
    }

    fun invokeEvent(event: ScreenTriggersEvents) {
        when (event) {
            is ScreenTriggersEvents.OnPickedQnTemplate -> {
                emit(openCreateTriggerSheet, event.data)
            }

            is ScreenTriggersEvents.OnFieldUpdate -> {
                // update existing based on index
                val form = formState.value
                val fields = form.fields.toMutableList()
                // Writes into formState.fields rather than uiState, and always wraps the value as
                // a FormField. event.index must be inside fields, or this assignment throws.
                fields[event.index] = AlertForm.FormField(field = event.field)
                formState.value = form.copy(fields = fields)
            }

            is ScreenTriggersEvents.OnLocationPicked -> {
                formState.value = formState.value.copy(location = AlertForm.LocationField(event.location))
            }

            is ScreenTriggersEvents.ShowDeleteConfirmation -> {
                emit(showDeleteConfirmation, event.position)

            }

            is ScreenTriggersEvents.DeleteTrigger -> {
                deleteQnTrigger(event.position)
                // The deletion is applied locally before the confirmation is hidden with -1.
                emit(showDeleteConfirmation, -1)

            }

            ScreenTriggersEvents.HideDeleteConfirmation -> {
                emit(showDeleteConfirmation, -1)
            }

            is ScreenTriggersEvents.EditTrigger -> {
                emit(editTriggerEvent, event.data)
            }

            is ScreenTriggersEvents.ToggleTrigger -> {
                // Finds the trigger's position by _id. If the list is missing or has no matching
                // id, the index is -1 and nothing happens. The event's own isEnabled value is
                // stored as-is, with null treated as false.
                val index = qnTriggers.data?.indexOfFirst { it._id == event.trigger._id } ?: -1
                if (index >= 0) enableTrigger(event.trigger.isEnabled == true, index, event.trigger)
            }

            // Sending null clears any validation dialog currently shown.
            ScreenTriggersEvents.DismissValidationAlert -> emit(validationDialog, null)
            is ScreenTriggersEvents.ShowValidationAlert -> emit(
                validationDialog,
                ErrorInfo(
                    title = event.errorInfo?.title.toString(),
                    body = event.errorInfo?.body.toString()
                )
            )

            ScreenTriggersEvents.LoadTemplates -> {
                loadQnTemplates()
            }
        }
    }


    /**
     * index is the uiState position of the dropdown that should receive the options from url. A
     * failed request only reaches the base callback and leaves the row unchanged.
     */
    fun loadDropDowns(index: Int, url: String) {
        Repository.getWeatherConditions(url,
            object : BaseRepository.ApiResult<List<ConditionWeather>> {
                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                }

                override fun onSuccess(
                    data: List<ConditionWeather>?, message: String?, success: Boolean?
                ) {
                    super.onSuccess(data, message, success)
                    val currentMap = dropDownValues.value.toMutableMap()
                    // The response map replaces the whole entry for this index, so the last
                    // completed request for an index wins. Every stored entry is then re-applied
                    // to uiState where its key still points at a DropdownField.
                    currentMap[index] = data!!
                    dropDownValues.value = currentMap
                    for (entry in dropDownValues.value) {
                        val indexEnt = entry.key
                        // Keys are positions in uiState; if initUiState has rebuilt the list for
                        // another template since the request started, a stale index can hit a
                        // different field type or run past the end, and is skipped.
                        val form = uiState.getOrNull(indexEnt) as? AlertForm.DropdownField ?: continue
                        val field = form.field
                        uiState[indexEnt] =
                            AlertForm.DropdownField(field = field.copy(dropDownList = entry.value))
                    }
                }
            })
    }

    /**
     * Each FormField with an empty or null value shows the alert and returns from createTrigger
     * itself, since map is inline, so no request is sent. Dropdown rows pass without checks. Time
     * and location rows map to Unit and are dropped later by filterIsInstance.
     */
    fun createTrigger(template: QuickNotification, isEditMode: Boolean = false) {
        //validate
        val data = uiState.map {
            when (it) {
                is AlertForm.DropdownField -> it.field.toFieldRequest()
                is AlertForm.FormField -> {
                    if (it.field.value.isNullOrEmpty()) {
                        invokeEvent(
                            ScreenTriggersEvents.ShowValidationAlert(
                                ErrorInfo(
                                    title = "Alert",
                                    body = "Please fill out all fields!",
                                )
                            )
                        )
                        return
                    }
                    it.field.toFieldRequest()
                }

                else -> {}
            }
        }
        // first throws if no LocationField exists, so initUiState must have run for this template
        // before this call.
        val field = uiState.first { it is AlertForm.LocationField } as AlertForm.LocationField
        val time =
            uiState.find { it is AlertForm.Time } as AlertForm.Time?

        val modTemplate = QuickNotification(
            time = time?.timeString ?: "12:00 AM",
            fields = data.filterIsInstance<FieldRequest>(),
            location = field.location
        ).copy(
            template._id,
            template._id,
            template.body ?: "",
            template.date,
            isEnabled = true,
            subTitle = template.subTitle,
            title = template.title,
            type = template.type
        )
        val request = CreateQnRequest(template._id.toString(), CacheManager.userId().toString(), modTemplate)
        // Loading is emitted before either request starts, so the UI shows progress for both
        // create and edit.
        emit(createTriggerProgress, NetworkResult.Loading())
        if (isEditMode) {
            Repository.editQnTrigger(request, object : BaseRepository.ApiResult<Any> {
                override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                    // On success the sheet closes, the outcome is emitted and the list reloads. On
                    // error only Error is emitted, so the sheet stays open with the entered
                    // values.
                    closeSheet()
                    emit(createTriggerProgress, NetworkResult.Success(data))
                    loadQnTriggers()
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    emit(createTriggerProgress, NetworkResult.Error(message = message))
                }

            })
        } else {
            Repository.createQnTrigger(request, object : BaseRepository.ApiResult<Any> {
                override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                    closeSheet()
                    // Unlike the edit path, the reload is started here before Success is emitted.
                    loadQnTriggers()
                    emit(createTriggerProgress, NetworkResult.Success(data))
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    emit(createTriggerProgress, NetworkResult.Error(message = message))
                }

            })
        }
    }

    /**
     * Removes the trigger locally before the server call, so the list updates at once. The
     * repository result is not used to restore the row if deletion fails. index must be a valid
     * list position.
     */
    private fun deleteQnTrigger(index: Int) {
        val trigger = qnTriggers.data?.get(index)
        val updatedData = qnTriggers.data?.toMutableList()
        updatedData?.removeAt(index)
        qnTriggers.success(updatedData)
        Repository.deleteQnTrigger(
            userId = CacheManager.userId().toString(),
            triggerId = trigger?._id.toString(),
            object : BaseRepository.ApiResult<Any> {
                override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                }

            })
    }

    /**
     * Updates the row locally, then sends the whole trigger built from item with the new flag. If
     * the list is null, no local change happens but the request is still sent, and a failed
     * request does not undo the local change.
     */
    fun enableTrigger(
        isEnabled: Boolean,
        index: Int,
        item: QuickNotification
    ) {
        val updatedData = qnTriggers.data?.toMutableList()
        updatedData?.set(index, updatedData[index].copy(isEnabled = isEnabled))
        qnTriggers.success(updatedData)

        val updatedTrigger = item.copy(isEnabled=isEnabled)
            Repository.editQnTrigger(
                updatedTrigger.toQuickNotificationRequest(),object : BaseRepository.ApiResult<Any> {
                override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
                    super.onSuccess(data, message, success)
                }

                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                }

            })
    }

    /**
     * The emit runs inside viewModelScope, so closeSheet can be called from repository callbacks.
     */
    fun closeSheet() {
        viewModelScope.launch {
            emit(showSheet, SheetVisibility(isVisible = false))
        }
    }


    /**
     * For a template screen, uiState is rebuilt before visibility is emitted, so the form is ready
     * when the sheet appears. For any other screen, only the current sheet changes.
     */
    fun openSheet(sheetScreen: BottomSheetScreen) {
        if (sheetScreen is BottomSheetScreen.ScreenCreateTriggerFromTemplate) {
            this.currentBottomSheet.value = sheetScreen
            initUiState(sheetScreen.template, sheetScreen.isEditMode)
        } else {
            this.currentBottomSheet.value = sheetScreen
        }

        viewModelScope.launch {
            emit(showSheet, SheetVisibility(isVisible = true))
        }
    }


}
