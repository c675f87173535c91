/*
 * Shows the sign-in and registration entry screen as Compose content, or forwards straight to a
 * start destination passed in the navigation arguments. The view gets its title, subtitle and
 * loading flag from the view model's state flow. Each button maps to a navigation call: SSO login
 * with or without a provider, card detail, adding a card, password reset, or closing. When
 * NavigationHelper.isAuthenticated is true, the screen also watches the view model's user role and
 * closes itself once a permanent user is logged in.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.signpost

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ui.base.BaseFragment
import cz.pelvalin.flow.rossmann.auth.domain.AuthSsoProvider
import cz.pelvalin.mobile.rossmann.analytics.Events.NewRegistration
import cz.pelvalin.mobile.rossmann.club.customer.presentation.CardDetailFragment
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import helpers.NavigationHelper
import kotlinx.coroutines.launch
import login.LoginAndRegistrationFragmentArgs
import login.LoginAndRegistrationViewModel
import nav.NavigationIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.SocialLoginItem
import statusbar.StatusBarHelper
import theme.AppTheme
import analytics.Analytics

class LoginAndRegistrationFragment :
    BaseFragment() {

    private val navArgs by navArgs<LoginAndRegistrationFragmentArgs>()
    private val viewModel: LoginAndRegistrationViewModel by viewModel()
    /**
     * Set once the start destination has been navigated to, so a later composition of this content
     * renders the screen instead of navigating a second time.
     */
    private var startDestinationHandled = false

    override val content: @Composable () -> Unit = {
        // A requested start destination skips this screen entirely
        navArgs.startDestination?.takeIf { !startDestinationHandled }?.let { startDestination ->
            LaunchedEffect(startDestination) {
                startDestinationHandled = true
                // Keyed on the destination, so the navigation runs when this branch enters
                // composition, not on every recomposition.
                findNavController().navigate(startDestination.destinationId)
            }
        } ?: run {
            // True when NavigationHelper.isAuthenticated returns false; it selects the full-screen
            // layout without a close bar and the status bar tint below.
            val isLoggedOut = !NavigationHelper.isAuthenticated(this@LoginAndRegistrationFragment)
            val state by viewModel.state.collectAsState()
            if (isLoggedOut) {
                // Only in the logged-out case is the status bar recoloured to the screen
                // background and setLight set to false.
                StatusBarHelper.setStatusBar(this, AppTheme.colors.background.toArgb())
                StatusBarHelper.setLight(this, false)
            }

            LoginAndRegistrationView(
                isLoggedOut = isLoggedOut,
                state = state,
                socials = listOf(
                    SocialLoginItem.Google {
                        startSsoLogin(AuthSsoProvider.GOOGLE)
                    },
                    SocialLoginItem.Facebook {
                        startSsoLogin(AuthSsoProvider.FACEBOOK)
                    },
                ),
                onCardClick = {
                    findNavController().navigate(
                        (NavigationIds.CardDetail),
                        CardDetailFragment.newInstance(
                            addCardToCurrentUser = false,
                            cardIdentifier = SharedPrefs.getUserCardNumber()
                        )
                    )
                },
                onCloseClick = {
                    closeScreen()
                },
                onLoginClick = {
                    startSsoLogin()
                },
                onRegistrationClick = {
                    findNavController().navigate(LoginAndRegistrationFragmentDirections.createAddCardAction())
                },
                onResetPasswordClick = {
                    Analytics.track(NewRegistration.passwordForgotten())
                    findNavController().navigate(LoginAndRegistrationFragmentDirections.createResetPasswordAction())
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The role watch runs only in the authenticated case, which is also the only case in which
        // closeScreen acts.
        if (NavigationHelper.isAuthenticated(this)) {
            Analytics.track(NewRegistration.dialogShownFromProfile())
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed and starts again with each new view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.userRole.collect { role ->
                    if (role == UserRole.PERMANENT_USER && SharedPrefs.isLoggedIn()) {
                        closeScreen()
                    }
                }
            }
        }
    }

    /**
     * A null provider, as passed by the plain login button, reaches the action as the text "null",
     * because Kotlin's toString on a null reference returns that.
     */
    private fun startSsoLogin(provider: AuthSsoProvider? = null) {
        NavigationHelper.navigate(
            this,
            NavigationIds.SsoLogin,
            LoginAndRegistrationFragmentDirections.createSsoLoginAction(provider.toString())
        )
    }

    private fun closeScreen() {
        // Does nothing when not authenticated, so in that state both the close callback and the
        // role watch have no effect.
        if (NavigationHelper.isAuthenticated(this)) {
            NavigationHelper.getNavigator(this).closeScreen()
        }
    }
}
