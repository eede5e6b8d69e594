/*
 * Shows a location search dialog: the user types a place name, taps the search button, and the
 * view model's matches are listed below the field, where locationResultsContent hands a tapped
 * place to onLocationPicked. The query, the result list and a failure flag are remembered state
 * local to this composable. Results come back through the view model's LiveData, which is observed
 * with the Activity as lifecycle owner and re-registered on every search tap before it writes
 * searchResults. Clearing the text empties the results, and with a blank query the button closes
 * the dialog instead of searching.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.compose.home.components.SectionHeading
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * The modifier parameter is applied only to the results LazyColumn, not to the dialog or its
 * column.
 */
@Composable
fun DialogLocationPicker(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onLocationPicked: (result: PlaceResponse) -> Unit = {},
    defaultLocationName: String = ""
) {
    // viewModel() returns the same instance to every caller under the same ViewModelStoreOwner.
    // Because of that, observers registered by earlier taps stay on its LiveData and are removed
    // before each new search.
    val viewModel: VmLocationPicker = viewModel()
    val context = LocalContext.current
    // The cursor starts at the end of the default text, so typing appends. For "Lahore" (length
    // 6), TextRange(6) puts the caret after the final character.
    var query by remember {
        mutableStateOf(
            TextFieldValue(
                defaultLocationName,
                TextRange(defaultLocationName.length)
            )
        )
    }
    // The list is drawn only while both this value and the query text are non-empty.
    var searchResults by remember { mutableStateOf(listOf<PlaceResponse>()) }
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    var searchFailureState by remember { mutableStateOf(false) }

    BaseDialog(
        onDismissRequest = { onDismissRequest() }
    ) {
        // Inside the dialog content: the dialog composes in its own window, so an effect outside it
        // would run before the focus target exists.
        // With the Unit key this runs once per time the dialog enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus() // Focus when the dialog appears
        }

        // This check runs during composition, so the results are also cleared whenever the query
        // is empty by any other route, including an empty defaultLocationName on first show.
        if (query.text.isEmpty()) {
            searchResults = ArrayList()
        }
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(12.dp))
                .height(300.dp)
                .clip(RoundedCornerShape(12.dp))
        ) {
            SectionHeading(Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp), "Pick Location")

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(Color.White, RoundedCornerShape(16.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The full TextFieldValue is stored, not just the text, so the cursor and
                // selection survive recomposition. The focusRequester modifier must be attached
                // for the requestFocus call in the LaunchedEffect to find its target.
                BasicTextField(
                    value = query,
                    onValueChange = {
                        query = it
                        if (it.text.isEmpty()) {
                            // Deleting all the text drops the old matches at once rather than
                            // waiting for the next composition pass.
                            searchResults = emptyList()
                        }
                    },
                    textStyle = typographyM3.labelLarge.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = Extensions.getTextDp(14)
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp)
                        .fillMaxWidth()
                        .focusable(interactionSource = interactionSource)
                        .focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                        },
                    ),
                    decorationBox = { innerTextField ->
                        Column(verticalArrangement = Arrangement.Center) {
                            // The placeholder shows only while the text is empty, and
                            // innerTextField is still drawn so the cursor remains visible.
                            if (query.text.isEmpty()) {
                                Text(
                                    "Search location",
                                    fontSize = Extensions.getTextDp(14),
                                    color = MaterialTheme.colorScheme.onSecondary
                                )
                            }
                            innerTextField()
                        }
                    }
                )
                // The button clears old results and the failure flag before a search; with a blank
                // query it shows Close and dismisses the dialog.
                IconButton(
                    onClick = {
                        searchResults = emptyList()
                        searchFailureState = false

                        if (query.text.isNotEmpty()) {
                            // The raw query text is sent as is, without trimming, so a query of
                            // only spaces still counts as non-empty and triggers a search.
                            val placeRequest = PlaceRequest(searchText = query.text)
                            // The request starts before the observer is registered. LiveData gives
                            // a newly registered observer the value it already holds, so a result
                            // from an earlier search can arrive here first and be replaced when
                            // the new one is posted.
                            viewModel.getData(placeRequest)
                            // The observers of earlier taps and dialogs, which share the
                            // Activity as owner, are removed first, so only this one applies
                            // results. The cast requires the Context to be a LifecycleOwner,
                            // otherwise it throws ClassCastException.
                            viewModel.data.removeObservers(context as LifecycleOwner)
                            viewModel.data.observe(context as LifecycleOwner) { result ->
                                when (result?.status) {
                                    // A success with null data becomes an empty list, which hides
                                    // the results list.
                                    STATUS.SUCCESS -> {
                                        searchResults = result.data ?: emptyList()
                                    }
                                    STATUS.ERROR -> {
                                        // The flag stays set until the next tap resets it to
                                        // false.
                                        searchFailureState = true
                                    }
                                    else -> {}
                                }
                            }
                        } else onDismissRequest()
                    }
                ) {
                    // The icon and its description use the same empty-query test as onClick, so
                    // Close is shown exactly when a tap dismisses the dialog.
                    Icon(
                        modifier = Modifier.size(25.dp),
                        imageVector = if (query.text.isEmpty()) Icons.Default.Close else Icons.Default.Search,
                        contentDescription = if (query.text.isEmpty()) "close" else "search"
                    )
                }
            }
            // Both conditions are needed because results from a finished search can still be held
            // after the text changes. The text must be non-empty for them to show.
            if (searchResults.isNotEmpty() && query.text.isNotEmpty()) {
                LazyColumn(
                    modifier = modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A new state object wrapping the current list is created each time this block
                    // recomposes, so the items reflect searchResults as read here.
                    locationResultsContent(mutableStateOf(searchResults), onLocationPicked)
                }
            }
        }
    }
}

/**
 * The preview uses every default: an empty starting query and no-op dismiss and pick callbacks.
 */
@Preview
@Composable
private fun PreviewDialogLocationPicker() {
    DialogLocationPicker()
}
