/*
 * Shows the email registration screen as a scaffold with a back-navigating top bar, a register
 * button pinned at the bottom, a snackbar host and the form content. The screen draws only from
 * the passed state and reports every user action through the callbacks. It owns just the focus
 * handling and the snackbar state. Whenever the status becomes an error, it logs a
 * failed-registration analytics event and shows the error message in a snackbar.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.registration

import analytics.Analytics
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.topbar.TopAppBarWithNavigation
import cz.pelvalin.mobile.rossmann.analytics.Events
import f0.t0
import model.RegisterWithEmailUiState
import model.RegistrationStatus
import resources.R
import theme.AppTheme

@Composable
fun RegisterWithEmailView(
    showPasswordRules: Boolean,
    state: RegisterWithEmailUiState,
    onBackClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onRegisterClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val snackbarHostState = remember { SnackbarHostState() }
    // This is resolved during composition because stringResource cannot be called inside the
    // effect's coroutine.
    val errorUnknownText = stringResource(R.string.error_unknown)

    // Keyed on status, so the effect runs once per status change rather than on every
    // recomposition. A new status cancels the running coroutine, which also cancels a snackbar
    // that is still being shown.
    LaunchedEffect(state.status) {
        val status = state.status
        if (status is RegistrationStatus.Error) {
            Analytics.track(Events.NewRegistration.failed())
            // If the error carries no message, for example the message-less error the view model
            // sets for an unavailable result, the generic unknown-error text is shown instead.
            snackbarHostState.showSnackbar(status.message ?: errorUnknownText)
        }
    }

    Scaffold(
        topBar = {
            TopAppBarWithNavigation(
                onNavigationClick = onBackClick,
                title = stringResource(R.string.registration_title),
                navigationIcon = R.drawable.ic_back,
            )
        },
        bottomBar = {
            with(AppTheme.dimensions) {
                DefaultButton(
                    text = stringResource(R.string.registration_button),
                    onClick = {
                        focusManager.clearFocus()
                        onRegisterClick()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = screenPadding,
                            end = screenPadding,
                            bottom = bottomPadding + buttonSpacing,
                        ),
                    enabled = state.isFormValid && state.status !is RegistrationStatus.Error,
                    isLoading = state.status is RegistrationStatus.Loading,
                )
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) {
                // Each snackbar renders its message through ApiErrorSnackbar rather than the
                // default snackbar layout.
                ApiErrorSnackbar(it.message)
            }
        },
        backgroundColor = t0.b.d(),
    ) {
        // The scaffold's inner padding keeps the form clear of the top bar and the bottom button.
        RegisterWithEmailContent(
            showPasswordRules = showPasswordRules,
            state = state,
            onEmailChange = onEmailChange,
            onPasswordChange = onPasswordChange,
            onTermsOfUseClick = onTermsOfUseClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            modifier = Modifier.padding(it),
        )
    }
}
