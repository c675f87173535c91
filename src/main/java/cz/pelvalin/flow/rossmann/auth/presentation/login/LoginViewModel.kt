/*
 * Builds sign-in URLs and turns the returned authorization code into a login result shown as UI
 * state. Each URL build creates a new code verifier and stores it here. exchangeForTokens then
 * sends the code with that stored verifier, so a URL must be built on the same instance first.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.flow.rossmann.auth.domain.AuthSsoProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import result.TokenResult
import usecase.ExchangeCodeForTokens
import usecase.GenerateCodeVerifier
import usecase.GetLoginUrl
import usecase.GetSocialLoginUrl

class LoginViewModel(
    private val generateCodeVerifier: GenerateCodeVerifier,
    private val getLoginUrl: GetLoginUrl,
    private val getSocialLoginUrl: GetSocialLoginUrl,
    private val exchangeCodeForTokens: ExchangeCodeForTokens
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<LoginUiState> =
        MutableStateFlow(LoginUiState.Initial)
    val uiState: StateFlow<LoginUiState> = mutableUiState

    /**
     * Each URL build overwrites this, so only the latest URL's code matches it.
     */
    private var codeVerifier: String = ""

    fun exchangeForTokens(authCode: String) {
        // Set before the coroutine starts, so Loading shows at once.
        mutableUiState.value = LoginUiState.Loading
        viewModelScope.launch {
            val result = exchangeCodeForTokens.exchange(authCode, codeVerifier)
            // Any result that is not TokenResult.Success maps to Error.
            mutableUiState.value =
                if (result is TokenResult.Success) LoginUiState.Success else LoginUiState.Error
        }
    }

    fun buildLoginUrl(): String {
        codeVerifier = generateCodeVerifier.generate()
        return getLoginUrl.build(codeVerifier)
    }

    fun buildSocialLoginUrl(authSsoProvider: AuthSsoProvider): String {
        codeVerifier = generateCodeVerifier.generate()
        return getSocialLoginUrl.build(authSsoProvider, codeVerifier)
    }
}
