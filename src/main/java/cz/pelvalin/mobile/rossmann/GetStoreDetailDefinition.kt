/*
 * Koin factory for GetStoreDetail. It resolves the ItemRepository with a store id rather than a
 * delivery service id.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.store.domain.GetStoreDetail
import data.loaders.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object GetStoreDetailDefinition : (Scope, ParametersHolder) -> GetStoreDetail {
    override fun invoke(scope: Scope, params: ParametersHolder): GetStoreDetail {
        // The store id must come first, as a String, and becomes the only parameter of the
        // ItemRepository lookup.
        val (storeId: String) = params
        return GetStoreDetail(
            repository = scope.get<ItemRepository>(parameters = { parametersOf(storeId) })
        )
    }
}
