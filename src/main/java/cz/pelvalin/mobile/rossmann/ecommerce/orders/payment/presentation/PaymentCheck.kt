/*
 * Splits a return URL at its first '?' into the base address and a map of its query parameters.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import io.ktor.http.parseQueryString
import io.ktor.util.flattenEntries

internal data class PaymentCheck(
  val returnUrl: String,

  val returnParams: Map<String, String>
) {
  /**
   * If there is no '?', both parts are the whole URL. If a key repeats, toMap keeps its last
   * value.
   */
  public constructor(url: String) : this(
    returnUrl = url.substringBefore("?"),
    returnParams = parseQueryString(url.substringAfter("?")).flattenEntries().toMap()
  )
}
