/*
 * Shows the screen after a password restore request: a flag-chosen top bar above shared success
 * content that names the email and passes the call, login and close actions to the caller.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.restore

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.pelvalin.flow.rossmann.R
import cz.pelvalin.flow.rossmann.auth.presentation.SuccessScreenContent
import cz.pelvalin.flow.rossmann.ui.components.topbar.TopAppBarWithNavigation
import cz.pelvalin.flow.rossmann.ui.components.topbar.TitleTopAppBar

@Composable
internal fun RestorePasswordSuccessView(
    showTitleBar: Boolean,
    email: String,
    onCloseClick: () -> Unit,
    onLoginClick: () -> Unit,
    onCallClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column {
        // When showTitleBar is true, the bar shows only a title and onCloseClick goes unused;
        // otherwise a navigation bar calls onCloseClick.
        if (showTitleBar) {
            TitleTopAppBar(
                title = stringResource(R.string.restore_password_success_toolbar_title)
            )
        } else {
            TopAppBarWithNavigation(
                onClick = onCloseClick
            )
        }

        // The caller's modifier applies only to this content, not the enclosing Column; email
        // fills the subtitle string's format argument.
        SuccessScreenContent(
            image = email,
            title = stringResource(R.string.restore_password_success_title),
            subtitle = stringResource(R.string.restore_password_success_subtitle, email),
            description = stringResource(R.string.restore_password_success_description),
            callButtonText = stringResource(R.string.restore_password_success_call_button),
            loginButtonText = stringResource(R.string.restore_password_success_login_button),
            onCallClick = onCallClick,
            onLoginClick = onLoginClick,
            modifier = modifier
        )
    }
}
