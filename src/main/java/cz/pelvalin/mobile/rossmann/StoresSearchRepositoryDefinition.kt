package cz.pelvalin.mobile.rossmann

import kotlinx.coroutines.Dispatchers
import cz.pelvalin.mobile.rossmann.store.data.StoresSearchRepositoryImpl
import data.loaders.ItemListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoresSearchRepositoryDefinition : (Scope, ParametersHolder) -> ItemListRepository {

    companion object {
        val definition = StoresSearchRepositoryDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): ItemListRepository {
        // deliveryServiceId at index 0 is required and becomes a one-element list. Dispatchers.IO is called again
        // each time a repository is created.
        val deliveryServiceId: String = params.elementAt(0, String::class)
        return StoresSearchRepositoryImpl(
            listOf(deliveryServiceId),
            get(),
            Dispatchers.IO)
    }
}
