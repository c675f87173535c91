/*
 * The abstract members are the calls an implementation must make. The default members below them
 * only forward under other names, passing their arguments unchanged, so overriding an abstract
 * call changes every name that reaches it.
 */
package api

import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.shopapi.order.CartConsistencyRegionDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.CartDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.DeliveryAddressDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.InsertProductsDTO

/**
 * The shopping cart of the e-shop. Every call but createCart names the cart by its id and proves
 * access with the cart's auth token; each answers with the cart as it is after the change.
 */
interface CartApi {
    suspend fun createCart(): AsyncResult<CartDTO>

    suspend fun supplement(cartId: String, authToken: String, supplementCode: String): AsyncResult<CartDTO>

    suspend fun abandonCart(cartId: String, authToken: String): AsyncResult<CartDTO>

    suspend fun selectDelivery(cartId: String, authToken: String, deliveryId: String, storeId: String): AsyncResult<CartDTO>

    suspend fun updateCart(cartId: String, authToken: String, dto: InsertProductsDTO): AsyncResult<CartDTO>

    suspend fun selectPayment(cartId: String, authToken: String, paymentId: String, storeId: String): AsyncResult<CartDTO>

    suspend fun validateCart(cartId: String, authToken: String, regions: List<CartConsistencyRegionDTO>): AsyncResult<CartDTO>

    suspend fun setAgreements(cartId: String, authToken: String, agreements: Boolean, newsletter: Boolean): AsyncResult<CartDTO>

    suspend fun updateProductQuantity(cartId: String, authToken: String, productId: String, quantity: Int): AsyncResult<CartDTO>

    suspend fun getCartDetail(cartId: String, authToken: String): AsyncResult<CartDTO>

    suspend fun addProduct(cartId: String, authToken: String, productId: String): AsyncResult<CartDTO>

    suspend fun selectHomeDeliveryWithAddress(
        cartId: String,
        authToken: String,
        serviceId: String,
        deliveryAddress: DeliveryAddressDTO
    ): AsyncResult<CartDTO>

    suspend fun finish(cartId: String, authToken: String): AsyncResult<CartDTO>

    /**
     * Creates a new cart rather than reading an existing one.
     */
    suspend fun fetchCart(): AsyncResult<CartDTO> = createCart()

    /**
     * This overload creates nothing: given an id, a token and a code, it forwards to supplement on
     * that existing cart.
     */
    suspend fun createCart(cartId: String, authToken: String, supplementCode: String): AsyncResult<CartDTO> =
        supplement(cartId, authToken, supplementCode)

    suspend fun refreshCart(cartId: String, authToken: String): AsyncResult<CartDTO> = getCartDetail(cartId, authToken)

    suspend fun finishCart(cartId: String, authToken: String): AsyncResult<CartDTO> = finish(cartId, authToken)

    suspend fun insertProducts(cartId: String, authToken: String, dto: InsertProductsDTO): AsyncResult<CartDTO> =
        updateCart(cartId, authToken, dto)

    suspend fun insertProduct(cartId: String, authToken: String, productId: String): AsyncResult<CartDTO> =
        addProduct(cartId, authToken, productId)

    suspend fun setDeliveryAddress(
        cartId: String,
        authToken: String,
        serviceId: String,
        deliveryAddress: DeliveryAddressDTO
    ): AsyncResult<CartDTO> = selectHomeDeliveryWithAddress(cartId, authToken, serviceId, deliveryAddress)
}
