package cz.pelvalin.mobile.rossmann

import kotlinx.coroutines.Dispatchers
import cz.pelvalin.mobile.rossmann.store.data.StoresRepositoryImpl
import data.loaders.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the implementation typed as ItemRepository.
 */
class StoresRepositoryDefinition : (Scope, ParametersHolder) -> ItemRepository {

    companion object {
        val definition = StoresRepositoryDefinition()
    }

    override operator fun invoke(p1: Scope, p2: ParametersHolder): ItemRepository = p1.definition(p2)

    private fun Scope.definition(p: ParametersHolder): ItemRepository {
        // The single storeId becomes a one-element list. Dispatchers.IO is evaluated again for every
        // instance built.
        val storeId: String = p.elementAt(0, String::class)
        return StoresRepositoryImpl(
            listOf(storeId),
            get(),
            Dispatchers.IO
        )
    }
}
