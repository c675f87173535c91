package app.checkout

import app.pricing.Cart
import app.util.AsyncResult

interface PaymentRedirectRepository {
    /**
     * Used for POST redirects; RedirectUseCase builds GET redirect URLs itself.
     */
    suspend fun submitRedirect(url: String, params: Map<String, String>): AsyncResult<UriString>
    suspend fun createCart(
        orderNumber: String,
        customerUuid: String,
        orderId: String
    ): AsyncResult<Cart>
}
