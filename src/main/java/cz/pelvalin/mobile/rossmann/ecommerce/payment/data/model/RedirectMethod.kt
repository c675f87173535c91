/*
 * Lists the HTTP methods a payment redirect may use, and Keep preserves them under code shrinking.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.payment.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal enum class RedirectMethod {
    POST,
    GET,
}
