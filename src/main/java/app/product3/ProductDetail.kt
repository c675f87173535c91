/*
 * Immutable record of a product's detail: identity, texts, media, prices, availability and
 * classification. Its variants are further records of the same type, so each alternative carries
 * full data.
 */
package app.product3

import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import cz.pelvalin.mobile.rossmann.products.model.PriceType

/**
 * Only id, erpId, title, price, priceType, isPrivateBrand and the list fields are non-nullable;
 * every other field may be null.
 */
data class ProductDetail(
    val id: String,
    val erpId: String,
    val title: String,
    val amount: String?,
    val titleAlt: String?,
    val variantColor: String?,
    val producerName: String?,
    val producerIcon: String?,
    val about: String?,
    val images: List<String>,
    val markers: List<Marker>,
    val variants: List<ProductDetail>,
    val descriptions: List<ProductDescription>,
    val availability: Int?,
    val price: Float,
    val unitPriceWithoutVat: Float?,
    val priceMax: Float?,
    val priceType: PriceType,
    val pricePerAmount: String?,
    val lowestPriceIncVat: Float?,
    val priceVat: Float?,
    val isPrivateBrand: Boolean,
    val userSegment: String?,
    val categories: List<ProductCategory2>,
    val tags: List<String>
)
