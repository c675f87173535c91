/*
 * Holds one catalogue product with its prices, category links, markers and display texts, and
 * defines equality over a chosen subset of its fields. The array of category ERP ids is compared
 * and hashed by content, so two products built from separate arrays holding the same ids still
 * match in lists and sets.
 */
package app.product3

import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import cz.pelvalin.mobile.rossmann.products.model.ProductType

data class Product(
    val id: String,
    val titleAlt: String?,
    val erpId: String,
    val categoryErpIds: Array<String>,
    val name: String,
    val volume: String?,
    val priceMax: Float,
    val priceMin: Float,
    val unitPriceWithoutVat: Float?,
    val priceVat: Float?,
    val imageUrl: String?,
    val tags: List<String>?,
    val type: ProductType?,
    val perex: String?,
    val producerName: String?,
    val markers: List<Marker>,
    val availability: Int?,
    val pricePerAmount: String?,
    val lowestPriceIncVat: Float?,
    private val rossmanekPrice: Float?,
    private val isPrivateBrand: Boolean,
    val amount: String?,
    val cartMaxQuantity: Int?,
    val productCategories: List<ProductCategory2>,
    val userSegment: String?,
    val youtubeVideoCode: String?,
) {
    companion object {}

    /**
     * Only the fields compared here decide equality; titleAlt, unitPriceWithoutVat, priceVat,
     * lowestPriceIncVat, amount, cartMaxQuantity, productCategories, userSegment and
     * youtubeVideoCode may differ between equal products. The class check rejects null and
     * subclasses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Product

        if (id != other.id) return false
        if (erpId != other.erpId) return false
        if (!categoryErpIds.contentEquals(other.categoryErpIds)) return false
        if (name != other.name) return false
        if (volume != other.volume) return false
        if (priceMax != other.priceMax) return false
        if (priceMin != other.priceMin) return false
        if (imageUrl != other.imageUrl) return false
        if (tags != other.tags) return false
        if (type != other.type) return false
        if (perex != other.perex) return false
        if (producerName != other.producerName) return false
        if (markers != other.markers) return false
        if (availability != other.availability) return false
        if (pricePerAmount != other.pricePerAmount) return false
        if (rossmanekPrice != other.rossmanekPrice) return false
        if (isPrivateBrand != other.isPrivateBrand) return false

        return true
    }

    /**
     * Folds in the same fields that equals compares, each step as 31 * result + fieldHash, so
     * equal products get equal hashes; a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + erpId.hashCode()
        result = 31 * result + categoryErpIds.contentHashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (volume?.hashCode() ?: 0)
        result = 31 * result + priceMax.hashCode()
        result = 31 * result + priceMin.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (perex?.hashCode() ?: 0)
        result = 31 * result + (producerName?.hashCode() ?: 0)
        result = 31 * result + markers.hashCode()
        // An Int is its own hash, so an availability of 5 adds 5 and null adds 0.
        result = 31 * result + (availability ?: 0)
        result = 31 * result + (pricePerAmount?.hashCode() ?: 0)
        result = 31 * result + (rossmanekPrice?.hashCode() ?: 0)
        result = 31 * result + isPrivateBrand.hashCode()
        return result
    }
}
