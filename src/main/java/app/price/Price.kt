package app.price

import app.dto2.JsonObjectWrapper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A price as the e-shop sends it; the decorations (VAT-exclusive value, summaries, price type,
 * per-unit price, ...) stay raw JSON and are read through the getters in app.productfields.
 */
@Serializable
data class Price(
    val value: Double? = null,
    val total: Double? = null,
    val vat: Double? = null,
    val priceVat: Double? = null,
    val priceVatMin: Double? = null,
    val priceMin: Double? = null,
    val priceWithoutVat: Double? = null,
    @SerialName("priceDecorations")
    val jsonObject: JsonObjectWrapper? = null,
)
