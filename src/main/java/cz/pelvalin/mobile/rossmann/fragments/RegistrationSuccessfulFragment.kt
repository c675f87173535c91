/*
 * Shows the screen that follows a completed sign-up. It reads the two arguments built by
 * createArguments, picks one of two messages, logs the sign-up analytics events once, and on the
 * button press navigates to login with the registered email. The view-creation path and the
 * signUpTracked flag together decide whether the events are sent.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsHub
import app.binding.EmailSentBinding as FragmentRegistrationSuccessfulBinding
import ui.base.ToolbarFragment
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import cz.pelvalin.mobile.window.bindLightStatusBarsToLifecycle
import cz.pelvalin.mobile.window.bindStatusBarColorToLifecycle
import viewmodels.BaseAppViewModel

/**
 * The base class gets the same bind function that registrationBinding uses, so both bind to the
 * inflated view.
 */
class RegistrationSuccessfulFragment : ToolbarFragment<BaseAppViewModel, FragmentRegistrationSuccessfulBinding>(
    FragmentRegistrationSuccessfulBinding::bind
) {

    private val registrationBinding: FragmentRegistrationSuccessfulBinding by fragmentViewBinding(
        FragmentRegistrationSuccessfulBinding::bind
    )

    /**
     * Lazily read once; missing arguments or a missing key both give false, which selects the
     * plain registration message.
     */
    private val isRossmanekRegistered by lazy {
        arguments?.getBoolean(KEY_ROSSMANEK_REGISTERED, false) ?: false
    }

    /**
     * Lives on the fragment instance, not the view, so it stays true when the view is rebuilt from
     * the back stack with a null savedInstanceState.
     */
    private var signUpTracked = false

    /**
     * Without arguments the login screen receives an empty string.
     */
    private val registeredEmail by lazy {
        arguments?.getString(KEY_REGISTERED_EMAIL) ?: ""
    }

    companion object {

        /**
         * The Bundle keys shared by createArguments and the lazy readers above; renaming one side
         * alone breaks the lookup.
         */
        const val KEY_ROSSMANEK_REGISTERED = "KEY_ROSSMANEK_REGISTERED"
        const val KEY_REGISTERED_EMAIL = "KEY_REGISTERED_EMAIL"

        /**
         * @param isRossmanekRegistered - Jedna se, jestli uzivatel bud jenom registroval Rossmanecka, nebo registroval
         * uplne noveho uzivatele (a zaroven Rossmanecka)
         */
        fun createArguments(
            isRossmanekRegistered: Boolean,
            email: String
        ): Bundle = bundleOf(
            KEY_ROSSMANEK_REGISTERED to isRossmanekRegistered,
            KEY_REGISTERED_EMAIL to email
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(
            cz.pelvalin.mobile.rossmann.R.layout.fragment_registration_successful,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracked once per registration; recreated views and restored states skip it.
        val trackSignUp = savedInstanceState == null && !signUpTracked
        // On the first display, a Rossmanek registration sends two events: signedUp here, then
        // rossmanekRegistered below.
        if (trackSignUp) {
            signUpTracked = true
            AnalyticsHub.trackEvent(Events.Customer.signedUp())
        }

        registrationBinding.registrationSuccessfulText.text = if (isRossmanekRegistered) {
            // This uses the same trackSignUp value, so it is sent only on the pass that also sent
            // signedUp.
            if (trackSignUp) AnalyticsHub.trackEvent(Events.Customer.rossmanekRegistered())
            getString(R.string.registration_successful_rossmanek)
        } else {
            getString(R.string.registration_successful)
        }

        registrationBinding.emailSentButton.setOnClickListener { onLoginClicked() }

        // Both status bar settings are tied to the lifecycle rather than set once.
        bindLightStatusBarsToLifecycle(true)
        bindStatusBarColorToLifecycle(ContextCompat.getColor(requireContext(), R.color.window_background))
    }

    private fun onLoginClicked() {
        AnalyticsHub.trackEvent(Events.Customer.signUpOkButton())

        // LoginFragment.newInstance builds the argument Bundle for the login destination of this
        // navigation action.
        findNavController().navigate(
            R.id.action_registration_successful_to_destination_login,
            LoginFragment.newInstance(
                false,
                registeredEmail
            )
        )
    }

    override val viewModelClass: Class<BaseAppViewModel> = BaseAppViewModel::class.java
}
