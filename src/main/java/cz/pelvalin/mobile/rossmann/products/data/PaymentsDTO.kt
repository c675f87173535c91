/*
 * Serializable holder for one optional payment string, which decodes as null when its key is
 * missing.
 */
package cz.pelvalin.mobile.rossmann.products.data

import kotlinx.serialization.Serializable

@Serializable
class PaymentsDTO(
    val gpWebpay: String? = null,
)
