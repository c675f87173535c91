/*
 * Each call builds a new UserController with no arguments, so whether one instance is shared
 * depends on how Koin registers this definition.
 */
package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserControllerDefinition : (Scope, ParametersHolder) -> UserController {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserController {
        return UserController()
    }
}
