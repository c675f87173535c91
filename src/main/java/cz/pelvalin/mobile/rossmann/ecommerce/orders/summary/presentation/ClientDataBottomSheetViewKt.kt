/*
 * Renders a form for entering a client's name, surname and phone number, with no form state of its
 * own: values come in through ClientDataState and every edit goes out through a callback, so the
 * caller must feed new values back through state. ClientDataBottomSheetView wraps the form in a
 * Scaffold with a close bar, a confirm button and a snackbar host, and
 * ClientDataBottomSheetContent lays out the scrolling fields. The single state.event value drives
 * several things: a Message shows a snackbar and disables confirm, Loading puts the button in its
 * loading state, and PhoneError marks the phone field.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import clientdata.ClientDataEvent
import clientdata.ClientDataState
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.text.customTextField
import cz.pelvalin.flow.rossmann.ui.components.text.OutlinedBasicTextField
import cz.pelvalin.flow.rossmann.ui.components.topbar.TopAppBarWithNavigation
import resources.R
import theme.AppTheme

/**
 * Outer sheet that ties state.event to the snackbar and the confirm button and delegates the
 * fields to ClientDataBottomSheetContent.
 */
@Composable
internal fun ClientDataBottomSheetView(
    state: ClientDataState,
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onSurnameChange: (String) -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // remember keeps one host across recompositions, so a snackbar that is showing is not dropped
    // each time the state changes.
    val snackBarHostState = remember { SnackbarHostState() }
    // Keyed on state.event, so the effect restarts only when the event changes by equality, and a
    // restart cancels a snackbar still showing. An event equal to the previous one does not show
    // its message again. Events other than Message show nothing.
    LaunchedEffect(key1 = state.event) {
        (state.event as? ClientDataEvent.Message)?.text?.let { text ->
            snackBarHostState.showSnackbar(
                message = text
            )
        }
    }
    // Confirm needs state.isEnabled and no pending Message: with isEnabled true and a Message
    // event, the button is disabled until the event changes. Its click clears focus first, which
    // closes the keyboard, and then calls onConfirmClick.
    Scaffold(
        topBar = { TopAppBarWithNavigation(onCloseClick) },
        bottomBar = {
            DefaultButton(
                text = stringResource(R.string.client_data_confirm).uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacing.large,
                        end = AppTheme.spacing.large,
                        bottom = AppTheme.spacing.extraLarge + AppTheme.spacing.bottom,
                    ),
                isLoading = state.event is ClientDataEvent.Loading,
                isEnabled = state.isEnabled && state.event !is ClientDataEvent.Message,
                onClick = {
                    focusManager.clearFocus()
                    onConfirmClick()
                },
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState) { data ->
                Snackbar(snackbarData = data)
            }
        },
        backgroundColor = Color.White,
    ) {
        // The scaffold's inner padding is applied here so the fields are not drawn under the top
        // bar or the confirm button. The caller's modifier goes to the content, not to the
        // Scaffold.
        ClientDataBottomSheetContent(
            modifier = modifier.padding(it),
            state = state,
            onNameChange = onNameChange,
            onSurnameChange = onSurnameChange,
            onPhoneNumberChange = onPhoneNumberChange,
        )
    }
}

@Composable
fun ClientDataBottomSheetContent(
    state: ClientDataState,
    onNameChange: (String) -> Unit,
    onSurnameChange: (String) -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Used only by the name and surname fields to move focus down to the next field.
    val focusManager = LocalFocusManager.current
    // The padding comes before verticalScroll, so it sits outside the scrolling area and the
    // bottom gap stays fixed while the fields scroll.
    Column(
        modifier = modifier
            .padding(horizontal = AppTheme.spacing.large)
            .padding(bottom = AppTheme.spacing.bottom)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.client_data_title),
            modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
            style = AppTheme.typography.h6,
        )
        // Name field: both the Next key action and onDone move focus down to the surname field.
        customTextField(
            value = state.name,
            onValueChange = {
                onNameChange(it)
            },
            modifier = Modifier
                .padding(top = contentPadding, bottom = AppTheme.spacing.small)
                .fillMaxWidth(),
            label = stringResource(R.string.client_data_name),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            onDone = {
                focusManager.moveFocus(FocusDirection.Down)
            },
        )
        // Surname field: its IME action is Done, so the keyboard shows Done rather than Next, and
        // the onDone passed here moves focus down to the phone field.
        customTextField(
            value = state.surname,
            onValueChange = {
                onSurnameChange(it)
            },
            modifier = Modifier
                .padding(vertical = AppTheme.spacing.small)
                .fillMaxWidth(),
            label = stringResource(R.string.client_data_surname),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            onDone = {
                focusManager.moveFocus(FocusDirection.Down)
            },
        )
        // Phone field: it passes no keyboard actions, so nothing here moves focus onward from it.
        // The error state holds only while the event is PhoneError, so a later Loading or Message
        // event removes the error marking.
        OutlinedBasicTextField(
            value = state.phoneNumber,
            onValueChange = {
                onPhoneNumberChange(it)
            },
            modifier = Modifier
                .padding(vertical = AppTheme.spacing.small)
                .fillMaxWidth(),
            label = stringResource(R.string.client_data_phone),
            placeholder = R.string.client_data_phone_placeholder,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            isError = state.event is ClientDataEvent.PhoneError,
        )
    }
}

/**
 * Top gap that separates the name field from the title above it.
 */
private val contentPadding = 40.dp
