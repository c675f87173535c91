/*
 * Koin provider that returns AppPreferences itself as the SessionStore, the same store that
 * AccessTokenSupplier reads the access token from.
 */
package cz.pelvalin.mobile.rossmann.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage.AppPreferences
import storage.SessionStore

object SessionDefinition : (Scope, ParametersHolder) -> SessionStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionStore {
        return AppPreferences
    }
}
