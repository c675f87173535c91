/*
 * Serializable cart price: the amount, an optional VAT rate and charge, and a nested set of
 * optional price details.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless price and priceDecorations are both present, because neither has a
 * default.
 */
@Serializable
internal data class PriceDTO(
    val price: Float,
    val vatRate: Float? = null,
    val vatCharge: Float? = null,
    val priceDecorations: PriceDecorations,
) {
    /**
     * All fields default to null, so an empty object decodes; the JSON key maxPriceIncVat fills
     * priceMaxIncVat.
     */
    @Serializable
    data class PriceDecorations(
        val rounded: Float? = null,
        @SerialName("maxPriceIncVat")
        val priceMaxIncVat: Float? = null,
        val vatExclusive: Float? = null,
        val deliverySummary: Float? = null,
        val goodsSummary: Float? = null,
        val paymentSummary: Float? = null,
        val priceType: String? = null,
        val pricePerAmount: String? = null,
        val rossmanekPrice: Float? = null,
        val userSegment: String? = null,
    )
}
