/*
 * Renders the profile editing form as one lazy list item: an optional dropdown menu for premium
 * users, an avatar chosen by gender, a name field, a read-only phone row, gender, profession and
 * personality selectors, and a save button. The class keeps no state of its own; it reads the view
 * model and the Compose states handed in by the calling screen. Every displayed value is read from
 * viewModel.userState or viewModel.screenState on each recomposition, while user input goes to
 * small action objects built with the view model or a state. apiState only controls whether the
 * save button is busy.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.profile.ui.PhoneFieldDisabled
import com.torsatro.pakweather.weathertoday.compose.settings.SettingsToggleButton
import com.torsatro.pakweather.weathertoday.compose.utils.toDp
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.TextInputPrimary
import com.torsatro.pakweather.weathertoday.models.GenderType
import com.torsatro.pakweather.weathertoday.models.PersonalityType

import kotlinx.coroutines.CoroutineScope

/**
 * All constructor arguments belong to the caller. The menu flag, menu offset and both dialog flags
 * keep their values across recompositions only as long as the caller keeps the same state objects,
 * and this class writes to them only through the actions it creates.
 */
internal class ScreenProfileItemContent(
    private val viewModel: VmProfile,
    private val professionsDialog: MutableState<Boolean>,
    private val apiState: State<NetworkResult<Boolean>>,
    private val context: Context,
    private val expanded: MutableState<Boolean>,
    private val offset: MutableState<Offset>,
    private val scope: CoroutineScope,
    private val navigator: DestinationsNavigator?,
    private val focusManager: FocusManager,
    private val disclaimerDialog: MutableState<Boolean>,
) {

    /**
     * Because this is an operator extension on LazyItemScope, code inside a lazy item can run it
     * with with(instance) { invoke() }, the same pattern used for DropdownMenuContent below. The
     * naming lint is suppressed because a Composable called invoke does not start with a capital
     * letter, and the opt-in covers the experimental Material 3 text field API used here.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun LazyItemScope.invoke() {
        // Children are centred horizontally by default, so each section heading sets
        // align(Alignment.Start) to sit on the left edge instead.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // No menu is composed when userState is null. The if has no braces, so it guards only
            // the Box: users who are not premium get nothing in this slot.
            viewModel.userState?.let {
                if(it.isPremium)
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // Visibility follows expanded.value. The stored offset's x and y each go
                    // through toDp with the context and are then wrapped in Dp. The dismiss
                    // callback is remembered with expanded as its key, so the same instance
                    // survives recompositions until a different state object is passed in.
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = remember(expanded) { CollapseMenuAction(expanded) },
                        offset = DpOffset(Dp(offset.value.x.toDp(context)), Dp(offset.value.y.toDp(context)))
                    ) {
                        // navigator is nullable here, so DropdownMenuContent receives whatever the
                        // screen supplied, including null.
                        with(DropdownMenuContent(scope, navigator, viewModel)) { invoke() }
                    }
                }
            }

            // The avatar is decorative, so contentDescription is null. A 120 dp square clipped
            // with a 100 dp corner radius comes out as a full circle.
            Image(
                modifier = Modifier
                    .padding(
                        top = 32.dp,
                    )
                    .size(120.dp)
                    .clip(
                        RoundedCornerShape(100.dp)
                    ),
                painter = painterResource(
                    id = when (viewModel.userState?.getGenderType()) {
                        // When userState is null, getGenderType() is not called and the when
                        // receives null. That case, and any gender other than MALE or FEMALE,
                        // falls through to the neutral image.
                        GenderType.MALE -> R.drawable.ic_avatar_dummy
                        GenderType.FEMALE -> R.drawable.ic_figma_avatar_female
                        else -> R.drawable.ic_figma_avatar_neutral
                    }
                ),
                contentDescription = null
            )

            // The 1 dp border stays transparent until screenState reports hasNameError, and then
            // switches to the fixed error colour, so the field's size does not change when an
            // error appears. A null name is shown as an empty string.
            TextInputPrimary(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .padding(top = 32.dp)
                    .border(
                        width = 1.dp,
                        color = if (!viewModel.screenState.value.hasNameError) Color.Transparent else Color(
                            0xFFEA5349
                        ),
                        shape = RoundedCornerShape(12.dp)
                    ),
                onTextChange = ChangeNameAction(viewModel),
                placeholder = "Name",
                text = viewModel.userState?.name ?: "",
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = NextFieldAction(focusManager)),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    disabledTextColor = MaterialTheme.colorScheme.onBackground,
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                    disabledContainerColor = MaterialTheme.colorScheme.surface
                )
            )

            // A null or empty phone number shows the literal "Mobile #" in its place. The field
            // cannot be edited, and tapping edit goes through DisclaimerAction, which receives the
            // view model and the disclaimer dialog flag.
            PhoneFieldDisabled(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .padding(top = 16.dp),
                phone = if (viewModel.userState?.phone.isNullOrEmpty()) "Mobile #" else viewModel.userState?.phone.toString(),
                onEditClick = DisclaimerAction(viewModel, disclaimerDialog)
            )

            // The padding(32.dp) applies to all four sides, so the divider is inset 32 dp from
            // each edge and has 32 dp of space above and below it.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                color = MaterialTheme.colorScheme.inverseOnSurface
            )

            // Section headings share the same weight, style and colour; only their top padding
            // differs.
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        start = 32.dp
                    ),
                text = stringResource(R.string.gender),
                fontWeight = FontWeight.SemiBold,
                style = typographyM3.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )

            // Both gender buttons have weight 1f, so each takes half of the row's width after the
            // 16 dp gap between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each click creates a new PickMaleGender and calls it with true. The ?. chain
                // combined with == true makes a null user or a null gender show as unselected
                // instead of failing.
                SettingsToggleButton(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.male),
                    onClick = { PickMaleGender(viewModel)(true) },
                    selected = viewModel.userState?.getGenderType()?.isMale() == true,
                )

                SettingsToggleButton(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.female),
                    onClick = { PickFemaleGender(viewModel)(true) },
                    selected = viewModel.userState?.getGenderType()?.isFemale() == true,
                )
            }

            // OTHERS sits alone on a full-width line below the two-button row and uses the same
            // null-safe selected check. Its label comes from the enum's own stringId rather than a
            // fixed resource.
            SettingsToggleButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 16.dp, end = 32.dp)
                    .align(Alignment.Start),
                title = stringResource(id = GenderType.OTHERS.stringId),
                onClick = { PickOthersGender(viewModel)(true) },
                selected = viewModel.userState?.getGenderType()?.isOther() == true
            )

            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        start = 32.dp,
                        top = 32.dp
                    ),
                text = stringResource(R.string.profession),
                fontWeight = FontWeight.SemiBold,
                style = typographyM3.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )


            // The open-dialog callback is remembered against the dialog state so the picker is not
            // handed a new lambda on every recomposition.
            ProfessionPicker(
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    )
                    .padding(horizontal = 32.dp),
                currentProfession = ProfessionProvider(
                    viewModel
                ),
                onClick = remember(professionsDialog) {
                    // The action only receives the dialog flag, so opening the profession list
                    // depends only on professionsDialog and not on the view model.
                    ShowProfessionsDialogAction(
                        professionsDialog
                    )
                }
            )

            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        start = 32.dp,
                        top = 16.dp
                    ),
                text = stringResource(R.string.personality_type),
                fontWeight = FontWeight.SemiBold,
                style = typographyM3.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(top = 16.dp)
                ,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One equal-width button is made for each PersonalityType entry, in enum order.
                // The stored personalityType is turned into text with toString() and parsed back
                // with fromString, and a button shows as selected only when the parsed value
                // equals that entry. A null value is passed on as the text "null".
                PersonalityType.values().forEach {
                    SettingsToggleButton(
                        modifier = Modifier.weight(1f),
                        title = stringResource(it.stringId),
                        onClick = PickPersonalityAction(viewModel, it),
                        selected = PersonalityType.fromString(
                            viewModel.userState?.personalityType.toString()
                        ) == it,
                    )
                }
            }

            // While apiState is Loading the button is disabled and shows progress, so repeated
            // taps cannot start a second save. Any other result, success or failure, enables it
            // again.
            ButtonPrimary(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.save),
                onClick = SaveProfileAction(viewModel),
                enabled = apiState.value !is NetworkResult.Loading,
                showProgress = apiState.value is NetworkResult.Loading
            )

        }
    }

}
