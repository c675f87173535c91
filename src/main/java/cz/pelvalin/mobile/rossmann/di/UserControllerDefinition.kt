package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserController2

object UserControllerDefinition : (Scope, ParametersHolder) -> UserController2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserController2 {
        // Creates a new UserController on each call; sharing depends on how it is registered.
        return UserController()
    }
}
