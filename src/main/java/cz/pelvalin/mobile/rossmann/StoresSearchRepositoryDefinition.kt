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

    override operator fun invoke(p1: Scope, p2: ParametersHolder) = p1.definition(p2)

    private fun Scope.definition(p: ParametersHolder): ItemListRepository {
        // deliveryServiceId at index 0 is required and becomes a one-element list. Dispatchers.IO is called again
        // each time a repository is created.
        val deliveryServiceId: String = p.elementAt(0, String::class)
        return StoresSearchRepositoryImpl(
            listOf(deliveryServiceId),
            get(),
            Dispatchers.IO)
    }
}
