/*
 * Turns a ProductInfoDTO into a Product, or null when the DTO has no id or no erpId. Price fields
 * come from the DTO's price object through the productfields helpers, so each stays null when that
 * object is missing. The exceptions are priceMax and priceMin, which fall back to 0f. Category
 * ids, the private-brand flag and the properties-backed values are derived from the DTO's lists
 * and properties.
 */
package app.product.mapping

import app.filtering.relatedMarkers
import app.product3.Product
import app.productfields.getLowestPriceIncVat
import app.productfields.getMaxPriceIncVat
import app.productfields.getPricePerAmount
import app.productfields.getSpecialPrice
import app.productfields.getUserSegment
import app.productfields.getVatExclusive
import cz.pelvalin.mobile.rossmann.products.model.ProductType
import producer.ProductInfoDTO

/**
 * True only when the tags contain "PRIVATE_BRAND"; null tags are treated as an empty list and give
 * false.
 */
private fun hasPrivateBrand(info: ProductInfoDTO): Boolean {
    return info.tags.orEmpty().let { tags ->
        tags.isNotEmpty() && tags.contains("PRIVATE_BRAND")
    }
}

fun ProductInfoDTO.toProduct(): Product? {
    // Both ids are required, so missing either one ends the mapping with null before any other
    // field is read.
    val id = this.id ?: return null
    val erpId = this.erpId ?: return null

    val productPrice = this.price
    val maxPrice = productPrice?.let { it.getMaxPriceIncVat() }
    val minPrice = productPrice?.priceVatMin?.toFloat()
    val vatExclusive = productPrice?.let { it.getVatExclusive() }
    val vat = productPrice?.priceVat?.toFloat()

    // A grouping id "CAT-42" yields category id "42" because substring(4) drops the prefix.
    // ProductType.valueOf throws IllegalArgumentException when the DTO type's name has no
    // ProductType constant. volume and amount both read the "amount" property.
    return Product(
        id = id,
        titleAlt = this.titleAlt,
        erpId = erpId,
        // Grouping ids prefixed with "CAT-" carry the category ids
        categoryErpIds = this.groupingIds.orEmpty().filter { it.startsWith("CAT-") }.map { it.substring(4) }.toTypedArray(),
        name = this.title.orEmpty(),
        volume = this.properties?.getString("amount"),
        priceMax = maxPrice ?: 0f,
        priceMin = minPrice ?: 0f,
        unitPriceWithoutVat = vatExclusive,
        priceVat = vat,
        imageUrl = this.attachments?.firstOrNull()?.url,
        tags = this.tags,
        type = this.type?.let { ProductType.valueOf(it.name) },
        perex = this.perex,
        producerName = this.producer?.title,
        markers = relatedMarkers(),
        availability = this.availability?.availQuantity,
        pricePerAmount = productPrice?.let { it.getPricePerAmount() },
        lowestPriceIncVat = productPrice?.let { it.getLowestPriceIncVat() },
        rossmanekPrice = productPrice?.let { it.getSpecialPrice() },
        isPrivateBrand = hasPrivateBrand(this),
        amount = this.properties?.getString("amount"),
        cartMaxQuantity = this.properties?.getInt("cartMaxQuantity"),
        productCategories = this.categories.orEmpty().mapNotNull { it.toCategoryInfo() },
        userSegment = productPrice?.let { it.getUserSegment() },
        youtubeVideoCode = this.properties?.getString("youtubeVideoCode")
    )
}
