package producer

import kotlinx.serialization.Serializable

/**
 * The limited resource (stock pool) a product is sold from.
 */
@Serializable
data class LimitedResource(
    val id: String? = null,
    val erpId: String? = null,
    val title: String? = null,
)
