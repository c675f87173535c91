/*
 * Shows the sign-in screen: email and password fields, optional registration views, and a client
 * card when the view model holds an API key. A click on the login button sends the entered
 * credentials to LoginViewModel. The fragment then reacts to three view model streams. loginEvent
 * drives the spinner and button state and ends in MainActivity or in an ErrorCallback dialog.
 * clientEvent opens registration with the emitted client, and validationErrors marks input error
 * views through ErrorViewsHelper. onViewCreated builds that helper before calling
 * observeViewModel, because the validation observer reads it.
 */
package cz.pelvalin.mobile.rossmann.fragments

import app.analytics.AnalyticsHub
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ui.base.ToolbarFragment
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.MainActivity
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.customer.presentation.CardDetailFragment
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.PromotionState
import cz.pelvalin.mobile.rossmann.club.utils.errors.ErrorResolver
import cz.pelvalin.mobile.rossmann.club.viewmodels.LoginViewModel
import app.binding.LoginBinding as FragmentLoginBinding
import cz.pelvalin.mobile.rossmann.utils.ErrorViewsHelper
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.error.ToastErrorHandler
import app.ui.binding.setVisibleOrGone
import app.result.Result
import analytics2.ScreenNames
import analytics2.UserProperties

class LoginFragment : ToolbarFragment<LoginViewModel, FragmentLoginBinding>(FragmentLoginBinding::bind) {

    private val loginBinding: FragmentLoginBinding by fragmentViewBinding(FragmentLoginBinding::bind)

    override val title = ScreenNames.loginName

    /**
     * Created lazily once per fragment instance. It is given the application context, while its
     * dialogs use this fragment's strings and childFragmentManager.
     */
    private val errorResolver by lazy { ErrorCallback(requireContext().applicationContext) }
    /**
     * Built in onViewCreated from that view's error views, so a view recreated on a return from the
     * back stack gets its own.
     */
    private lateinit var errorsViewHelper: ErrorViewsHelper
    /**
     * Defaults to true when there are no arguments and when the key is missing, so only an
     * explicit false hides the registration views.
     */
    private val showRegistration by lazy { arguments?.getBoolean(KEY_SHOW_REGISTRATION, true) ?: true }

    /**
     * Null when absent, and setText(null) then leaves the email field empty.
     */
    private val prefilledEmail by lazy { arguments?.getString(KEY_PREFILLED_EMAIL) }

