/*
 * Lays out the registration success screen as a column. The top bar is chosen by showTitleBar, and
 * below it the shared success content is filled with localized strings, with the email formatted
 * into the subtitle.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.registration

import analytics.Analytics
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.auth.presentation.SuccessScreenContent
import cz.pelvalin.flow.rossmann.ui.components.topbar.TitleTopAppBar
import cz.pelvalin.flow.rossmann.ui.components.topbar.TopAppBarWithNavigation
import cz.pelvalin.mobile.rossmann.analytics.Events
import resources.R

@Composable
fun RegistrationSuccessView(
    showTitleBar: Boolean,
    email: String,
    onCloseClick: () -> Unit,
    onLoginClick: () -> Unit,
    onCallClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column {
        // True gives a static titled bar. False gives a bar whose navigation icon calls
        // onCloseClick, so the close action is reachable only in that case.
        if (showTitleBar) {
            TitleTopAppBar(stringResource(R.string.registration_success_toolbar_title))
        } else {
            TopAppBarWithNavigation(
                onNavigationIconClick = onCloseClick,
            )
        }
        // The caller's login callback is wrapped so that loginClick is tracked first. From the
        // fragment, a single click therefore records two events: loginClick, then login.
        SuccessScreenContent(
            email = email,
            title = stringResource(R.string.registration_success_title),
            subtitle = stringResource(R.string.registration_success_subtitle, email),
            loginTitle = stringResource(R.string.registration_success_login),
            callCenterTitle = stringResource(R.string.registration_success_call_center_title),
            callCenterPhoneNumber = stringResource(R.string.registration_success_call_center_phone),
            onCallClick = onCallClick,
            onLoginClick = {
                Analytics.track(Events.NewRegistration.loginClick())
                onLoginClick()
            },
            modifier = modifier,
        )
    }
}
