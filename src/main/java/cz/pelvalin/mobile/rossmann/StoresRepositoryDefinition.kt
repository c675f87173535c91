/*
 * Builds the ItemRepository binding for Koin as a StoresRepositoryImpl tied to one store id passed
 * at index 0, with one dependency resolved from the calling scope.
 */
package cz.pelvalin.mobile.rossmann

import kotlinx.coroutines.Dispatchers
import cz.pelvalin.mobile.rossmann.store.data.StoresRepositoryImpl
import data.loaders.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoresRepositoryDefinition : (Scope, ParametersHolder) -> ItemRepository {

    companion object {
        val definition = StoresRepositoryDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder): ItemRepository = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): ItemRepository {
        // The single storeId becomes a one-element list. Dispatchers.IO is evaluated again for every
        // instance built.
        val storeId: String = params.elementAt(0, String::class)
        // Resolution throws if index 0 is absent or not a String, so every ItemRepository lookup
        // must pass the id.
        return StoresRepositoryImpl(
            listOf(storeId),
            get(),
            Dispatchers.IO
        )
    }
}
