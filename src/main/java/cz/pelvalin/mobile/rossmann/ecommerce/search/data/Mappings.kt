/*
 * Converts search hits into category, producer and product items, and returns null whenever the
 * hit carries no nested entity. The category's parent name is read from a JSON parameter. The
 * producer's image URL comes from the first attachment tagged with both producer image types.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.data

import bd.CategoryItem
import bd.ProducerItem
import cz.pelvalin.mobile.rossmann.shopapi.binary.AttachmentsDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.CategorySearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.ProducerSearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.ProductSearchHitDTO
import he.toItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import re.ProductItem

private val producerImages by lazy {
    listOf("IMAGE", "IMAGEMAIN")
}

/**
 * Matches only when both "IMAGE" and "IMAGEMAIN" are among the types, which may also hold others,
 * so an attachment tagged only "IMAGE" is skipped.
 */
private fun AttachmentsDTO.containsProducerImageType() = types.containsAll(producerImages)

/**
 * parentCategoryName is null when properties are absent, when the "parentCategoryName" key is
 * missing, or when decoding fails.
 */
fun CategorySearchHitDTO.toCategory() = category?.let { category ->
    CategoryItem(
            id = category.id,
            erpId = category.erpId,
            title = category.title,
            parentCategoryName = category.properties?.let { properties ->
                properties.parameters["parentCategoryName"]?.let { element ->
                    // A value that cannot be decoded as a string is treated as missing
                    try {
                        Json.decodeFromJsonElement<String>(element)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
    )
}

/**
 * If no attachment matches, imageUrl is null, which the producer chip shows as a text label.
 */
fun ProducerSearchHitDTO.toProducer() = producer?.let { producer ->
    ProducerItem(
            id = producer.id,
            erpId = producer.erpId,
            title = producer.title,
            imageUrl = producer.attachments
                .firstOrNull { it.containsProducerImageType() }?.url
    )
}

/**
 * Returns null when the hit has no product; otherwise the mapping is left to toItem.
 */
fun ProductSearchHitDTO.toProduct(): ProductItem? = product?.toItem()
