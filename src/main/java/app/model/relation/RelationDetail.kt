/*
 * Holds one relation record for kotlinx.serialization, with every property nullable and defaulting
 * to null so that a JSON object missing any key still decodes. Both timestamps use the ISO-8601
 * Instant serializer.
 */
package app.model.relation

import app.dto2.JsonObjectWrapper
import app.dto2.OtherIdDTO
import attachment.Attachment
import kotlinx.datetime.Instant as DateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer as DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import label.LabelInfoDTO

/**
 * The serial name replaces the class name in the serial descriptor, so it is the type name written
 * or expected wherever this class is handled polymorphically.
 */
@Serializable
@SerialName("cz.pelvalin.flow.eef.client.relation.RelationInfoDTO")
data class RelationDetail(
  val roles: List<String>? = null,
  val flagName: String? = null,
  val description: String? = null,
  val id: String? = null,
  val erpId: String? = null,
  val otherIds: List<OtherIdDTO>? = null,
  val authorId: String? = null,
  @Serializable(with = DateTimeSerializer::class)
  val published: DateTime? = null,
  @Serializable(with = DateTimeSerializer::class)
  val expires: DateTime? = null,
  val tags: List<String>? = null,
  val labels: List<LabelInfoDTO>? = null,
  val properties: JsonObjectWrapper? = null,
  val attachments: List<Attachment>? = null,
  val entityType: String? = null,
  val extensions: Map<String, JsonElement>? = null,
) {

  /**
   * Replaces the generated data-class text: it prints the prefix RelationInfoDTO and the label
   * desc for description, so a new property appears here only if added by hand.
   */
  override fun toString(): String {
    return "RelationInfoDTO(roles=$roles, flagName=$flagName, desc=$description, id=$id, erpId=$erpId, otherIds=$otherIds, authorId=$authorId, published=$published, expires=$expires, tags=$tags, labels=$labels, properties=$properties, attachments=$attachments, entityType=$entityType, extensions=$extensions)"
  }
}
