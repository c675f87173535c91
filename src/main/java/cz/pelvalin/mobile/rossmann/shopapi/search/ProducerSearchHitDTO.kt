/*
 * A search hit that carries producer information.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import producer.ProducerInfoDTO

/**
 * Under polymorphic serialization, PRODUCER is the discriminator value that picks this subtype.
 */
@Serializable
@SerialName("PRODUCER")
data class ProducerSearchHitDTO (
	val type: String?,
	val entity: ProducerInfoDTO?
) : SearchHitDTO()
