/*
 * Lays out the sign-in and registration screen as a full-width column whose shape and top bar
 * depend on isLoggedOut. Below that, scrolling content is filled from the given state and
 * callbacks.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.signpost

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import cz.pelvalin.flow.rossmann.ui.components.topbar.TopAppBarWithNavigation
import social.SocialLoginItem
import state.LoginAndRegistrationState
import theme.AppTheme

@Composable
fun LoginAndRegistrationView(
    isLoggedOut: Boolean,
    state: LoginAndRegistrationState,
    socials: List<SocialLoginItem>,
    onCardClick: () -> Unit,
    onCloseClick: () -> Unit,
    onLoginClick: () -> Unit,
    onRegistrationClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Logged-out screens use square corners; otherwise the theme's bottom sheet shape clips the
    // background.
    val shape = if (isLoggedOut) RectangleShape else AppTheme.shapes.bottomSheet

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background, shape)
    ) {
        // The top bar, and with it the only route to onCloseClick, appears only when not logged
        // out.
        if (!isLoggedOut) {
            TopAppBarWithNavigation(
                backgroundColor = AppTheme.colors.surface,
                onBackClicked = onCloseClick
            )
        }

        LoginAndRegistrationContent(
            socials = socials,
            isLoading = state.isLoading,
            title = state.title,
            subtitle = state.subtitle,
            onCardClick = onCardClick,
            onLoginClick = onLoginClick,
            onRegistrationClick = onRegistrationClick,
            onResetPasswordClick = onResetPasswordClick,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        )
    }
}
