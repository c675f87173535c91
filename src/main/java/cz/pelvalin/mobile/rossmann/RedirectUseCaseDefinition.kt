package cz.pelvalin.mobile.rossmann

import app.checkout.RedirectUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new RedirectUseCase on each resolution from the scope's definitions; it reads no parameters.
 */
class RedirectUseCaseDefinition : (Scope, ParametersHolder) -> RedirectUseCase {

    companion object {
        val definition = RedirectUseCaseDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): RedirectUseCase = RedirectUseCase(get())
}
