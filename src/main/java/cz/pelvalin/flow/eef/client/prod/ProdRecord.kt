/*
 * Declares the properties that catalog records share, so code can read ids, texts, labels,
 * attachments and relations from any subclass. Every property is nullable, so each reader must
 * cope with an absent value.
 */
package cz.pelvalin.flow.eef.client.prod

import app.dto2.JsonObjectWrapper
import app.dto2.OtherIdDTO
import app.model.relation.RelatedEntity
import attachment.Attachment
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonElement
import label.LabelInfoDTO

/**
 * The fields every catalog record of the e-shop carries (identity, texts, labels, relations).
 */
abstract class ProdRecord {
    /**
     * Being abstract, each property takes its value and storage from the subclass; this class
     * holds no state of its own.
     */
    abstract val id: String?
    abstract val erpId: String?
    abstract val otherIds: List<OtherIdDTO>?
    abstract val authorId: String?
    abstract val published: Instant?
    abstract val expires: Instant?
    abstract val tags: List<String>?
    abstract val labels: List<LabelInfoDTO>?
    abstract val properties: JsonObjectWrapper?
    abstract val attachments: List<Attachment>?
    abstract val entityType: String?
    abstract val extensions: Map<String, JsonElement>?
    abstract val title: String?
    abstract val urlId: String?
    abstract val slug: String?
    abstract val desc: String?
    abstract val perex: String?
    abstract val related: List<RelatedEntity>?
    abstract val groupingIds: List<String>?
    abstract val titleAlt: String?
    abstract val titleShort: String?
    abstract val titleHead: String?
    abstract val titleWeb: String?
    abstract val descAlt: String?
    abstract val descWeb: String?
    abstract val summary: String?
}
