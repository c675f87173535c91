/*
 * Converts a list-level shop API ProductDTO into the app's Product model. Category ERP ids come
 * from prefixed grouping ids, and the price fields are read through the price helper extensions.
 * The maximum and minimum prices fall back to 0f, while the other prices stay null. Only the first
 * attachment's URL becomes the image, and the product type is matched to ProductType by enum
 * constant name.
 */
package app.product.mapping

import cz.pelvalin.mobile.rossmann.products.model.ProductType
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductDTO
import app.filtering.productMarkers
import app.productfields.getLowestPriceIncVat
import app.productfields.getMaxPriceIncVat
import app.productfields.getPricePerAmount
import app.productfields.getSpecialPrice
import app.productfields.getUserSegment
import app.productfields.getVatExclusive
import app.product3.Product

/**
 * Gives true only when the tags contain "PRIVATE_BRAND". It is file-private, so it does not clash
 * with the public overload for ProductDetailDTO.
 */
private fun isPrivateBrand(dto: ProductDTO): Boolean =
    if (dto.tags.isEmpty()) false else dto.tags.contains("PRIVATE_BRAND")

fun ProductDTO.toProduct(): Product {
    val dto = this
    // Grouping ids without the "CAT-" prefix are dropped, and substring(4) removes exactly those
    // four characters, so "CAT-123" becomes "123". The type mapping uses valueOf on the constant
    // name with no catch, so a name that is absent from ProductType throws
    // IllegalArgumentException.
    return Product(
        id = dto.id,
        titleAlt = dto.titleAlt,
        erpId = dto.erpId,
        // category ids are the grouping ids carrying the "CAT-" prefix
        categoryErpIds = dto.groupingIds
            .filter { it.startsWith("CAT-") }
            .map { it.substring(4) }
            .toTypedArray(),
        name = dto.title.orEmpty(),
        volume = dto.properties?.getString("amount"),
        priceMax = dto.price?.getMaxPriceIncVat() ?: 0f,
        priceMin = dto.price?.priceMin?.toFloat() ?: 0f,
        unitPriceWithoutVat = dto.price?.getVatExclusive(),
        priceVat = dto.price?.priceVat?.toFloat(),
        imageUrl = dto.attachments.firstOrNull()?.url,
        tags = dto.tags,
        type = dto.type?.let { ProductType.valueOf(it.name) },
        perex = dto.perex,
        producerName = dto.producer?.titleShort,
        markers = dto.productMarkers(),
        availability = dto.availability?.availQuantity,
        pricePerAmount = dto.price?.getPricePerAmount(),
        lowestPriceIncVat = dto.price?.getLowestPriceIncVat(),
        rossmanekPrice = dto.price?.getSpecialPrice(),
        isPrivateBrand = isPrivateBrand(dto),
        amount = dto.properties?.getString("amount"),
        cartMaxQuantity = dto.properties?.getInt("cartMaxQuantity"),
        productCategories = dto.categories.mapNotNull { it.toCategoryInfo() },
        userSegment = dto.price?.getUserSegment(),
        youtubeVideoCode = dto.properties?.getString("youtubeVideoCode"),
    )
}
