/*
 * Koin factory that builds GetGeoHash, resolving a SummaryLoader from the current scope and
 * handing it in as the storesDistanceController.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.store.domain.GetGeoHash
import data.loaders.SummaryLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetGeoHashDefinition : (Scope, ParametersHolder) -> GetGeoHash {

    override fun invoke(scope: Scope, params: ParametersHolder): GetGeoHash {
        return GetGeoHash(
            storesDistanceController = scope.get<SummaryLoader>()
        )
    }

}
