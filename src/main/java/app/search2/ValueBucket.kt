package app.search2

import app.dto2.JsonObjectWrapper
import kotlinx.serialization.Serializable

/**
 * One value of a filtering attribute with the number of items carrying it.
 */
@Serializable
data class ValueBucket<T>(
    val title: String? = null,
    val value: T? = null,
    val count: Long = 0,
    val parameters: JsonObjectWrapper? = null,
    val tags: List<String>? = null,
) {
    /**
     * Reads a text parameter of the bucket (parent title, icon, grouping id).
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> JsonObjectWrapper.get(key: String): R? = getString(key) as R?
}
