/*
 * Kotlinx-serializable search top hit: a kind tag plus the matched entity's id, erpId and title.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchTopHitDTO(
    val type: Type,
    val entity: SearchTopHitEntityDTO
) {
    /**
     * Decoded by constant name, so an unlisted kind fails decoding.
     */
    enum class Type {
        CATEGORY, PRODUCER
    }

    @Serializable
    data class SearchTopHitEntityDTO(
        val id: String,
        val erpId: String,
        val title: String
    )
}
