/*
 * Holds one label record as plain data, with no logic of its own. Every field is nullable and
 * defaults to null, so kotlinx.serialization treats each key as optional and a JSON object lacking
 * any of them still decodes. Labels can nest through the labels list, and extensions keeps
 * arbitrary JSON values as raw JsonElement trees.
 */
package label

import attachment.Attachment
import kotlinx.datetime.Instant as DateTime
import app.dto2.JsonObjectWrapper
import app.dto2.OtherIdDTO
import app.model.relation.RelatedEntity
import entity.LabelType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The class-level SerialName sets the descriptor's serial name, which is written as the type
 * discriminator under polymorphic serialization. The field-level names map the JSON keys
 * description, descriptionAlt and descriptionWeb onto desc, descAlt and descWeb.
 */
@Serializable
@SerialName("com.example.flow.eef.client.label.LabelInfoDTO")
data class LabelInfoDTO(
    val type: LabelType? = null,
    val title: String? = null,
    val urlId: String? = null,
    val slug: String? = null,
    @SerialName("description")
    val desc: String? = null,
    val perex: String? = null,
    val related: List<RelatedEntity>? = null,
    val groupingIds: List<String>? = null,
    val titleAlt: String? = null,
    val titleShort: String? = null,
    val titleHead: String? = null,
    val titleWeb: String? = null,
    @SerialName("descriptionAlt")
    val descAlt: String? = null,
    @SerialName("descriptionWeb")
    val descWeb: String? = null,
    val summary: String? = null,
    val id: String? = null,
    val erpId: String? = null,
    val otherIds: List<OtherIdDTO>? = null,
    val authorId: String? = null,
    val published: DateTime? = null,
    val expires: DateTime? = null,
    val tags: List<String>? = null,
    val labels: List<LabelInfoDTO>? = null,
    val properties: JsonObjectWrapper? = null,

    val attachments: List<Attachment>? = null,
    val entityType: String? = null,
    val extensions: Map<String, JsonElement>? = null,
)
