/*
 * Two HTTP methods for a redirect; @Keep stops code shrinking from removing the enum.
 */
package cz.pelvalin.mobile.rossmann.orders.model

import androidx.annotation.Keep

@Keep
enum class RedirectMethod {
    POST, GET
}
