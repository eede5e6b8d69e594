/*
 * Builds the account-deletion screen, which shows the phone number read-only and asks for
 * confirmation before calling the delete API through VmDeleteAccount. Pressing the delete button
 * sets the view model's dialog flag, and the confirmation dialog then starts the API call. The
 * screen watches the view model's API state flow: Loading shows progress on the button, while
 * Error or Success shows a toast and navigates back. Navigation back passes a Boolean result only
 * on success, so the caller can tell whether the account was deleted.
 */
package com.torsatro.pakweather.weathertoday.compose.deleteAccount

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.DialogDeleteAccount
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.ui.theme.alertRedLight
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.utills.Extensions
import kotlinx.coroutines.flow.collectLatest

/**
 * The navigator is nullable so the screen can also be built without navigation, as the preview
 * does; every navigation call uses a safe call and does nothing when it is null.
 */
@RootNavGraph
@Destination
@Composable
fun ScreenDeleteAccount(
    modifier: Modifier = Modifier,
    phoneNumber: String = "03001234567",
    navigator: ResultBackNavigator<Boolean>? = null
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val vmDeleteAccount: VmDeleteAccount = viewModel()
    LaunchedEffect(Unit) {
        vmDeleteAccount.deleteApiState.collectLatest { response ->

        }
    }
    // Until the flow emits, the state reads as Idle, so the button shows no progress and neither
    // toast branch below runs.
    val deleteAccApiState by vmDeleteAccount.deleteApiState.collectAsState(initial = NetworkResult.Idle())
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Leaving through the toolbar navigates back with no result, unlike the success path.
        Toolbar(onIconClick = { navigator?.navigateBack() }, title = stringResource(id = R.string.delete_account))

        Text(
            stringResource(R.string.phone_number),
            Modifier.padding(
                start = 32.dp,
                top = 32.dp
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = typographyM3.labelLarge.copy(
                fontSize = Extensions.getTextDp(16),
                fontWeight = FontWeight.W500
            )
        )
        // Because enabled is false, the field cannot be edited and onValueChange is never called;
        // it only displays the phoneNumber parameter. The disabled colours are set explicitly so
        // the text keeps the onBackground colour and the container keeps the same fill as in the
        // other states.
        TextField(
            value = phoneNumber,
            onValueChange = {

            },
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 16.dp)
                .background(Color(0xFFF1F1F1), RoundedCornerShape(12.dp))
                .border(
                    1.dp,
                    Color(0xFFF1F1F1),
                    RoundedCornerShape(12.dp)
                ),
            shape = RoundedCornerShape(12.dp),
            placeholder = {
                Text(stringResource(R.string.phone_number))
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            enabled = false,
            singleLine = true,
            textStyle = typographyM3.labelLarge.copy(
                fontSize = Extensions.getTextDp(16),
            ),
            colors = TextFieldDefaults.colors(
                disabledTextColor = MaterialTheme.colorScheme.onBackground,
                focusedContainerColor = Color(0xFFF1F1F1),
                unfocusedContainerColor = Color(0xFFF1F1F1),
                disabledContainerColor = Color(0xFFF1F1F1),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
        )

        Divider(
            modifier = Modifier.Companion
                .padding(top = 24.dp)
                .padding(horizontal = 64.dp)
                .fillMaxWidth()
                .height(0.7.dp),
            color = MaterialTheme.colorScheme.inverseOnSurface
        )

        // showProgress is true only while the API state is Loading, which gives the user feedback
        // during the request.
        ButtonPrimary(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(
                    top = 24.dp
                )
                .padding(horizontal = 32.dp),
            text = stringResource(R.string.delete),
            onClick = {
                vmDeleteAccount.showDialog(true)
            },
            backgroundColor = alertRedLight,
            showProgress = deleteAccApiState is NetworkResult.Loading,
        )
    }
    // The dialog flag is separate view-model state, so the dialog stays visible until
    // showDialog(false) is called from either callback.
    val deleteLoader = vmDeleteAccount.deleteDialog.collectAsState(initial = false)
    if (deleteLoader.value) {
        // On delete, the API call is started before the dialog is hidden, so the dialog closes
        // while the request runs and the button's progress indicator takes over.
        DialogDeleteAccount(
            onCancel = {
                vmDeleteAccount.showDialog(false)
            },
            onDelete = {
                vmDeleteAccount.invokeDeleteApi()
                vmDeleteAccount.showDialog(false)
            }
        )
    }
    // Each LaunchedEffect below is keyed on Unit, so its toast and navigation run once when that
    // branch enters composition, not on every recomposition. They run again only if the state
    // leaves that branch and later comes back.
    when (deleteAccApiState) {
        is NetworkResult.Error -> {
            LaunchedEffect(Unit) {
                Toast.makeText(
                    context,
                    deleteAccApiState.message ?: "Some error occurred",
                    Toast.LENGTH_SHORT
                ).show()
                // After an error, the screen goes back with no result; the message falls back to a
                // fixed text when the error carries none.
                navigator?.navigateBack()
            }
        }

        is NetworkResult.Success -> {
            LaunchedEffect(Unit) {
                Toast.makeText(
                    context,
                    deleteAccApiState.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
                // Passing true through the ResultBackNavigator tells the previous screen that the
                // deletion succeeded.
                navigator?.navigateBack(result = true)
            }
        }

        else -> {}
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewScreenDeleteAccount() {
    // The preview relies on the defaults, so the navigator is null and every navigation action
    // does nothing.
    ScreenDeleteAccount()
}
