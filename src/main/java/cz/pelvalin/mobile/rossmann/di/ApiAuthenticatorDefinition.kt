package cz.pelvalin.mobile.rossmann.di

import auth.TokenStorage
import listeners.AuthListener
import cz.pelvalin.mobile.rossmann.rest.retrofit.auth.ApiAuthenticator
import okhttp3.Authenticator
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.SessionStore
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import user.UserLogoutCallback

/**
 * Koin definition of [Authenticator] provider function
 */
object ApiAuthenticatorDefinition : (Scope, ParametersHolder) -> Authenticator {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Authenticator {
        // TokenStorage and SessionStore are resolved when this runs, UserController when a failed
        // refresh ends the session; the cast throws unless the application is the AuthListener.
        return ApiAuthenticator(
            scope.get<TokenStorage>(),
            UserLogoutCallback { scope.get<UserController>().logout(it) },
            scope.get<SessionStore>(),
            scope.androidApplication() as AuthListener
        )
    }
}
