/*
 * Lets a user request a password reset by email. The email field's text goes to
 * EmailCheckViewModel when the button is tapped, and the fragment reacts to two LiveData streams
 * from it. The check result controls the button's enabled state, logs a forgotten-password event
 * either way, and either navigates to the password-sent screen or passes the error to
 * ErrorResolver. The email-available stream shows or hides the invalid-email message. Typing in
 * the field hides that message again.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsHub
import app.binding.PasswordResetBinding2 as FragmentResetPasswordBinding
import app.error.ToastErrorHandler
import app.error.ErrorCallback
import app.result.Result
import app.ui.binding.addTextChangedCallback
import app.ui.binding.setVisibleOrGone
import analytics2.ScreenNames
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.utils.errors.ErrorResolver
import cz.pelvalin.mobile.window.bindLightStatusBarsToLifecycle
import cz.pelvalin.mobile.window.bindStatusBarColorToLifecycle
import ui.base.ToolbarFragment
import viewmodels.EmailCheckViewModel

class ResetPasswordFragment : ToolbarFragment<EmailCheckViewModel, FragmentResetPasswordBinding>(FragmentResetPasswordBinding::bind) {

    override val screenName: String = ScreenNames.passwordRecoveryName

    override val viewModelClass: Class<EmailCheckViewModel>
        get() = EmailCheckViewModel::class.java

    /**
     * Created on first use rather than at construction, because requireContext only works once the
     * fragment is attached; the handler holds the application context.
     */
    private val errorResolver: ErrorCallback by lazy {
        ResetErrorHandler(
            requireContext().applicationContext
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLightStatusBarsToLifecycle(true)
        bindStatusBarColorToLifecycle(ContextCompat.getColor(requireContext(), R.color.window_background))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root goes to bindView before it is returned, so the binding used in
        // onViewCreated and the observers refers to this layout.
        return inflater.inflate(R.layout.fragment_reset_password, container, false).also {
            bindView(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            resetPasswordButton.setOnClickListener {
                viewModel.checkEmail(vEmail.text.toString())
            }
            backButton.setOnClickListener { findNavController().navigateUp() }

            // Any edit clears a shown invalid-email message until the next check reports the
            // address as unavailable.
            vEmail.addTextChangedCallback { setEmailErrorVisible(false) }

            observeViewModel()
        }
    }

    private fun observeViewModel() {
        viewModel.getCheckResult().observe(viewLifecycleOwner, object : Result.ResultObserver<Void>() {
            override fun onIdle() {
                // While the result is idle the button stays disabled; only onError in this
                // observer enables it again.
                binding.resetPasswordButton.isEnabled = false
            }

            override fun onSuccess(value: Void?) {
                AnalyticsHub.trackEvent(Events.Customer.createForgottenPasswordEvent(true, null))
                // Success leaves this screen, so the button is not re-enabled on this path.
                findNavController().navigate(R.id.action_destination_reset_password_to_destination_password_sent)
            }

            override fun onError(code: Int, message: String?) {
                AnalyticsHub.trackEvent(Events.Customer.createForgottenPasswordEvent(false, message))
                binding.resetPasswordButton.isEnabled = true
                // The code and message go to ErrorResolver together with this fragment's handler,
                // which picks the matching callback.
                ErrorResolver.resolve(errorResolver, code, message)
            }
        })

        viewModel.getEmailAvailable().observe(viewLifecycleOwner) {
            // A null value changes nothing; true hides the error message and false shows it.
            if (it != null) {
                setEmailErrorVisible(!it)
            }
        }
    }

    /**
     * Overrides two failure cases so they open a FullScreenDialog through childFragmentManager;
     * any other case keeps ToastErrorHandler's behaviour.
     */
    private inner class ResetErrorHandler(applicationContext: Context) : ToastErrorHandler(applicationContext) {
        override fun onGeneralFailure(code: Int, message: String?) {
            FullScreenDialog.newWithContentDefaults(getString(R.string.error_reset_password_email_not_found))
                .show(childFragmentManager)
        }

        override fun onOtherError(code: Int, message: String?) {
            FullScreenDialog.newWithContentDefaults(getString(R.string.error_reset_password_email_not_verified))
                .show(childFragmentManager)
        }
    }

    private fun setEmailErrorVisible(visible: Boolean) {
        binding.vEmailInvalidError.setVisibleOrGone(visible)
    }
}
