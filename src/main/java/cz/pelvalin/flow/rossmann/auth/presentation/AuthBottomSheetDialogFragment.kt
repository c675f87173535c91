/*
 * Shows a bottom sheet that asks the user to sign in or register, built in Compose from the
 * destination id in its navigation arguments. The Google, Facebook and register buttons all go to
 * one provider target. Login opens the start target with a StartDestination. Once the view is
 * created, the fragment logs an analytics event and watches the view model's user roles. When the
 * role becomes permanent, it closes itself and moves on.
 */
package cz.pelvalin.flow.rossmann.auth.presentation

import base.BaseBottomSheetFragment
import analytics.Analytics
import res.NavTargets
import res.StringIds
import authsheet.AuthBottomSheetArgs
import authsheet.FacebookOption
import authsheet.GoogleOption
import authsheet.analyticsMethod
import authsheet.title
import authsheet.toDestination
import viewmodels.AuthViewModel
import navigation.navigate
import routing.controller
import routing.navigate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import cz.pelvalin.flow.rossmann.auth.domain.AuthSsoProvider
import cz.pelvalin.flow.rossmann.auth.model.StartDestination
import cz.pelvalin.flow.rossmann.ui.components.buttons.BottomSheetCloseButton
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.analytics.model.AuthenticationMethod
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import android.view.View

class AuthBottomSheetDialogFragment : BaseBottomSheetFragment() {

    /**
     * Tapping outside the sheet closes it, just as the close button does.
     */
    override val isDismissOnOutsideTap = true

    private val args by navArgs<AuthBottomSheetArgs>()

    private val viewModel: AuthViewModel by viewModel()

    override val composableContent: (@Composable () -> Unit) = {
        val destination = toDestination(args.destinationId)
        val context = LocalContext.current

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            BottomSheetCloseButton(onClick = { dismiss() })
            // Register logs an email registration event and then navigates with no provider. Login
            // opens the start target with a StartDestination holding START_ID.
            AuthBottomSheetView(
                title = destination?.let {
                    // An id that toDestination cannot map gives null, so the default title string
                    // is shown instead.
                    title(
                        it,
                        context
                    )
                } ?: stringResource(StringIds.DEFAULT_TITLE),
                socials = listOf(
                    GoogleOption(onClick = {
                        navigateWithProvider(AuthSsoProvider.GOOGLE)
                    }),
                    FacebookOption(onClick = {
                        navigateWithProvider(AuthSsoProvider.FACEBOOK)
                    })
                ),
                onRegisterClick = {
                    Analytics.track(Events.NewRegistration.from(AuthenticationMethod.EMAIL))
                    navigateWithProvider()
                },
                onLoginClick = { navigate(NavTargets.TARGET, AuthBottomSheetDialogFragmentDirections.startArgs(StartDestination(NavTargets.START_ID))) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs a registration event each time the view is created. A null method is passed when
        // the destination id is not recognised.
        Analytics.track(Events.NewRegistration.fromNullable(toDestination(args.destinationId)?.let { analyticsMethod(it) }))

        // Runs in the view's lifecycleScope, so collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roles().collect {
                // Once the user is signed in permanently, the sheet is closed and the flow moves on.
                if (it == UserRole.PERMANENT_USER) {
                    dismiss()
                    // The next target comes from controller().toNext(). Any other role is ignored,
                    // so the sheet stays open.
                    navigate(this@AuthBottomSheetDialogFragment, controller().toNext())
                }
            }
        }
    }

    /**
     * Sends the provider's enum name as a string argument, such as GOOGLE or FACEBOOK. Because
     * toString on a null provider returns "null", the no-argument call sends that string.
     */
    private fun navigateWithProvider(provider: AuthSsoProvider? = null) {
        navigate(NavTargets.TARGET, AuthBottomSheetDialogFragmentDirections.providerArgs(provider.toString()))
    }
}
