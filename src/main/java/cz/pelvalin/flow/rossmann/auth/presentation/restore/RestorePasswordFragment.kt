/*
 * Hosts the restore-password form: it collects the view model's state, passes it to the view, and
 * sends submit and text changes back to the view model. A LaunchedEffect keyed on the state reacts
 * to the result. On Success it clears focus and navigates once to the success screen with the
 * entered email. On Failure it only clears focus. The successHandled flag is saved in the instance
 * state, so a Success that is still held after the fragment is recreated does not navigate a
 * second time.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.restore

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.fragment.findNavController
import ui.base.BaseFragment
import cz.pelvalin.mobile.rossmann.analytics.Events
import model.RestorePasswordResult
import navigation.NavigationHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.Screen
import analytics.Analytics

class RestorePasswordFragment : BaseFragment() {
    private val viewModel: RestorePasswordViewModel by viewModel()

    /**
     * Guards the success navigation so it runs only once per Success result, even when the effect
     * runs again with the same state.
     */
    private var successHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        successHandled = savedInstanceState?.getBoolean(KEY_SUCCESS_HANDLED) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SUCCESS_HANDLED, successHandled)
    }

    override val content: @Composable (() -> Unit) = {
        val showBack = !NavigationHelper.isShownInDialog(this)

        val state = viewModel.state.collectAsState()
        val focusManager = LocalFocusManager.current

        LaunchedEffect(state.value) {
            // The effect restarts whenever the state value changes, so this check runs again on
            // each new state, for example on every email edit.
            when (state.value.result) {
                is RestorePasswordResult.Success -> {
                    if (!successHandled) {
                        successHandled = true
                        focusManager.clearFocus()
                        findNavController().navigate(
                            RestorePasswordFragmentDirections.toSuccess(
                                state.value.email,
                            )
                        )
                    }
                }

                is RestorePasswordResult.Failure -> {
                    // Resetting the flag here and in the else branch lets a later Success navigate
                    // again after a failed or pending attempt.
                    successHandled = false
                    focusManager.clearFocus()
                }

                else -> successHandled = false
            }
        }

        RestorePasswordView(
            showBack = showBack,
            state = state.value,
            onClick = { findNavController().popBackStack() },
            onAction = {
                Analytics.trackEvent(Events.NewRegistration.restorePasswordSubmit())

                viewModel.restorePassword()
            },
            onTextChanged = viewModel::onEmailChange,
        )
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(Screen.Settings.restorePassword)
    }

    private companion object {
        const val KEY_SUCCESS_HANDLED = "restore_password_success_handled"
    }
}
