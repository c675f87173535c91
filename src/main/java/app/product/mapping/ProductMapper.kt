package app.product.mapping

import cz.pelvalin.mobile.rossmann.products.model.ProductType
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductDTO
import app.filtering.ProductMarkers
import productfields.getLowestPriceIncVat
import productfields.getMaxPriceIncVat
import productfields.getPricePerAmount
import productfields.getRossmanekPrice
import productfields.getUserSegment
import productfields.getVatExclusive
import app.product3.Product

/**
 * Same rule as the public isPrivateBrand for ProductDetailDTO: exact "PRIVATE_BRAND" tag, false on
 * empty tags.
 */
private fun isPrivateBrand(dto: ProductDTO): Boolean =
    if (dto.tags.isEmpty()) false else dto.tags.contains("PRIVATE_BRAND")

/**
 * type is matched by enum name through ProductType.valueOf, which throws when no constant has that
 * name.
 */
fun ProductDTO.toProduct(): Product {
    val dto = this
    // Grouping id "CAT-123" yields category "123", and ids without that prefix are dropped.
    // Missing prices give priceFrom and priceWithVat 0f. The image is the first attachment
    // whatever its type.
    return Product(
        id = dto.id,
        titleAlt = dto.titleAlt,
        erpId = dto.erpId,
        // category ids are the grouping ids carrying the "CAT-" prefix
        productCategories = dto.groupingIds
            .filter { it.startsWith("CAT-") }
            .map { it.substring(4) }
            .toTypedArray(),
        title = dto.title.orEmpty(),
        titlePrefix = dto.properties?.getString("amount"),
        priceFrom = dto.price?.getMaxPriceIncVat() ?: 0f,
        priceWithVat = dto.price?.priceVat?.toFloat() ?: 0f,
        priceWithoutVat = dto.price?.getVatExclusive(),
        wholesalePriceWithoutVat = dto.price?.priceMin?.toFloat(),
        imageUrl = dto.attachments.firstOrNull()?.url,
        tags = dto.tags,
        type = dto.type?.let { ProductType.valueOf(it.name) },
        perex = dto.perex,
        manufacturer = dto.producer?.titleShort,
        productMarkers = ProductMarkers.productMarkers(dto),
        availability = dto.availability?.availQuantity,
        pricePerUnit = dto.price?.getPricePerAmount(),
        priceNormal = dto.price?.getLowestPriceIncVat(),
        rossmanekPrice = dto.price?.getRossmanekPrice(),
        isPrivateBrand = isPrivateBrand(dto),
        volume = dto.properties?.getString("amount"),
        cartMaxQuantity = dto.properties?.getInt("cartMaxQuantity"),
        categories = dto.categories.mapNotNull { it.toCategoryInfo() },
        pricesForUsers = dto.price?.getUserSegment(),
        youtubeVideoCode = dto.properties?.getString("youtubeVideoCode"),
    )
}
