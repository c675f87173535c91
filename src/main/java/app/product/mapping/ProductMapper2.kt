package app.product.mapping

import app.filtering.ProductMarkers
import app.product3.Product
import app.productfields.getLowestPriceIncVat
import app.productfields.getMaxPriceIncVat
import app.productfields.getPricePerAmount
import app.productfields.getLoyaltyPrice
import app.productfields.getUserSegment
import app.productfields.getVatExclusive
import cz.pelvalin.mobile.rossmann.products.model.ProductType
import producer.ProductInfoDTO

/**
 * Null tags count as empty. Only an exact "PRIVATE_BRAND" entry makes this true.
 */
private fun hasPrivateBrand(info: ProductInfoDTO): Boolean {
    return info.tags.orEmpty().let { tags ->
        tags.isNotEmpty() && tags.contains("PRIVATE_BRAND")
    }
}

fun ProductInfoDTO.toProduct(): Product? {
    // Without both id and erpId the DTO maps to no product at all.
    val id = this.id ?: return null
    val erpId = this.erpId ?: return null

    val productPrice = this.price
    val maxPrice = productPrice?.let { getMaxPriceIncVat(it) }
    val minPrice = productPrice?.priceVatMin?.toFloat()
    val vatExclusive = productPrice?.let { getVatExclusive(it) }
    val vat = productPrice?.priceVat?.toFloat()

    // With no price, max and min prices fall back to 0f, but the other price fields stay null.
    return Product(
        id = id,
        codeDm = this.titleAlt,
        remoteId = erpId,
        // Grouping ids prefixed with "CAT-" carry the category ids
        categoryIds = this.groupingIds.orEmpty().filter { it.startsWith("CAT-") }.map { it.substring(4) }.toTypedArray(),
        name = this.title.orEmpty(),
        amount = this.properties?.getString("amount"),
        priceVatMax = maxPrice ?: 0f,
        priceVatMin = minPrice ?: 0f,
        priceVatExclusive = vatExclusive,
        priceVat = vat,
        imageUrl = this.attachments?.firstOrNull()?.url,
        tags = this.tags,
        _productType = this.type?.let { ProductType.valueOf(it.name) },
        perex = this.perex,
        producerName = this.producer?.title,
        markers = ProductMarkers.relatedMarkers(this),
        availQuantity = this.availability?.availQuantity,
        pricePerAmount = productPrice?.let { getPricePerAmount(it) },
        priceLowestIncVat = productPrice?.let { getLowestPriceIncVat(it) },
        loyaltyPrice = productPrice?.let { getLoyaltyPrice(it) },
        hasPrivateBrand = hasPrivateBrand(this),
        originalAmount = this.properties?.getString("amount"),
        cartMaxQuantity = this.properties?.getInt("cartMaxQuantity"),
        categories = this.categories.orEmpty().mapNotNull { it.toCategoryInfo() },
        segment = productPrice?.let { getUserSegment(it) },
        youtubeVideoCode = this.properties?.getString("youtubeVideoCode")
    )
}
