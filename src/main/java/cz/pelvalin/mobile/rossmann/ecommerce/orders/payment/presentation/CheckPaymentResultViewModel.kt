/*
 * Looks up an order by id and turns the lookup into a payment result for the inherited
 * PaymentResultViewModel logic. check records the order number and clears the old secure id. In
 * viewModelScope it then fetches the order detail and rewraps each AsyncResult outcome around
 * PaymentResultInfo, keeping any message or throwable. The rewrapped result goes to
 * onPaymentResult, and secureId is refreshed from whatever order data came back, even on failure
 * or error.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import androidx.lifecycle.viewModelScope
import app.checkout.CartCredentials
import app.checkout.OrderDetailUseCase
import app.checkout.PaymentResultInfo
import cz.pelvalin.mobile.rossmann.orders.domain.CancelOrder
import cz.pelvalin.mobile.rossmann.orders.domain.ClearCart
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import kotlinx.coroutines.launch
import app.util.AsyncResult

class CheckPaymentResultViewModel(
    private val getOrderInfo: OrderDetailUseCase,
    supplementCartAndGetPaymentGateway: SupplementCartAndGetPaymentGateway,
    cancelOrder: CancelOrder,
    clearCart: ClearCart
) : PaymentResultViewModel(
    cancelOrder,
    clearCart,
    supplementCartAndGetPaymentGateway
) {
    var checking = true

    fun check(orderId: String) {
        orderNumber = orderId
        // Cleared first so that a secure id from a previously checked order does not survive when
        // this lookup returns no order data.
        secureId = null
        viewModelScope.launch {
            getOrderInfo(orderId).let { result ->
                when (result) {
                    is AsyncResult.Success -> {
                        // A Success is expected to carry order detail; the non-null assertion
                        // throws inside the coroutine if it does not.
                        val orderInfo = result.data!!
                        secureId = orderInfo.order.secureId
                        // Credentials exist only when both cart id and auth token are present; an
                        // id with a null token yields null credentials.
                        val cartCredentials =
                            if (orderInfo.cartId != null && orderInfo.cartAuthToken != null) {
                                CartCredentials(
                                    orderInfo.cartId,
                                    orderInfo.cartAuthToken
                                )
                            } else {
                                null
                            }
                        AsyncResult.success(PaymentResultInfo(orderInfo.order, cartCredentials))
                    }
                    is AsyncResult.Failure -> {
                        // The failure message is kept, and any partial order data is converted as
                        // on success, so secureId is still updated; with no data the payload is
                        // null.
                        AsyncResult.failure(result.message, result.data?.let {
                            secureId = it.order.secureId
                            val cartCredentials =
                                if (it.cartId != null && it.cartAuthToken != null) {
                                    CartCredentials(
                                        it.cartId,
                                        it.cartAuthToken
                                    )
                                } else {
                                    null
                                }
                            PaymentResultInfo(it.order, cartCredentials)
                        })
                    }
                    is AsyncResult.Error -> {
                        AsyncResult.error(result.throwable, result.data?.let {
                            secureId = it.order.secureId
                            val cartCredentials =
                                if (it.cartId != null && it.cartAuthToken != null) {
                                    CartCredentials(
                                        it.cartId,
                                        it.cartAuthToken
                                    )
                                } else {
                                    null
                                }
                            PaymentResultInfo(it.order, cartCredentials)
                        })
                    }
                }
            }.also {
                // The result of every branch reaches onPaymentResult, which is the only output of
                // check.
                onPaymentResult(it)
            }
        }
    }
}
