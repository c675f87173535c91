/*
 * Describes a product attribute definition as a kotlinx-serialization data class: its own value
 * type and unit, plus the shared record fields it overrides from ProdRecord. Every property is
 * nullable and defaults to null, so JSON that leaves out any key still decodes and an encoded
 * instance can be sparse. The published and expires timestamps are written as ISO-8601 instant
 * strings.
 */
package cz.pelvalin.flow.eef.client.prod

import attachment.Attachment
import app.dto2.JsonObjectWrapper
import app.dto2.OtherIdDTO
import app.model.relation.RelatedEntity
import kotlinx.datetime.serializers.InstantIso8601Serializer as DateTimeSerializer
import kotlinx.datetime.Instant as DateTime
import cz.pelvalin.flow.eef.client.enum_.AttrValueType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import label.LabelInfoDTO

/**
 * The desc, descAlt and descWeb properties travel in JSON as description, descriptionAlt and
 * descriptionWeb, so renaming them in Kotlin leaves the wire format unchanged. The extensions map
 * keeps arbitrary JSON values by key without a fixed schema.
 */
@Serializable
data class ProdAttrDefinitionDTO(
    val valueType: AttrValueType? = null,
    val unit: String? = null,
    override val id: String? = null,
    override val erpId: String? = null,
    override val otherIds: List<OtherIdDTO>? = null,
    override val authorId: String? = null,
    @Serializable(with = DateTimeSerializer::class)
    override val published: DateTime? = null,
    @Serializable(with = DateTimeSerializer::class)
    override val expires: DateTime? = null,
    override val tags: List<String>? = null,
    override val labels: List<LabelInfoDTO>? = null,
    override val properties: JsonObjectWrapper? = null,
    override val attachments: List<Attachment>? = null,
    override val entityType: String? = null,
    override val extensions: Map<String, JsonElement>? = null,

    override val title: String? = null,
    override val urlId: String? = null,
    override val slug: String? = null,
    @SerialName("description")
    override val desc: String? = null,
    override val perex: String? = null,
    override val related: List<RelatedEntity>? = null,

    override val groupingIds: List<String>? = null,
    override val titleAlt: String? = null,
    override val titleShort: String? = null,
    override val titleHead: String? = null,
    override val titleWeb: String? = null,
    @SerialName("descriptionAlt")
    override val descAlt: String? = null,
    @SerialName("descriptionWeb")
    override val descWeb: String? = null,
    override val summary: String? = null,

    ) : ProdRecord()
