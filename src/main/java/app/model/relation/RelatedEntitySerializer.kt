/*
 * Decodes a RelatedEntity by reading the JSON "type" string, then decoding the whole object with
 * the matching subclass serializer; any other value falls back to UnknownRelatedEntityDTO.
 */
package app.model.relation

import entity.EshopEntityType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RelatedEntitySerializer : JsonContentPolymorphicSerializer<RelatedEntity>(RelatedEntity::class) {
  // Picks the concrete serializer from the "type" field of the JSON object.
  override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out RelatedEntity> {
    // A missing "type" key or a JSON null gives null, which matches no code and lands in else; a
    // non-object element, or an array or object under "type", throws.
    val type = element.jsonObject["type"]?.jsonPrimitive?.contentOrNull
    return when (type) {
      EshopEntityType.product.code -> ProductInfoRelatedEntityDTO.serializer()
      EshopEntityType.category.code -> ProdCategoryInfoRelatedEntityDTO.serializer()
      EshopEntityType.label.code -> LabelInfoRelatedEntityDTO.serializer()
      EshopEntityType.producer.code -> ProducerInfoRelatedEntityDTO.serializer()
      else -> UnknownRelatedEntityDTO.serializer()
    }
  }
}
