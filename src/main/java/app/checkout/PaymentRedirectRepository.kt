/*
 * Declares payment redirect and cart calls that return AsyncResult, with default methods that
 * forward the use-case names to the two abstract operations.
 */
package app.checkout

import app.pricing.Cart
import app.util.AsyncResult

interface PaymentRedirectRepository {
    /**
     * Takes the redirect url and its params, and RedirectUseCase routes POST redirects here
     * through submitRedirect.
     */
    suspend fun startPaymentWithPost(url: String, params: Map<String, String>): AsyncResult<UriString>
    suspend fun supplement(expand: String, includeData: String, skipData: String): AsyncResult<Cart>

    // The same operations under the names the use cases call them by.
    suspend fun submitRedirect(url: String, params: Map<String, String>): AsyncResult<UriString> = startPaymentWithPost(url, params)
    suspend fun createCart(
        orderNumber: String,
        customerUuid: String,
        orderId: String
    ): AsyncResult<Cart> = supplement(orderNumber, customerUuid, orderId)
}
