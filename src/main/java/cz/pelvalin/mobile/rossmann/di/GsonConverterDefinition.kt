/*
 * Builds an f_2 with GsonProvider.createGson from every GsonTypeAdapter registered in the scope,
 * so a new adapter only needs registering.
 */
package cz.pelvalin.mobile.rossmann.di

import C5.f_2
import cz.pelvalin.mobile.rossmann.rest.utils.GsonProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import restapi.GsonTypeAdapter

internal object GsonConverterDefinition : (Scope, ParametersHolder) -> f_2 {

    override fun invoke(scope: Scope, params: ParametersHolder): f_2 = GsonProvider.createGson(scope.getAll<GsonTypeAdapter>())

}
