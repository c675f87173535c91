/*
 * Online payment redirect: the URL, the parameters sent with it, and the redirect method.
 */
package app.pricing

import cz.pelvalin.mobile.rossmann.orders.model.RedirectMethod

data class OnlinePayment(
    val redirectUrl: String,
    val redirectParams: Map<String, String>,
    val redirectMethod: RedirectMethod
)
