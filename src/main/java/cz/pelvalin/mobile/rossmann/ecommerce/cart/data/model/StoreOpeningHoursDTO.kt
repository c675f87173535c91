/*
 * Serializable opening-hours entry; every field defaults to null, so absent keys decode fine, and
 * exactDate uses a custom serializer.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StoreOpeningHoursDTO(
    val dayOfWeek: Int? = null,
    val dayOfWeek2: Int? = null,
    val openFrom: String? = null,
    val openTo: String? = null,
    val description: String? = null,
    @Serializable(with = mk.a_2::class)
    val exactDate: lk.a_2? = null,
)
