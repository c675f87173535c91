/*
 * Holds two mutable nullable strings, each defaulting to null, so serialized input may omit either
 * one.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Parameters(
    var clpeDescription: String? = null,
    var clpeId: String? = null
)
