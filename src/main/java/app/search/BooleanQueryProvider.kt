package app.search

import flow.Flow2

interface BooleanQueryProvider {

    /**
     * Each query string is observed as its own stream of Boolean values.
     */
    fun observeBoolean(query: String): Flow2<Boolean>

}
