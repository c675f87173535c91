/*
 * Shows the email registration screen in Compose and connects the view's callbacks to
 * RegisterWithEmailViewModel. The view model's uiState is collected as Compose state. A
 * LaunchedEffect keyed on the result navigates to the success destination when a Success appears.
 * Analytics logs an event when the view is created and a screen view on each resume.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.registration

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.fragment.findNavController
import ui.base.BaseFragment
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.analytics.model.AuthenticationMethod
import org.koin.androidx.viewmodel.ext.android.viewModel
import events.Screens
import state.Result
import terms.showTermsAndConditions
import terms.showTermsOfUse
import utils.isEnabled

class RegisterWithEmailFragment : BaseFragment() {

    private val viewModel: RegisterWithEmailViewModel by viewModel()

    /**
     * Holds the last result that triggered navigation, so a rerun of the effect with the same
     * Success instance does not navigate twice.
     */
    private var handledResult: Any? = null

    override val content: @Composable () -> Unit = {

        val isEnabled = !this.isEnabled()
        val uiState by viewModel.uiState.collectAsState()
        LaunchedEffect(key1 = uiState.result) {
            // The check is by identity (!==), so a new Success object navigates even if it equals
            // the handled one.
            if (uiState.result is Result.Success && uiState.result !== handledResult) {
                handledResult = uiState.result
                findNavController().navigate(NavigationAction.registrationSuccess(uiState.email))
            }
        }

        RegisterWithEmailView(
            showPasswordRules = isEnabled,
            state = uiState,
            onBackClick = { findNavController().navigate(NavigationAction.back()) },
            onEmailChange = viewModel::onEmailChange,
            onPasswordChange = viewModel::onPasswordChange,
            onRegisterClick = viewModel::register,
            onTermsOfUseClick = { showTermsOfUse() },
            onTermsAndConditionsClick = { showTermsAndConditions() },
        )
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(Screens.registration())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the fragment's view is recreated, such as on return from the back
        // stack, so the event can fire more than once per fragment instance.
        Analytics.trackEvent(Events.NewRegistration.create(AuthenticationMethod.EMAIL))
    }
}
