/*
 * Keeps a locally stored checkout cart in step with the server. Every call reads the promo code
 * and cart token from CartStore, calls CartApi, and maps the returned DTO into the local Cart
 * through toCart. Failure and Error results keep their message or throwable, and any partial data
 * they carry is mapped too. Apart from createCart, the local copy is written only after a Success,
 * so a failed call leaves the stored cart as it was. createCart is the one call that needs no
 * stored ids, which makes it the entry point before any other cart call can succeed.
 */
package cz.pelvalin.mobile.rossmann.orders.data

import api.CartApi
import app.checkout.CartRepository
import cz.pelvalin.mobile.rossmann.orders.model.CartConsistencyRegion
import cz.pelvalin.mobile.rossmann.shopapi.order.CartConsistencyRegionDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.InsertProductsDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.InsertedProductsDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.order.mapper.CartStore
import app.order.mapper.DeliveryAddressMapper
import app.order.mapper.toCart
import app.pricing.Cart
import app.pricing.ProductWithQuantity
import user.profile.AddressForm
import app.util.AsyncResult

/**
 * The [Cart] the repository works with is not the same as cart from server,
 * each cart DTO have to be mapped to local model.
 */
internal class CartRepositoryImpl(
    private val api: CartApi,
    private val localStorage: CartStore,
    private val addressMapper: DeliveryAddressMapper,
    private val dispatcher: CoroutineDispatcher,
) : CartRepository {

    /**
     * Observers get the stored cart state, and the onStart block runs once per collection before
     * anything is emitted. A refresh is tried only when nothing is stored and a promo code exists.
     * refreshCart still returns a failure, without any network call, if the cart token is missing
     * or blank.
     */
    override val currentCart: Flow<Cart?> = localStorage.cartState.onStart {
        // Refreshes from the server only when no cart is stored yet but an id is known
        if (getCurrentCart() != null) return@onStart

        // The result of refreshCart is ignored here. A successful refresh reaches observers
        // through saveCart updating cartState, and a failure leaves the flow showing the stored
        // value.
        val promoCode = getPromoCode()
        if (promoCode != null) {
            refreshCart()
        }
    }

    /**
     * Blocks the calling thread until cartState gives its first value, so this stays synchronous
     * even though the store is read through a flow.
     */
    override fun getCurrentCart(): Cart? = runBlocking { localStorage.cartState.first() }
    override val isCartInitialized: Boolean get() = localStorage.hasCart()

    /**
     * Needs no promo code or cart token and makes no guard check, because the server creates the
     * cart and its identifiers come back in the response.
     */
    override suspend fun createCart(): AsyncResult<Cart> = withContext(dispatcher) {
        api.fetchCart()
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also {
                // Stores the mapped result's value for every outcome, not only Success. storeCart
                // is used here, while the other calls use saveCart.
                localStorage.storeCart(it.value)
            }
    }

    override suspend fun selectHomeDeliveryWithAddress(
        deliveryId: String,
        addressForm: AddressForm,
    ): AsyncResult<Cart> = withContext(dispatcher) {
        // The promo code is held as uid and sent to the server as the first identifier on every
        // cart call.
        val uid = getPromoCode()
        val cartId = getCartId()
        // Same guard as every method that needs an existing cart: a null, empty or whitespace-only
        // id on either side returns a failure with no API call. For example, uid "abc" with cartId
        // "  " fails here.
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        // The address form is converted before the request, so the mapper runs only when the guard
        // has passed.
        val dto = addressMapper.toDeliveryAddressDto(addressForm)
        api.setDeliveryAddress(uid, cartId, deliveryId, dto)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * Reads the cart token straight from storage on each call, so a value stored by an earlier
     * call is seen at once.
     */
    override suspend fun getCartId(): String? = localStorage.cartToken

    /**
     * The quantity is passed through unchanged. Any limit on zero or negative values is left to
     * the server.
     */
    override suspend fun updateProductQuantity(productId: String, quantity: Int): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        api.updateProductQuantity(uid, cartId, productId, quantity)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * Fetches the current server state of the cart and replaces the stored copy only when the
     * fetch succeeds.
     */
    override suspend fun refreshCart(): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        api.refreshCart(uid, cartId)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * On success the finished flag is set first, while the result is still the raw API value. Only
     * then is the cart mapped and saved, so both writes happen for a successful finish.
     */
    override suspend fun finish(): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        api.finishCart(uid, cartId)
            .also {
                // Failure and Error results leave the finished flag unchanged.
                if (it is AsyncResult.Success) {
                    localStorage.setOrderFinished(true)
                }
            }
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * Sends both the delivery method id and its option id. The server's updated cart replaces the
     * stored one on success.
     */
    override suspend fun selectDelivery(
        deliveryId: String,
        optionId: String
    ): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        api.selectDelivery(uid, cartId, deliveryId, optionId)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * Abandoning still goes through saveCart on success, so the stored cart becomes whatever the
     * server returns and is not cleared locally.
     */
    override suspend fun abandonCart(): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        api.abandonCart(uid, cartId)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * The promo code comes from the same store as the cart token, and both must be present for any
     * guarded call.
     */
    override suspend fun getPromoCode(): String? = localStorage.promoCode

    /**
     * The regions tell the server which parts of the cart to check. The returned cart is stored
     * the same way as the other updates.
     */
    override suspend fun validateCart(regions: List<CartConsistencyRegion>): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        // Each local region is matched to the DTO constant of the same name. A name with no
        // counterpart makes valueOf throw, and it does so inside this call. An empty list sends an
        // empty region list.
        val translatedRegions = regions.map { CartConsistencyRegionDTO.valueOf(it.name) }
        api.validateCart(uid, cartId, translatedRegions)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * Adds several products in one request, with one DTO entry per item in the order given.
     * Duplicate product ids are passed through as separate entries.
     */
    override suspend fun insertProducts(items: List<ProductWithQuantity>): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        // Only the product id and quantity of each item are sent.
        val dto = InsertProductsDTO(items.map { InsertedProductsDTO(it.productId, it.quantity) })
        api.insertProducts(uid, cartId, dto)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * Makes no network call and only clears local storage. The next currentCart collection then
     * finds no cart, but it will not refresh unless a promo code is still stored.
     */
    override suspend fun syncCart() {
        localStorage.clear()
    }

    /**
     * Adds a single product by id. No quantity is sent, so the server decides the quantity.
     */
    override suspend fun insertProduct(productId: String): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        api.insertProduct(uid, cartId, productId)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * Sends the payment method id and its option string unchanged. On success the stored cart is
     * replaced with the server's version.
     */
    override suspend fun selectPayment(
        paymentId: String,
        paymentOption: String,
    ): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        api.selectPayment(uid, cartId, paymentId, paymentOption)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }

    /**
     * Sends both consent flags on each call, so sending one flag means restating the other as
     * well.
     */
    override suspend fun setAgreements(
        agreed: Boolean,
        newsletter: Boolean,
    ): AsyncResult<Cart> = withContext(dispatcher) {
        val uid = getPromoCode()
        val cartId = getCartId()
        if (uid.isNullOrBlank() || cartId.isNullOrBlank()) {
            return@withContext AsyncResult.failure("Cart does not exists")
        }

        api.setAgreements(uid, cartId, agreed, newsletter)
            .let {
                when (it) {
                    is AsyncResult.Success -> AsyncResult.success(it.data.toCart())
                    is AsyncResult.Failure -> AsyncResult.failure(it.message, it.data?.toCart())
                    is AsyncResult.Error -> AsyncResult.error(it.throwable, it.data?.toCart())
                }
            }
            .also { if (it is AsyncResult.Success) localStorage.saveCart(it.data)  }
    }
}
