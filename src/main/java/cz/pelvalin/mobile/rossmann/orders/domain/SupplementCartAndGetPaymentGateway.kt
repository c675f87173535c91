/*
 * Creates a cart through the payment redirect repository, then turns that cart's online payment
 * into a payment gateway address using the redirect use case. The result is packaged with the
 * order id and the first payment's instrument. `invoke` pulls the cart id, token and service id
 * out of an `OrderInfo` and delegates to `supplementCart`. A failure or error from either step is
 * passed on as the same kind of `AsyncResult` rather than thrown.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.PaymentGatewayData
import app.checkout.PaymentRedirectRepository
import app.checkout.RedirectUseCase
import app.pricing.OrderInfo
import app.pricing.orDefault
import app.util.AsyncResult

class SupplementCartAndGetPaymentGateway(
    private val repository: PaymentRedirectRepository,
    private val getPaymentGateway: RedirectUseCase,
) {

    suspend fun supplementCart(
        cartId: String,
        cartAuthToken: String,
        serviceId: String,
    ): AsyncResult<PaymentGatewayData> {
        // A Failure or Error from cart creation returns at once, keeping only its message or
        // throwable.
        val cart = when (val result = repository.createCart(cartId, cartAuthToken, serviceId)) {
            is AsyncResult.Success -> result.value
            is AsyncResult.Failure -> return AsyncResult.failure(result.message)
            is AsyncResult.Error -> return AsyncResult.error(result.throwable)
        }

        // A cart without an order still proceeds, with an empty order id; only a missing online
        // payment stops the flow here.
        val orderId = cart.order?.id ?: ""
        val onlinePayment = cart.onlinePayment ?: return AsyncResult.failure("online payment not found")
        // Failure and Error keep their message or throwable. When they also carry a gateway value,
        // they get the same `PaymentGatewayData` a success would build. Without a value, their
        // data is null.
        return when (val result = getPaymentGateway(onlinePayment)) {
            is AsyncResult.Success ->
                AsyncResult.success(
                    PaymentGatewayData(
                        orderId = orderId,
                        gatewayUri = result.value,
                        instrument = orDefault(cart.order?.payments?.firstOrNull()?.paymentInstrument),
                    )
                )

            is AsyncResult.Failure ->
                AsyncResult.failure(
                    result.message,
                    result.value?.let {
                        PaymentGatewayData(
                            orderId = orderId,
                            gatewayUri = it,
                            instrument = orDefault(cart.order?.payments?.firstOrNull()?.paymentInstrument),
                        )
                    }
                )

            is AsyncResult.Error ->
                AsyncResult.error(
                    result.throwable,
                    result.value?.let {
                        PaymentGatewayData(
                            orderId = orderId,
                            gatewayUri = it,
                            instrument = orDefault(cart.order?.payments?.firstOrNull()?.paymentInstrument),
                        )
                    }
                )
        }
    }

    suspend operator fun invoke(orderInfo: OrderInfo): AsyncResult<PaymentGatewayData> {
        val cartId = orderInfo.cartId
        val cartAuthToken = orderInfo.cartAuthToken
        // Both cart id and auth token must be non-null, or a failure is returned without touching
        // the repository. The service id comes from the order's first payment. No payments or a
        // null service id throws `IllegalArgumentException` instead of returning a failure.
        return if (cartId != null && cartAuthToken != null) {
            supplementCart(
                cartId = cartId,
                cartAuthToken = cartAuthToken,
                serviceId = orderInfo.order.payments.firstOrNull()?.serviceId
                    ?: throw IllegalArgumentException("Required value was null."),
            )
        } else {
            AsyncResult.failure("cart data not provided")
        }
    }
}
