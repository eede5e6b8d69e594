/*
 * Runs a bottom-sheet wizard whose current step comes from `VmScrVideoRep.state`. Each step
 * collects part of the user's profile: gender, a language selection, then a name. A header holds
 * back and close controls and, on the middle steps, three progress dots. The body changes with the
 * step, and one primary button drives the flow: it advances, saves on the name step and returns
 * `true` on the outro step. `apiResult` drives both the button's spinner and the effects that show
 * errors or advance after a successful save, while `scState` sets the sheet's height for each
 * step.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.ui.theme.primaryBlue2
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary

/**
 * The caller receives `false` when the user closes the sheet or backs out of the first step, and
 * `true` only from the outro step's button.
 */
@Destination
@Composable
fun ScreenCreateVideoProfile(modifier: Modifier = Modifier, navigator: ResultBackNavigator<Boolean>? = null) {
    // `viewModel()` gets the instance from the nearest `ViewModelStoreOwner`, so the current step
    // and the entered user data persist across recompositions.
    val viewModel: VmScrVideoRep = viewModel()
    val context = LocalContext.current
    // Fraction of the screen height the sheet fills. The 0.8 start value is overwritten during the
    // first composition, because every listed step's branch below sets it.
    val scState = remember { mutableStateOf(0.8f) }
    // `Idle` is used until the flow emits, so the button shows no spinner before the first save.
    val value = viewModel.apiResult.collectAsState(initial = NetworkResult.Idle()).value
    // `confirmValueChange` returns `false` for every requested change, so the sheet stays
    // `Expanded` and cannot be swiped away. Leaving happens only through the navigator calls.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = {
            false
        },
        skipHalfExpanded = true
    )
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(scState.value)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                Row(Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Behaves the same as the system back handler below: on the first step it
                    // leaves with `false`, otherwise it moves one step back.
                    IconButton(onClick = {
                        if(viewModel.state!= SubProfileViews.LETS_CREATE_SCREEN){
                            viewModel.previousScreen()
                        }else{
                            navigator?.navigateBack(false)
                        }
                    }) {

                    }
                    // Progress dots appear only on the steps between the intro and the outro;
                    // those two show a weighted spacer so the close icon stays right-aligned.
                    if (viewModel.state != SubProfileViews.OUTRO_SCREEN && viewModel.state != SubProfileViews.LETS_CREATE_SCREEN) {

                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Each dot's color comes from `state.getDotColor(index)`, so the
                            // current step decides which of the three dots are highlighted.
                            val count = 3
                            for (index in 0 until count) {
                                Box(
                                    modifier = Modifier
                                        .padding(2.dp)
                                        .clip(CircleShape)
                                        .background(viewModel.state.getDotColor(index))
                                        .size(8.dp)
                                )
                                // Spacers go only between dots, so three dots get two 8 dp gaps.
                                if (index != count - 1) {
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                            }
                        }
                    } else {
                        Spacer(modifier =Modifier.weight(1f))
                    }
                    // Close always returns `false`, whatever step is showing.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_figma_cancel),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(24.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = {
                                navigator?.navigateBack(false)
                            }),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
                // `weight(1f)` gives this body the height left between the header and the button.
                // It scrolls when a step's content is taller than that space.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center
                ) {
                    when (viewModel.state) {
                        SubProfileViews.LETS_CREATE_SCREEN -> {
                            // The height is written during composition, so switching steps resizes
                            // the sheet. For example, reaching the outro drops it from 0.9 to 0.6
                            // of the screen.
                            scState.value = 0.9f
                            LetsCreate()
                        }

                        SubProfileViews.GENDER_SCREEN -> {
                            scState.value = 0.9f
                            // These steps require `viewModel.user` to be non-null; `!!` throws if
                            // it is null.
                            val user = viewModel.user!!
                            GenderSelection(userDto = user){gender->
                                viewModel.setGender(gender)
                            }
                        }

                        SubProfileViews.LANGUAGE_SCREEN -> {
                            scState.value = 0.9f
                            val modifier = Modifier.padding(horizontal = 28.dp)
                            val user = viewModel.user!!
                            // The value chosen on this step is stored through `setPersonality`.
                            LanguageSelection(modifier,user){gender->
                                viewModel.setPersonality(gender)
                            }

                        }

                        SubProfileViews.NAME_SCREEN -> {
                            scState.value = 0.9f
                            val modifier = Modifier.padding(horizontal = 28.dp)
                            val user = viewModel.user!!
                            NameVR(modifier,user){name->
                                viewModel.setName(name)
                            }
                        }

                        SubProfileViews.OUTRO_SCREEN -> {
                            scState.value = 0.6f
                            WohooVR()
                        }

                        else -> {}
                    }
                }
                // The label comes from the current step's `buttonTextId`, and the spinner shows
                // while `apiResult` is `Loading`.
                ButtonPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 24.dp),
                    text = stringResource(id = viewModel.state.buttonTextId),
                    onClick = {
                        if (viewModel.state == SubProfileViews.NAME_SCREEN) {
                            // The name is only checked when the button is pressed; typing does not
                            // validate it.
                            val user = viewModel.user?.name
                            // A null, empty or whitespace-only name such as "  " shows the toast
                            // instead of saving.
                            if (!user.isNullOrEmpty() && !user.isBlank()) {
                                // Saving does not change the step here. The step advances in the
                                // `Success` effect at the end, once the API reports success.
                                viewModel.saveProfileAPI()
                            } else {
                                Toast.makeText(
                                    context,
                                    "Please enter your name to continue",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        } else if (viewModel.state == SubProfileViews.OUTRO_SCREEN) {
                            // Only the outro step's button sends `true` back.
                            navigator?.navigateBack(result = true)
                        } else {
                            // The remaining steps advance with no validation.
                            viewModel.nextScreen()
                        }
                    },
                    backgroundColor = primaryBlue2,
                    showProgress = value is NetworkResult.Loading
                )

            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    ) {
    }
    // Handles system back with the same rule as the header back button.
    BackHandler {
        if(viewModel.state!= SubProfileViews.LETS_CREATE_SCREEN){
            viewModel.previousScreen()
        }else{
            navigator?.navigateBack(false)
        }

    }
    // The Error toast runs in an effect keyed on the result, so it shows once per Error result.
    if (value is NetworkResult.Error) {
        LaunchedEffect(value) {
            // Falls back to a generic message when the error carries none.
            Toast.makeText(context, value.message ?: "some error occurred", Toast.LENGTH_SHORT).show()
        }
    } else if (value is NetworkResult.Success) {
        // Keyed on `Unit`, this runs once each time the `Success` branch enters composition. The
        // step check means a `Success` still held after leaving the name step does not advance
        // again.
        LaunchedEffect(Unit) {
            if (viewModel.state == SubProfileViews.NAME_SCREEN) {
                viewModel.nextScreen()
            }
        }
    }
}

/**
 * With no navigator passed, the `?.` calls make every close or finish action do nothing in the
 * preview.
 */
@Preview
@Composable
private fun PreviewScreenCreateVideoProfile() {
    ScreenCreateVideoProfile()
}
