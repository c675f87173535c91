/*
 * Chooses the concrete search-hit class for each JSON element from its "type" field, matched
 * against the product, producer, category and store codes of EshopEntityType; any other value
 * decodes as UnknownSearchHitDTO.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import entity.EshopEntityType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.JsonContentPolymorphicSerializer

/** Deserialization strategy depending on -> type-
 * Default case for no mapped entity types return [UnknownSearchHitDTO]
 * */
object SearchHitDTOSerializer :
	JsonContentPolymorphicSerializer<SearchHitDTO>(SearchHitDTO::class) {

	override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SearchHitDTO> {
		// A missing or JSON null "type" gives null here, which falls to the unknown case; an
		// element that is not an object, or a non-primitive "type", makes the accessor throw
		// instead.
		val type = element.jsonObject["type"]?.jsonPrimitive?.contentOrNull

		// Matching is exact, case-sensitive string equality.
		return when (type) {
			EshopEntityType.product.code -> ProductSearchHitDTO.serializer()
			EshopEntityType.producer.code -> ProducerSearchHitDTO.serializer()
			EshopEntityType.category.code -> CategorySearchHitDTO.serializer()
			EshopEntityType.store.code -> StoreSearchHitDTO.serializer()
			else -> UnknownSearchHitDTO.serializer()
		}
	}
}