    private fun observeViewModel() {
        // onIdle shows the spinner and disables the button. onSuccess and onError both hide the
        // spinner as INVISIBLE, but only onError re-enables the button, because success leaves
        // this screen.
        viewModel.loginEvent.observe(
            viewLifecycleOwner,
            object : Result.ResultObserver<Unit>() {
                override fun onSuccess(value: Unit?) {
                    AnalyticsHub.trackUserProperty(UserProperties.createUserStatusProperty("signed"))
                    AnalyticsHub.trackEvent(Events.Customer.login(true, null))
                    loginBinding.vProgressBar.setVisibleOrGone(false, View.INVISIBLE)
                    // Forwards the current activity's intent data Uri to MainActivity, with
                    // clearTask = true.
                    MainActivity.launch(requireActivity(), requireActivity().intent.data, clearTask = true)
                }

                override fun onError(code: Int, message: String?) {
                    AnalyticsHub.trackEvent(Events.Customer.login(false, message))
                    loginBinding.vProgressBar.setVisibleOrGone(false, View.INVISIBLE)
                    loginBinding.loginButton.isEnabled = true
                    // ErrorResolver passes the code and message to the ErrorCallback handlers
                    // below, each of which ends in a full-screen dialog.
                    ErrorResolver.resolve(errorResolver, code, message)
                }

                override fun onIdle() {
                    loginBinding.vProgressBar.setVisibleOrGone(true)
                    loginBinding.loginButton.isEnabled = false
                }
            }
        )

        // Resets the spinner and button that onIdle left busy, then opens registration with the
        // emitted client, whereas onRegisterClick passes null.
        viewModel.clientEvent.observe(viewLifecycleOwner) {
            val action = LoginDirections.toRegistrationFragment(it)
            loginBinding.vProgressBar.setVisibleOrGone(false, View.INVISIBLE)
            loginBinding.loginButton.isEnabled = true
            findNavController().navigate(action)
        }

        // Maps each validation error to an input error view. PromotionActiveNew shows the
        // email-required view, PromotionInactiveExpired shows the password view, and any other
        // type shows nothing.
        viewModel.validationErrors.observe(viewLifecycleOwner) { errors ->
            errorsViewHelper.resolveInputChecks(errors) { error ->
                when (error) {
                    is PromotionState.PromotionActive.PromotionActiveNew -> loginBinding.vEmailRequiredError.setVisibleOrGone(true)
                    is PromotionState.PromotionInactive.PromotionInactiveExpired -> loginBinding.vPasswordError.setVisibleOrGone(true)
                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override val viewModelClass: Class<LoginViewModel> = LoginViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view rebuilt from the back stack records the user as
        // anonymous again.
        AnalyticsHub.trackUserProperty(UserProperties.createUserStatusProperty("anonymous"))
        /* AUTH ERROR HANDLING */
        errorsViewHelper = ErrorViewsHelper(
            loginBinding.vEmailInvalidError,
            loginBinding.vEmailRequiredError,
            loginBinding.vPasswordError
        )
        // The helper is rebuilt for each new view, so its listeners attach to the current error
        // views rather than to stale ones.
        errorsViewHelper.setupListeners()

        if (!showRegistration) {
            loginBinding.vRegisterText.setVisibleOrGone(false)
            loginBinding.vRegisterButton.setVisibleOrGone(false)
        }
        // Prefilled email
        loginBinding.email.setText(prefilledEmail)
        // Listeners
        loginBinding.vRegisterButton.setOnClickListener(::onRegisterClick)
        loginBinding.loginButton.setOnClickListener(::onLoginClick)
        loginBinding.resetPasswordButton.setOnClickListener(::onForgotPasswordClick)
        // With an apiKey, the card shows it as the card number and opens card detail on tap.
        // Without one, the card is hidden.
        viewModel.apiKey?.let { apiKey ->
            loginBinding.vClientCard.setClient(Client(cardNumber = apiKey))
            loginBinding.vClientCard.setTopGuidePercent(0.48f)
            loginBinding.vClientCard.setOnClickListener { view -> onCardDetailClick(apiKey, view) }
        } ?: run {
            loginBinding.vClientCard.setVisibleOrGone(false)
        }
        // Called last so that errorsViewHelper, a lateinit read by the validation observer, is
        // already assigned.
        observeViewModel()
    }

    private fun onRegisterClick(view: View) {
        AnalyticsHub.trackEvent(Events.Customer.signUpButton())
        val action = LoginDirections.toRegistrationFragment(null)
        findNavController().navigate(action)
    }

    private fun onLoginClick(view: View) {
        // Only the email is trimmed. The password is sent exactly as typed, so leading or trailing
        // spaces stay part of it.
        viewModel.onLoginClicked(loginBinding.email.text.toString().trim(), loginBinding.password.text.toString())
    }

    private fun onForgotPasswordClick(view: View) {
        AnalyticsHub.trackEvent(Events.Customer.forgottenPasswordTap())
        findNavController().navigate(LoginDirections.toResetPassword())
    }

    private fun onCardDetailClick(apiKey: String, view: View) {
        findNavController().navigate(
            R.id.action_loginFragment_to_cardDetail,
            CardDetailFragment.newArguments(false, apiKey)
        )
    }

    /**
     * Each handler picks the text to show, logs an error analytics event, and shows it in a
     * FullScreenDialog. Where the message is null, a string resource is used, and which one
     * depends on the handler.
     */
    private inner class ErrorCallback(context: Context) : ToastErrorHandler(context) {

        private fun showErrorDialog(message: String) {
            AnalyticsHub.trackEvent(
                Events.Application.errorEvent(message)
            )
            FullScreenDialog
                .newWithContent(message)
                .show(childFragmentManager)
        }

        override fun onGeneralError(error: Int, message: String?) {
            val msgShown = message ?: getString(R.string.error_general)
            showErrorDialog(msgShown)
        }

        override fun onGeneralFailure(error: Int, message: String?) {
            val msgShown = message ?: getString(R.string.error_bad_credentials)
            showErrorDialog(msgShown)
        }

        override fun onUnknownError(error: Int, message: String?) {
            // Ignores the message and always shows the email-not-verified text.
            showErrorDialog(getString(R.string.error_email_not_verified))
        }

        override fun onOtherError(error: Int, message: String?) {
            val msgShown = message ?: getString(R.string.error_bad_credentials)
            showErrorDialog(msgShown)
        }
    }

    companion object {
        private const val KEY_SHOW_REGISTRATION = "KEY_SHOW_REGISTRATION"
        private const val KEY_PREFILLED_EMAIL = "KEY_PREFILLED_EMAIL"

        /**
         * Returns the arguments Bundle that showRegistration and prefilledEmail read. A null
         * prefilledEmail is stored under its key as null.
         */
        fun newInstance(
            showRegistration: Boolean,
            prefilledEmail: String?
        ) = bundleOf(
            KEY_SHOW_REGISTRATION to showRegistration,
            KEY_PREFILLED_EMAIL to prefilledEmail
        )
    }
}
