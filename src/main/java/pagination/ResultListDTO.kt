/*
 * Serializable page of results plus offset, total size and overrun flag, all nullable.
 */
package pagination

import kotlinx.serialization.Serializable

@Serializable
data class ResultListDTO<out T:Any> constructor(
    val result: List<T>? = null,
    val offset: Long? = null,
    val totalSize: Long? = null,
    val overrun: Boolean? = null
)
