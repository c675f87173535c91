/*
 * Returns the next page of stores from ItemListRepository through its getItems alias.
 */
package data.loaders

class DetailLoader(private val repository: ItemListRepository) {
    suspend fun load() = repository.getItems()
}
