/*
 * Validates the cart, then asks the redirect use case for a payment gateway URI using the cart's
 * online payment. The URI is packed with the order id and payment instrument into
 * PaymentGatewayData. A validation failure or error is returned before any gateway call, and a
 * cart without an online payment yields a failure.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.CartRepository
import app.checkout.PaymentGatewayData
import app.checkout.RedirectUseCase
import app.pricing.orDefault
import app.util.AsyncResult

class FinishCartAndGetPaymentGateway(
    private val cartRepository: CartRepository,
    private val getPaymentGateway: RedirectUseCase,
) {
    /**
     * Finish the shopping cart (perform cart validation) and returns the checkout result with payment gateway redirect,
     * if payment is online payment instrument.
     */
    suspend operator fun invoke(): AsyncResult<PaymentGatewayData> {
        // The message or throwable from validation is passed on unchanged, and the gateway is not
        // asked in that case.
        val cart = when (val cartResult = cartRepository.validateCart()) {
            is AsyncResult.Success -> cartResult.value
            is AsyncResult.Failure -> return AsyncResult.failure(cartResult.message)
            is AsyncResult.Error -> return AsyncResult.error(cartResult.throwable)
        }
        // A missing order or id becomes an empty string, so every PaymentGatewayData gets a
        // non-null orderId.
        val orderId = cart.order?.id.orEmpty()
        // When onlinePayment is null, getPaymentGateway is never called and the result is the
        // "online payment not found" failure.
        return cart.onlinePayment
            ?.let { onlinePayment ->
                val uriResult = getPaymentGateway(onlinePayment)
                // The instrument comes from the order's first payment, if any, passed through
                // orDefault.
                val instrument = orDefault(cart.order?.payments?.firstOrNull()?.paymentInstrument)
                // Failure and Error keep their status and message. If they carry a URI in data, it
                // is wrapped like a success, so callers get gateway data alongside the failure.
                when (uriResult) {
                    is AsyncResult.Success ->
                        AsyncResult.success(
                            PaymentGatewayData(
                                orderId = orderId,
                                gatewayUri = uriResult.value,
                                instrument = instrument,
                            )
                        )
                    is AsyncResult.Failure -> AsyncResult.failure(
                        uriResult.message,
                        uriResult.data?.let { uri ->
                            PaymentGatewayData(
                                orderId = orderId,
                                gatewayUri = uri,
                                instrument = instrument,
                            )
                        }
                    )
                    is AsyncResult.Error -> AsyncResult.error(
                        uriResult.throwable,
                        uriResult.data?.let { uri ->
                            PaymentGatewayData(
                                orderId = orderId,
                                gatewayUri = uri,
                                instrument = instrument,
                            )
                        }
                    )
                }
            }
            ?: AsyncResult.failure("online payment not found")
    }
}
