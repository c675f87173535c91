package cz.pelvalin.mobile.rossmann.di

import auth.TokenStorage
import cz.pelvalin.mobile.rossmann.App
import cz.pelvalin.mobile.rossmann.rest.retrofit.auth.ApiAuthenticator
import okhttp3.Authenticator
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.SessionStore
import user.UserController2

/**
 * Koin definition of [Authenticator] provider function
 */
object ApiAuthenticatorDefinition : (Scope, ParametersHolder) -> Authenticator {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Authenticator {
        // All four dependencies are resolved when this runs, so TokenStorage, UserController2 and
        // SessionStore must be registered, and the cast throws unless the application is App.
        return ApiAuthenticator(
            scope.get<TokenStorage>(),
            scope.get<UserController2>(),
            scope.get<SessionStore>(),
            scope.androidApplication() as App
        )
    }
}
