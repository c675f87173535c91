/*
 * Holds a producer record for JSON exchange through kotlinx.serialization. Every field is nullable
 * and defaults to null, so payloads missing any key still decode. Timestamps use kotlinx.datetime
 * Instant under the DateTime alias.
 */
package producer

import app.dto2.JsonObjectWrapper
import app.dto2.OtherIdDTO
import app.model.relation.RelatedEntity
import attachment.Attachment
import kotlinx.datetime.Instant as DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import label.LabelInfoDTO

/**
 * The class-level serial name is what polymorphic JSON writes as the type discriminator, so
 * renaming it breaks existing payloads. The desc, descAlt and descWeb properties are read and
 * written under the keys description, descriptionAlt and descriptionWeb.
 */
@Serializable
@SerialName("cz.pelvalin.flow.eef.client.prod.ProducerInfoDTO")
data class ProducerInfoDTO(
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
    val title: String? = null,
    val urlId: String? = null,
    val slug: String? = null,
    @SerialName("description")
    val desc: String? = null,
    val perex: String? = null,
    val related: List<RelatedEntity>? = null,
    val groupingIds: List<String>? = null,
    val titleAlt: String? = null,
    val titleShort : String?= null,
    val titleHead : String?= null,
    val titleWeb : String?= null,
    @SerialName("descriptionAlt")
    val descAlt : String?= null,
    @SerialName("descriptionWeb")
    val descWeb : String?= null,
    val summary : String?= null,
)
