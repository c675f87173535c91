/*
 * Shows the confirmation after a password restore, using the email passed in the navigation
 * arguments. When the screen sits inside a dialog, the title bar is hidden and close dismisses the
 * parent dialog. Login logs an analytics event and then navigates through the home destination to
 * the login screen. Call support logs an event and then opens the phone dialer with a fixed
 * number.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.restore

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.fragment.navArgs
import arguments.RestorePasswordSuccessFragmentArgs
import ui.base.BaseFragment
import core.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.analytics.model.AuthenticationMethod
import navigation.NavigationHelper
import phone.PhoneDialer
import analytics.Analytics

class RestorePasswordSuccessFragment : BaseFragment() {
    val args: RestorePasswordSuccessFragmentArgs by navArgs()

    override val content: @Composable (() -> Unit) = {
        val showBack = !NavigationHelper.isShownInDialog(this)
        val email = args.email

        val context = LocalContext.current

        RestorePasswordSuccessView(
            showTitleBar = showBack,
            email = email,
            onCloseClick = {
                if (!showBack) {
                    // When the screen is not inside a dialog, a close click does nothing in this
                    // handler.
                    NavigationHelper.parentDialog(this).dismiss()
                }
            },
            onLoginClick = {
                Analytics.trackEvent(Events.NewRegistration.restorePasswordContinue(AuthenticationMethod.EMAIL))

                NavigationHelper.navigateTo(this, R.id.navigation_home, RestorePasswordSuccessFragmentDirections.toLogin())
            },
            onCallClick = {
                Analytics.trackEvent(Events.NewRegistration.restorePasswordCallSupport())
                PhoneDialer.dial(context, "800123456")
            },
        )
    }
}
