/*
 * Defines a serializable product record whose properties are all optional and default to null, so
 * a decoder can build it from input that has any subset of the fields. Equality, hashing and the
 * text form are written by hand and cover the same properties in the same order. Whenever a
 * property is added or removed, all three overrides must be updated together, or equal objects
 * could hash differently.
 */
package producer

import cz.pelvalin.flow.eef.client.enum_.ProductType
import app.price.Price
import app.dto.AvailabilityInfoDTO
import rating.RatingInfoDTO
import app.dto2.OtherIdDTO
import app.dto2.JsonObjectWrapper
import label.LabelInfoDTO
import attachment.Attachment
import kotlinx.datetime.Instant as DateTime
import app.model.relation.RelatedEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The SerialName fixes the name kotlinx.serialization uses for this class, for example as the type
 * discriminator in polymorphic JSON, so renaming or moving the class does not change it.
 * Properties missing from the input decode to their null defaults.
 */
@Serializable
@SerialName("cz.pelvalin.flow.eef.client.prod.ProductInfoDTO")
class ProductInfoDTO(
    val type: ProductType? = null,
    val productKind: String? = null,
    val producer: ProducerInfoDTO? = null,
    val categories: List<ProdCategoryInfoDTO>? = null,
    val price: Price? = null,
    val detailUrl: String? = null,
    val originalProduct: ProductInfoDTO? = null,
    val originalRemarks: String? = null,
    val availability: AvailabilityInfoDTO? = null,
    val rating: RatingInfoDTO? = null,
    val limitedResource: LimitedResource? = null,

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
    val description: String? = null,
    val perex: String? = null,
    val related: List<RelatedEntity>? = null,
    val groupingIds: List<String>? = null,
    val titleAlt: String? = null,
    val titleShort: String? = null,
    val titleHead: String? = null,
    val titleWeb: String? = null,
    val descriptionAlt: String? = null,
    val descriptionWeb: String? = null,
    val summary: String? = null
) {
    // Two instances are equal only when each of the 37 properties matches, by the properties' own
    // equals. Lists such as categories, tags and related compare element by element in order, so
    // the same items in a different order are not equal, while the extensions map compares by
    // content regardless of key order.
    override fun equals(other: Any?): Boolean {
        // The identity check skips the 37 comparisons when both references point to the same
        // object.
        if (this === other) return true
        // The class is final, so this type check admits only exact ProductInfoDTO instances and
        // keeps equals symmetric.
        if (other !is ProductInfoDTO) return false

        if (type != other.type) return false
        if (productKind != other.productKind) return false
        if (producer != other.producer) return false
        if (categories != other.categories) return false
        if (price != other.price) return false
        if (detailUrl != other.detailUrl) return false
        // Comparing originalProduct calls this same equals on the nested instance, so the
        // comparison walks the whole chain of original products.
        if (originalProduct != other.originalProduct) return false
        if (originalRemarks != other.originalRemarks) return false
        if (availability != other.availability) return false
        if (rating != other.rating) return false
        if (limitedResource != other.limitedResource) return false
        if (id != other.id) return false
        if (erpId != other.erpId) return false
        if (otherIds != other.otherIds) return false
        if (authorId != other.authorId) return false
        if (published != other.published) return false
        if (expires != other.expires) return false
        if (tags != other.tags) return false
        if (labels != other.labels) return false
        if (properties != other.properties) return false
        if (attachments != other.attachments) return false
        if (entityType != other.entityType) return false
        if (extensions != other.extensions) return false
        if (title != other.title) return false
        if (urlId != other.urlId) return false
        if (slug != other.slug) return false
        if (description != other.description) return false
        if (perex != other.perex) return false
        if (related != other.related) return false
        if (groupingIds != other.groupingIds) return false
        if (titleAlt != other.titleAlt) return false
        if (titleShort != other.titleShort) return false
        if (titleHead != other.titleHead) return false
        if (titleWeb != other.titleWeb) return false
        if (descriptionAlt != other.descriptionAlt) return false
        if (descriptionWeb != other.descriptionWeb) return false
        if (summary != other.summary) return false

        // Reached only when no property differed. Two instances with every property null are equal
        // here.
        return true
    }

    // Combines the same 37 properties that equals compares, in the same order, so equal instances
    // always produce the same hash. Each step multiplies the running value by 31 and adds the next
    // property's hash, with 0 for null. Int overflow simply wraps around. Example: with every
    // property null the result is 0, and with only summary = "x" set it is "x".hashCode(), which
    // is 120.
    override fun hashCode(): Int {
        // Seeding with the first property's hash rather than a constant means that leading null
        // properties leave the result at 0 until the first non-null property appears.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (productKind?.hashCode() ?: 0)
        result = 31 * result + (producer?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (detailUrl?.hashCode() ?: 0)
        // As in equals, this recurses into the nested product, so the cost grows with the length
        // of the originalProduct chain.
        result = 31 * result + (originalProduct?.hashCode() ?: 0)
        result = 31 * result + (originalRemarks?.hashCode() ?: 0)
        result = 31 * result + (availability?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (limitedResource?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (erpId?.hashCode() ?: 0)
        result = 31 * result + (otherIds?.hashCode() ?: 0)
        result = 31 * result + (authorId?.hashCode() ?: 0)
        result = 31 * result + (published?.hashCode() ?: 0)
        result = 31 * result + (expires?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (entityType?.hashCode() ?: 0)
        result = 31 * result + (extensions?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (urlId?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (perex?.hashCode() ?: 0)
        result = 31 * result + (related?.hashCode() ?: 0)
        result = 31 * result + (groupingIds?.hashCode() ?: 0)
        result = 31 * result + (titleAlt?.hashCode() ?: 0)
        result = 31 * result + (titleShort?.hashCode() ?: 0)
        result = 31 * result + (titleHead?.hashCode() ?: 0)
        result = 31 * result + (titleWeb?.hashCode() ?: 0)
        result = 31 * result + (descriptionAlt?.hashCode() ?: 0)
        result = 31 * result + (descriptionWeb?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        return result
    }

    // Prints every property, including nested objects and originalProduct through their own
    // toString. The labels desc, descAlt and descWeb stand for description, descriptionAlt and
    // descriptionWeb, so anything that searches this output must use the short labels.
    override fun toString(): String {
        return "ProductInfoDTO(type=$type, productKind=$productKind, producer=$producer, categories=$categories, price=$price, detailUrl=$detailUrl, originalProduct=$originalProduct, originalRemarks=$originalRemarks, availability=$availability, rating=$rating, limitedResource=$limitedResource, id=$id, erpId=$erpId, otherIds=$otherIds, authorId=$authorId, published=$published, expires=$expires, tags=$tags, labels=$labels, properties=$properties, attachments=$attachments, entityType=$entityType, extensions=$extensions, title=$title, urlId=$urlId, slug=$slug, desc=$description, perex=$perex, related=$related, groupingIds=$groupingIds, titleAlt=$titleAlt, titleShort=$titleShort, titleHead=$titleHead, titleWeb=$titleWeb, descAlt=$descriptionAlt, descWeb=$descriptionWeb, summary=$summary)"
    }
}
