/*
 * Discount entry read from the API. A missing description becomes empty, a missing amount becomes
 * zero and missing parameters become null.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import app.dto2.JsonObjectWrapper
import kotlinx.serialization.Serializable

@Serializable
public data class AppliedDiscountDTO(
    val description: String? = "",
    val discountUsed: Float? = 0f,
    val parameters: JsonObjectWrapper? = null
)
