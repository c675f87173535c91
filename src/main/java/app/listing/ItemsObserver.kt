/*
 * Exposes the repository's StateFlow of current FilterData, which may hold null, without adding
 * any state.
 */
package app.listing

import filter.FilterData
import kotlinx.coroutines.flow.StateFlow

class ItemsObserver(
    private val repository: ProductRepository
) {
    fun observeItems(): StateFlow<FilterData?> {
        return repository.observeItems()
    }
}
