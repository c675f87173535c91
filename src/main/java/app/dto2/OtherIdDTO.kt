/*
 * Serializable pair of an id type and its value, both optional and defaulting to null.
 */
package app.dto2

import entity.OtherIdType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cz.pelvalin.flow.eef.client.OtherIdDTO")
data class OtherIdDTO(
    val idType: OtherIdType? = null,
    val idValue: String? = null,
)
