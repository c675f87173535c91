/*
 * Turns a delivery product into one of three delivery service kinds, choosing the kind from its
 * tags and storeType property. Missing text is filled with empty strings, a missing price with
 * zero, and images come from matching attachments.
 */
package user.mapping

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.ClickAndCollectService
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.HomeDeliveryService
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.PickUpService
import producer.ProductInfoDTO

/**
 * Returns the url of the first attachment whose types include both IMAGE and the given type, or
 * null when there are no attachments or none match.
 */
private fun ProductInfoDTO.findImageUrl(type: String): String? {
    return attachments
        ?.find { it.types?.contains("IMAGE") == true && it.types?.contains(type) == true }
        ?.url
}

private fun ProductInfoDTO.getNote() = properties?.getString("note")?.trim()

/** Maps a delivery product to its delivery service, or null when it is none of the known kinds. */
fun ProductInfoDTO.toUserAddress(): DeliveryService? {
    return when {
        // Branch order matters: a product tagged for address delivery becomes home delivery even
        // if it also carries the store tag.
        tags?.contains("DELIVERY_WITH_ADDRESS") == true -> {
            // A missing id returns null from the whole function rather than falling through to the
            // later branches.
            val productId = id ?: return null
            HomeDeliveryService(
                productId,
                findImageUrl("MAIN"),
                title ?: "",
                titleAlt ?: "",
                perex ?: "",
                price?.value?.toFloat() ?: 0f,
                findImageUrl("ICON"),
                getNote()
            )
        }

        // Store products need storeType SHOP here or PICKUP below, and any other store type falls
        // through to null.
        tags?.contains("DELIVERY_WITH_STORE") == true && properties?.getString("storeType") == "SHOP" -> {
            val productId = id ?: return null
            ClickAndCollectService(
                productId,
                findImageUrl("MAIN"),
                title ?: "",
                titleAlt ?: "",
                perex ?: "",
                price?.value?.toFloat() ?: 0f,
                findImageUrl("ICON"),
                getNote(),
                properties?.getString("selectedStoreId")
            )
        }

        tags?.contains("DELIVERY_WITH_STORE") == true && properties?.getString("storeType") == "PICKUP" -> {
            val productId = id ?: return null
            PickUpService(
                productId,
                findImageUrl("MAIN"),
                title ?: "",
                titleAlt ?: "",
                perex ?: "",
                price?.value?.toFloat() ?: 0f,
                findImageUrl("ICON"),
                getNote(),
                properties?.getString("selectedStoreId")
            )
        }

        else -> null
    }
}
