/*
 * Converts a shop API product detail DTO into the app's ProductDetail model, reading prices
 * through the price helper extensions and filling in markers, descriptions and categories.
 * Variants are picked from the related entries and mapped with this same conversion, so nested
 * variants are converted too. Text and price fields fall back to empty or zero only where the code
 * gives a default; the rest stay null.
 */
package app.product.mapping

import cz.pelvalin.mobile.rossmann.products.model.PriceType
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductDetailDTO
import app.filtering.productMarkers
import app.productfields.getLowestPriceIncVat
import app.productfields.getMaxPriceIncVat
import app.productfields.getPricePerAmount
import app.productfields.getPriceType
import app.productfields.getUserSegment
import app.productfields.getVatExclusive
import app.product3.ProductDetail

/**
 * Returns true only when the tags contain "PRIVATE_BRAND"; an empty list gives false either way.
 */
fun isPrivateBrand(input: ProductDetailDTO): Boolean =
    if (input.tags.isEmpty()) false else input.tags.contains("PRIVATE_BRAND")

/**
 * Keeps related entries of type "PRODUCT" that have an entity and whose relation roles include
 * "VARIANT"; a null relation or null roles fails the == true test. checkNotNull cannot throw here
 * because the filter already dropped null entities.
 */
private fun collectVariants(dto: ProductDetailDTO): List<ProductDetail> =
    dto.related
        .filter { rel ->
            rel.type == "PRODUCT" && rel.entity != null && rel.relation?.roles?.contains("VARIANT") == true
        }
        .map { rel -> checkNotNull(rel.entity).toProductDetail() }

fun ProductDetailDTO.toProductDetail(): ProductDetail {
    val product = this
    // A missing price object gives price 0f, while the other price fields stay null.
    return ProductDetail(
        id = product.id,
        erpId = product.erpId,
        title = product.title.orEmpty(),
        amount = product.properties?.getString("amount"),
        titleAlt = product.titleAlt,
        variantColor = product.properties?.getString("variantColor"),
        producerName = product.producer?.titleShort,
        producerIcon = product.producer?.attachments?.firstOrNull()?.url,
        about = product.article,
        // only attachments marked as image or gallery are shown as product images
        images = product.attachments
            .filter { it.types?.any { t -> t == "IMAGE" || t == "GALLERY" } == true }
            .mapNotNull { it.url },
        markers = product.productMarkers(),
        variants = collectVariants(product),
        descriptions = product.toDescriptions(),
        availability = product.availability?.availQuantity,
        price = product.price?.priceVat?.toFloat() ?: 0f,
        unitPriceWithoutVat = product.price?.getVatExclusive(),
        priceMax = product.price?.getMaxPriceIncVat(),
        priceType = product.price?.getPriceType()?.let {
            // A price type string with no matching PriceType constant makes valueOf throw
            // IllegalArgumentException, which is caught here. That case and a missing price type
            // both end up as PriceType.UNDEFINED.
            try {
                PriceType.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
        } ?: PriceType.UNDEFINED,
        pricePerAmount = product.price?.getPricePerAmount(),
        lowestPriceIncVat = product.price?.getLowestPriceIncVat(),
        priceVat = product.price?.priceWithoutVat?.toFloat(),
        isPrivateBrand = isPrivateBrand(product),
        userSegment = product.price?.getUserSegment(),
        categories = product.categories.mapNotNull { it.toCategoryInfo() },
        tags = product.tags,
    )
}
