/*
 * Shows the registration success screen inside a fragment. It reads the email from navigation
 * arguments and checks the back stack to pick the top bar. It wires RegistrationSuccessView's
 * callbacks to closing the navigation host, opening the login graph or dialling the call centre,
 * and tracks each action in Analytics. A separate success event is tracked once the view has been
 * created.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.registration

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.fragment.navArgs
import base.BaseComposeFragment
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.analytics.model.AuthenticationMethod
import navargs.RegistrationSuccessArgs
import navigation.NavigationHelper
import phone.PhoneDialer
import resources.R

class RegistrationSuccessFragment : BaseComposeFragment() {

    private val args: RegistrationSuccessArgs by navArgs()

    /**
     * The lambda reads args and the back-stack state again on each composition. LocalContext is
     * read here because it is only available in composable scope, and the click lambdas below run
     * outside composition.
     */
    override val content: @Composable () -> Unit = {
        // A plain title bar is shown when there is nowhere to navigate back to
        val screenShowTitleBar = !NavigationHelper.canNavigateBack(this)
        val email = args.email
        val context = LocalContext.current
        RegistrationSuccessView(
            showTitleBar = screenShowTitleBar,
            email = email,
            onCloseClick = {
                NavigationHelper.navigationHost(this).close()
            },
            onLoginClick = {
                Analytics.track(Events.NewRegistration.login(AuthenticationMethod.EMAIL))
                NavigationHelper.navigate(this, R.id.nav_graph_login, LoginDestination.arguments())
            },
            onCallClick = {
                Analytics.track(Events.NewRegistration.callCenterClick())
                PhoneDialer.dial(context, "555123456")
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.track(Events.NewRegistration.success(AuthenticationMethod.EMAIL))
    }
}
