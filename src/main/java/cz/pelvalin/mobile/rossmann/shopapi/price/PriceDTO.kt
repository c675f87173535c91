/*
 * Holds a price with its VAT figures and an optional nested object of extra price details, mapped
 * to and from JSON by kotlinx.serialization.
 */
package cz.pelvalin.mobile.rossmann.shopapi.price

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent keys decode as null rather than failing.
 */
@Serializable
data class PriceDTO(
    val price: Float? = null,
    val vatRate: Float? = null,
    val vatInclusive: Float? = null,
    val vatExclusive: Float? = null,
    val vatCharge: Float? = null,
    val priceDecorations: PriceDecorations? = null
) {

    /**
     * JSON key maxPriceIncVat fills priceMaxIncVat; other keys match property names.
     */
    @Serializable
    data class PriceDecorations(
        val rounded: Float? = null,
        @SerialName("maxPriceIncVat")
        val priceMaxIncVat: Float? = null,
        val vatExclusive: Float? = null,
        val deliverySummary: Float? = null,
        val goodsSummary: Float? = null,
        val originalGoodsSummary: Float? = null,
        val paymentSummary: Float? = null,
        val priceType: String? = null,
        val pricePerAmount: String? = null,
        val rossmanekPrice: Float? = null,
        val userSegment: String? = null,
    )
}
