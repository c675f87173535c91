/*
 * Converts search hit DTOs into domain categories, producers and products, returning null when a
 * hit has no fields. A producer also needs id, name and background photo, and takes the first
 * image entry listing both required image kinds.
 */
package cz.pelvalin.mobile.rossmann.products.search.data

import cz.pelvalin.mobile.rossmann.shopapi.search.CategorySearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.ProducerSearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.ProductSearchHitDTO
import domain.Category
import domain.Product
import dto.ProducerImageDTO
import mappers.mapCategory
import mappers.mapProduct
import producers.Producer

private val producerImages by lazy { listOf("IMAGE", "IMAGEMAIN") }

/**
 * False when images is null; otherwise true only if both entries of producerImages are present.
 */
private fun ProducerImageDTO.hasAllImages() = images?.containsAll(producerImages) == true

internal fun CategorySearchHitDTO.toCategory(): Category? = fields?.let(::mapCategory)
internal fun ProducerSearchHitDTO.toProducer(): Producer? = fields?.run {
    Producer(
        id ?: return null,
        name ?: return null,
        bgPhoto ?: return null,
        images?.firstOrNull { it.hasAllImages() }?.imageFile
    )
}
internal fun ProductSearchHitDTO.toProduct(): Product? = fields?.let(::mapProduct)
