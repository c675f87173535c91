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

    override operator fun invoke(p1: Scope, p2: ParametersHolder) = p1.definition(p2)

    private fun Scope.definition(p: ParametersHolder): RedirectUseCase = RedirectUseCase(get())
}
