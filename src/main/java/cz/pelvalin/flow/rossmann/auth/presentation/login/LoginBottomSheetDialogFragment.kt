/*
 * Shows a web login page inside a bottom sheet and passes the authorization code from its redirect
 * to LoginViewModel to exchange for tokens. The nav args decide whether the page is an SSO
 * provider's login or the default login URL. While the view is started, the fragment watches the
 * view model's uiState. It records registration analytics from that state and closes the sheet on
 * success. Cookies are cleared each time the WebView is built.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.login

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import bottomsheet.ComposeBottomSheetDialogFragment
import cz.pelvalin.flow.rossmann.auth.domain.AuthSsoProvider
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.analytics.model.AuthenticationMethod
import events.Interactions
import events.Screens
import kotlinx.coroutines.launch
import modifier.bottomSheetBackground
import navigation.LoginBottomSheetDialogFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import theme.AppTheme

class LoginBottomSheetDialogFragment : ComposeBottomSheetDialogFragment() {

    /**
     * loginIntegration is an optional provider name. A null or unrecognised value falls back to
     * the default login URL and to e-mail analytics.
     */
    private val navArgs: LoginBottomSheetDialogFragmentArgs by navArgs()

    /**
     * Scoped to this sheet, so each opening starts with a fresh login state.
     */
    private val viewModel: LoginViewModel by viewModel()

    override val content: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.bottomSheetBackground(AppTheme.colors.background)
        ) {
            // The factory builds and configures the WebView once. The update lambda picks the
            // provider URL or the default login URL and calls loadUrl each time it runs.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    val webView = WebView(context)
                    webView.webViewClient = LoginWebViewClient(
                        object : LoginWebViewClient.RedirectListener {
                            // LoginWebViewClient calls this with the redirect URL, and only its
                            // "code" query parameter is read. For example, "...?code=abc123"
                            // yields "abc123", while a URL with no code, or with "code=", shows
                            // the error toast and closes the sheet.
                            override fun onRedirect(url: String) {
                                val code = Uri.parse(url).getQueryParameter("code")

                                if (code.isNullOrEmpty()) {
                                    Toast.makeText(context, context.getString(R.string.login_error), Toast.LENGTH_SHORT).show()
                                    dismiss()
                                } else {
                                    // The outcome of the exchange is not returned here. It arrives
                                    // through uiState, which is collected in onViewCreated.
                                    viewModel.exchangeForTokens(code)
                                }
                            }
                        },
                        "https://app.shop.example/hlavni"
                    )
                    webView.settings.loadWithOverviewMode = true
                    webView.settings.useWideViewPort = true
                    webView.settings.setSupportZoom(true)
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                    webView.settings.javaScriptEnabled = true
                    webView.settings.userAgentString = "ShopMobile"
                    return@AndroidView webView
                },
                update = {
                    val socialLoginProvider = navArgs.loginIntegration?.parseSsoProvider()
                    it.loadUrl(
                        socialLoginProvider?.let(viewModel::buildSocialLoginUrl)
                            ?: viewModel.buildLoginUrl()
                    )
                }
            )
        }
    }

    /**
     * Matches the string against the exact AuthSsoProvider constant names, so a different letter
     * case or an unknown name gives null instead of throwing.
     */
    private fun String.parseSsoProvider(): AuthSsoProvider? = try {
        AuthSsoProvider.valueOf(this)
    } catch (e: IllegalArgumentException) {
        null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration events are only tracked for the e-mail login, not for SSO providers
        val authenticationMethod = if (navArgs.loginIntegration?.parseSsoProvider() == null) {
            AuthenticationMethod.EMAIL
        } else {
            null
        }

        // This runs on every view creation, so each time the sheet is opened for e-mail login a
        // new registration event is counted.
        authenticationMethod?.let {
            Analytics.trackEvent(Events.NewRegistration.newRegistration(it))
        }

        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and starts again when
            // it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    when(it) {
                        // An error only records the failure; the sheet stays open, so the user can
                        // try again in the WebView.
                        LoginUiState.Error -> {
                            authenticationMethod?.let { method ->
                                Analytics.trackEvent(Events.NewRegistration.newRegistrationFailed(method))
                            }
                        }
                        is LoginUiState.Success -> {
                            authenticationMethod?.let { method ->
                                Analytics.trackEvent(Events.NewRegistration.newRegistrationSuccess(method))
                            }
                            // This interaction is tracked on every success, for SSO as well as
                            // e-mail, unlike the registration events above.
                            Analytics.trackAction(Interactions.named("registered_logged_in"))
                            dismiss()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, so coming back to the open sheet counts as
        // another view.
        Analytics.trackScreen(Screens.login())
    }

    override fun onDestroyView() {
        lifecycleScope.launch {
            if (viewModel.uiState.value != LoginUiState.Success) {
                Analytics.trackEvent(Events.NewRegistration.newRegistrationAbort())
            }
        }
        super.onDestroyView()
    }
}
