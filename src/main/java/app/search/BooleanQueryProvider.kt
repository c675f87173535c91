/*
 * Declares a source that emits a Boolean flow for a given query string.
 */
package app.search

import kotlinx.coroutines.flow.Flow

interface BooleanQueryProvider {

    fun observeBoolean(query: String): Flow<Boolean>

}
