/*
 * Serializable online payment: item id plus redirect URL, method and parameters.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class OnlinePaymentDTO(
  val paymentItemId: String,
  val redirectUrl: String,
  val redirectMethod: RedirectMethodDTO = RedirectMethodDTO.GET,
  val redirectParams: Map<String, String>,
)
