/*
 * Contract the listing wrappers delegate to: a FilterData StateFlow, synchronous FilterParameters
 * get and set, and suspending page and item fetches returning AsyncResult.
 */
package app.listing

import app.util.AsyncResult
import filter.Attribute
import filter.FilterData
import filter.FilterParameters
import kotlinx.coroutines.flow.StateFlow

interface ProductRepository {

    fun observeItems(): StateFlow<FilterData?>

    fun getFilterParameters(): FilterParameters

    fun setFilterParameters(filterParameters: FilterParameters)

    suspend fun fetchPage(path: String): AsyncResult<Attribute<*>?>

    suspend fun fetchItem(code: String?): AsyncResult<FilterData?>
}
