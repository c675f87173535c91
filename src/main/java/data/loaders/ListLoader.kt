/*
 * Returns the next store-listing page through ItemRepository's getItems alias.
 */
package data.loaders

class ListLoader(private val repository: ItemRepository) {
    suspend fun load() = repository.getItems()
}
