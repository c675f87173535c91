/*
 * Shows a password-restore screen driven entirely by a RestorePasswordState passed in from
 * outside. RestorePasswordView builds the scaffold with a back top bar, a submit button and a
 * snackbar host for errors. It then hands the scrollable body to RestorePasswordContents. Edits
 * and taps only leave through the callbacks, so the caller must feed the updated state back in.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.restore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import auth.R
import common.R as CommonR
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.text.OutlinedBasicTextField
import cz.pelvalin.flow.rossmann.ui.components.topbar.NavigationTopBar
import kotlin.math.round
import model.RestorePasswordState
import model.RestorePasswordStatus
import theme.AppTheme

@Composable
fun RestorePasswordView(
    transparent: Boolean,
    state: RestorePasswordState,
    onBackClick: () -> Unit,
    onRestoreClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same host survives recomposition and a snackbar being shown is not lost.
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition, since stringResource cannot be called inside the coroutine
    // below.
    val defaultErrorMessage = stringResource(R.string.generic_error)

    // Keyed on status, so it reruns only when the status changes, and a new key cancels a snackbar
    // still suspended in showSnackbar.
    LaunchedEffect(state.status) {
        if (state.status is RestorePasswordStatus.Error) {
            // A null error message falls back to the generic error text.
            val message = state.status.message ?: defaultErrorMessage
            snackbarHostState.showSnackbar(message = message)
        }
    }

    // The submit button is enabled only in Idle with a non-empty email. After Loading,
    // InvalidEmail, Error or Success it stays disabled until an edit resets the status.
    Scaffold(
        topBar = {
            NavigationTopBar(
                onNavigationClicked = onBackClick,
                title = stringResource(R.string.restore_password_title),
                iconResId = R.drawable.ic_back,
            )
        },
        bottomBar = {
            DefaultButton(
                text = stringResource(R.string.restore_password_button),
                onClick = onRestoreClick,
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimens.horizontalPadding)
                    .padding(bottom = AppTheme.dimens.verticalPadding + AppTheme.dimens.verticalPadding)
                    .fillMaxWidth(),
                enabled = state.status is RestorePasswordStatus.Idle && state.email.isNotEmpty(),
                isLoading = state.status is RestorePasswordStatus.Loading,
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { data -> Snackbar(snackbarData = data) },
            )
        },
        backgroundColor = Color.d,
    ) { contentPadding ->
        val shape = if (transparent) RectangleShape else AppTheme.shapes.screen

        // Padding before clip keeps the scaffold insets outside the shape, and clip before
        // verticalScroll keeps scrolled content inside it. A transparent screen uses square
        // corners.
        RestorePasswordContents(
            state = state,
            onEmailChange = onEmailChange,
            modifier = modifier
                .padding(contentPadding)
                .clip(shape)
                .verticalScroll(rememberScrollState()),
        )
    }
}

@Composable
private fun RestorePasswordContents(
    state: RestorePasswordState,
    onEmailChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read from the current configuration, so the height follows rotation.
    val maxHeight = LocalConfiguration.current.screenHeightDp

    // For example, an 800 dp tall screen gives round(320.0) = 320 dp.
    Column(
        // The contents take 40 % of the screen height
        modifier = modifier
            .height(round(maxHeight * 0.4).dp)
            .padding(horizontal = AppTheme.dimens.horizontalPadding)
            .padding(top = AppTheme.dimens.verticalPadding),
        horizontalAlignment = Alignment.d,
        verticalArrangement = Arrangement.d
    ) {
        Text(
            text = stringResource(id = R.string.restore_password_text),
            style = AppTheme.typography.body,
        )
        // Only InvalidEmail marks the field; other errors go to the snackbar. The mark clears on
        // the next edit, because updateEmail resets the status to Idle.
        val isError = state.status is RestorePasswordStatus.InvalidEmail
        OutlinedBasicTextField(
            value = state.email,
            label = stringResource(CommonR.string.email_hint),
            isError = isError,
            onValueChange = onEmailChange,
            placeholder = R.string.email_placeholder,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.c,
                imeAction = ImeAction.b,
            ),
        )
    }
}
