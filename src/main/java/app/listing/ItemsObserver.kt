package app.listing

import filter.FilterData
import fo.a_2

class ItemsObserver(
    private val repository: ProductRepository
) {
    /**
     * Returns the repository's stream as is; emitted values may be null.
     */
    fun observeItems(): a_2<FilterData?> {
        return repository.observeItems()
    }
}
