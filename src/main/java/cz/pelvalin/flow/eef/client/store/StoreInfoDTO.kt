/*
 * Holds one store record as an immutable, serializable data class that combines location, contact,
 * publishing and content fields. It also exposes address and contact groupings derived from the
 * flat fields on first access.
 */
package cz.pelvalin.flow.eef.client.store

import attachment.Attachment
import app.dto2.JsonObjectWrapper
import app.dto2.OtherIdDTO
import cz.pelvalin.flow.eef.client.enum_.StoreType
import app.dto.AddressDTO
import app.dto.PhoneNumberDTO
import app.dto.OpeningHoursDTO
import app.dto.ContactInfoDTO
import app.dto.EmailAddressDTO
import app.dto.GpsCoordsDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import label.LabelInfoDTO
import app.model.relation.RelatedEntity
import kotlinx.datetime.Instant as DateTime

/**
 * Every constructor parameter defaults to null, so any key missing from the JSON decodes as null.
 * desc, descAlt and descWeb are read and written under the names description, descriptionAlt and
 * descriptionWeb.
 */
@Serializable
data class StoreInfoDTO(
		val type: StoreType? = null,
		val gps: GpsCoordsDTO? = null,
		val urlMap: String? = null,
		val street : String? = null,
		val city : String? = null,
		val zip : String? = null,
		val region : String? = null,
		val country : String? = null,
		val emails: List<EmailAddressDTO>? = null,
		val phones: List<PhoneNumberDTO>? = null,
		val distance: Double? = null,
		val openingHours: List<OpeningHoursDTO>? = null,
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
		val extensions: Map<String,JsonElement>? = null,
		val title: String? = null,
		val urlId: String? = null,
		val slug: String? = null,
		@SerialName("description") val desc: String? = null,
		val perex: String? = null,
		val related: List<RelatedEntity>? = null,
		val groupingIds : List<String>? = null,
		val titleAlt : String? = null,
		val titleShort : String? = null,
		val titleHead : String? = null,
		val titleWeb : String? = null,
		@SerialName("descriptionAlt") val descAlt : String? = null,
		@SerialName("descriptionWeb") val descWeb : String? = null,
		val summary : String? = null
) {
		/**
		 * Built once on first read, and as a delegated property it is not serialized. It is null
		 * only when all five parts are null; with only city set, it yields AddressDTO(null, city,
		 * null, null, null).
		 */
		val address: AddressDTO? by lazy { if (street == null && city == null && zip == null && region == null && country == null) null else AddressDTO(street, city, zip, region, country) }
		/**
		 * It is null only when both lists are null, so an empty emails list still produces a
		 * ContactInfoDTO.
		 */
		val contacts: ContactInfoDTO? by lazy { if (emails == null && phones == null) null else ContactInfoDTO(emails, phones)}
}
