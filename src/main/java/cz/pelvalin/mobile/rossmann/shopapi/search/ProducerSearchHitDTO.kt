package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import producer.ProducerInfoDto

/**
 * Polymorphic SearchHitDTO values with type name PRODUCER decode into this class.
 */
@Serializable
@SerialName("PRODUCER")
data class ProducerSearchHitDTO (
	override val type: String?,
	override val entity: ProducerInfoDto?
) : SearchHitDTO()
