/*
 * Turns search-hit DTOs into domain models, giving null when a hit has no entity or lacks a
 * required field, so callers can drop unusable hits. Producer hits are assembled here, while
 * category and product hits delegate to entity mappers.
 */
package cz.pelvalin.mobile.rossmann.products.search.data

import attachment.Attachment
import cz.pelvalin.mobile.rossmann.shopapi.search.CategorySearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.ProducerSearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.ProductSearchHitDTO
import app.search.domain.Producer
import app.product.mapping.toCategoryInfo
import app.product.mapping.toProduct
import app.product3.Product
import app.product3.ProductCategory2

/**
 * Mappers from search hit DTOs to domain models
 */

private val producerImages by lazy { listOf("IMAGE", "IMAGEMAIN") }

private fun Attachment.hasRequiredImages(): Boolean = (this.types?.containsAll(producerImages) == true)

fun CategorySearchHitDTO.toCategory(): ProductCategory2? {
    return entity?.toCategoryInfo()
}

fun ProducerSearchHitDTO.toProducer(): Producer? {
    val producerInfo = entity ?: return null
    val id = producerInfo.id ?: return null
    val erpId = producerInfo.erpId ?: return null
    val name = producerInfo.title ?: return null
    // The logo comes from the first attachment whose types include both image tags. Extra types
    // are allowed, null types never match, and with no match logoUrl stays null.
    val logoUrl = producerInfo.attachments?.find { it.hasRequiredImages() }?.url
    return Producer(id, erpId, name, logoUrl)
}

fun ProductSearchHitDTO.toProduct(): Product? {
   return entity?.toProduct()
}
