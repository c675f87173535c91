/*
 * Serializable enum naming two HTTP redirect methods, encoded by constant name.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
enum class RedirectMethodDTO {
    POST,GET
}
