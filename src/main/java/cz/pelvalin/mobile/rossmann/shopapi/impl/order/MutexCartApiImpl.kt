/*
 * Wraps each cart endpoint of the shop backend in a suspend method that sends one Ktor request and
 * turns the outcome into an AsyncResult of CartDTO. Each method takes the instance's single mutex,
 * builds a path under "cart", attaches the auth token header and a request body where there is
 * one, executes the statement and decodes the reply as CartDTO. Since the lock covers the whole
 * exchange, calls on one instance never overlap on the wire: a later call waits until the earlier
 * response is fully decoded. Failures of any kind are returned as AsyncResult.error rather than
 * thrown.
 */
package cz.pelvalin.mobile.rossmann.shopapi.impl.order

import app.util.AsyncResult
import api.CartApi
import cz.pelvalin.mobile.rossmann.shopapi.order.AgreementGrantDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.CartConsistencyCheckDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.CartConsistencyRegionDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.CartDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.CartFinishDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.CartSupplementDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.DeliveryAddressDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.InsertProductsDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.SelectDeliveryDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.SelectHomeDeliveryDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.SelectPaymentDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.SelectedDeliveryDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.UpdateProductsDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Cart API whose requests are serialized through a single mutex.
 */
class MutexCartApiImpl(
    private val httpClient: HttpClient,
    private val paymentReturnUrl: String,
) : CartApi {

    /**
     * Shared by every request method; kotlinx Mutex is fair, so queued calls proceed in the order
     * they asked for the lock. It is not reentrant: a method that called another locked method
     * from inside withLock would suspend forever, which is why addProduct delegates without
     * locking itself.
     */
    private val mutex: Mutex = Mutex()

    /**
     * Opens a new cart with a bare POST to "cart", sending neither body nor ESH-Auth-Token,
     * because no cart id or token exists yet.
     */
    override suspend fun createCart(): AsyncResult<CartDTO> {
        // The lock is held until the body is decoded or an error is wrapped, so a slow server or
        // large payload holds up every other cart call on this instance.
        return mutex.withLock {
            try {
                // The builder only adds path segments to the client's own URL settings; the host
                // and any default headers come from how httpClient was configured.
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments("cart") }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                // Decoding happens inside the try, so a reply that cannot be read as CartDTO also
                // ends up as AsyncResult.error.
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                // ResponseException is what Ktor raises for non-success statuses when the client
                // validates responses; both branches wrap the exception the same way, so callers
                // see one error shape.
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * Posts supplementCode as the service id to the cart's "supplement" endpoint, together with
     * the payment return URL fixed at construction.
     */
    override suspend fun supplement(
        cartId: String,
        authToken: String,
        supplementCode: String,
    ): AsyncResult<CartDTO> {
        return mutex.withLock {
            // appendPathSegments splits on '/', so for cartId "42" this adds the segments cart,
            // id-42 and supplement; a cartId holding a slash would add extra segments.
            val relativePath = "cart/id-$cartId/supplement"
            val bodyObject = CartSupplementDTO(paymentReturnUrl = paymentReturnUrl, serviceId = supplementCode)
            // Every call that targets an existing cart carries the token under this header name;
            // only createCart omits it.
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        setBody(bodyObject)
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * Posts to the cart's "abandon" endpoint with no body and returns the cart as the server
     * reports it afterwards.
     */
    override suspend fun abandonCart(cartId: String, authToken: String): AsyncResult<CartDTO> {
        return mutex.withLock {
            val relativePath = "cart/id-$cartId/abandon"
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * deliveryId goes out as serviceId next to storeId in one SelectDeliveryDTO posted to the
     * cart's root path.
     */
    override suspend fun selectDelivery(
        cartId: String,
        authToken: String,
        deliveryId: String,
        storeId: String
    ): AsyncResult<CartDTO> {
        return mutex.withLock {
            val relativePath = "cart/id-$cartId"
            val bodyObject = SelectDeliveryDTO(serviceId = deliveryId, storeId = storeId)
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        setBody(bodyObject)
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * Posts the given InsertProductsDTO unchanged to the cart's root path; addProduct also reaches
     * the server through here.
     */
    override suspend fun updateCart(
        cartId: String,
        authToken: String,
        dto: InsertProductsDTO
    ): AsyncResult<CartDTO> {
        return mutex.withLock {
            val relativePath = "cart/id-$cartId"
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        setBody(dto)
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * Like selectDelivery, this posts to the cart's root path, where the server tells requests
     * apart by body type rather than URL.
     */
    override suspend fun selectPayment(
        cartId: String,
        authToken: String,
        paymentId: String,
        storeId: String,
    ): AsyncResult<CartDTO> {
        return mutex.withLock {
            val relativePath = "cart/id-$cartId"
            // storeId is passed as the DTO's parameters field, while paymentId becomes serviceId.
            val bodyObject = SelectPaymentDTO(serviceId = paymentId, parameters = storeId)
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        setBody(bodyObject)
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * Sends the caller's regions to the cart's "consistency" endpoint and returns the cart the
     * server answers with.
     */
    override suspend fun validateCart(
        cartId: String,
        authToken: String,
        regions: List<CartConsistencyRegionDTO>
    ): AsyncResult<CartDTO> {
        return mutex.withLock {
            val relativePath = "cart/id-$cartId/consistency"
            // Only the third constructor argument carries caller data; the first two are always
            // null here.
            val bodyObject = CartConsistencyCheckDTO(null, null, regions)
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        setBody(bodyObject)
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * Posts both consent flags to the cart's root path in one AgreementGrantDTO.
     */
    override suspend fun setAgreements(
        cartId: String,
        authToken: String,
        agreements: Boolean,
        newsletter: Boolean,
    ): AsyncResult<CartDTO> {
        return mutex.withLock {
            val relativePath = "cart/id-$cartId"
            // The parameter names cross over: newsletter is sent as personalAgreement and
            // agreements as conditionsAgreement.
            val bodyObject = AgreementGrantDTO(
                personalAgreement = newsletter,
                conditionsAgreement = agreements,
            )
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        setBody(bodyObject)
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * Sends a single product id with its new quantity; the quantity is passed through unchecked,
     * so zero or negative values reach the server as given.
     */
    override suspend fun updateProductQuantity(
        cartId: String,
        authToken: String,
        productId: String,
        quantity: Int,
    ): AsyncResult<CartDTO> {
        return mutex.withLock {
            val relativePath = "cart/id-$cartId"
            val bodyObject = UpdateProductsDTO(
                productId = productId,
                quantity = quantity,
            )
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        setBody(bodyObject)
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * The only read-only call: a GET on the cart's root path with the token header and no body.
     */
    override suspend fun getCartDetail(cartId: String, authToken: String): AsyncResult<CartDTO> {
        return mutex.withLock {
            val relativePath = "cart/id-$cartId"
            val headerList = listOf("ESH-Auth-Token" to authToken)
            // The method is set before the URL here, unlike the other calls; the order inside
            // apply has no effect on the request that is built.
            val requestMethod = HttpMethod.Get
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        method = requestMethod
                        url { appendPathSegments(relativePath) }
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * Deliberately does not take the mutex, because updateCart takes it and a second withLock on
     * the same non-reentrant Mutex would never resume.
     */
    override suspend fun addProduct(
        cartId: String,
        authToken: String,
        productId: String,
    ): AsyncResult<CartDTO> {
        // Builds an InsertProductsDTO from the product id alone, so adding a product is one insert
        // request.
        return updateCart(
            cartId = cartId,
            authToken = authToken,
            dto = InsertProductsDTO(productId),
        )
    }

    /**
     * Selects a home-delivery service and sends the full address data in the same POST, so the
     * server receives delivery choice and addresses together.
     */
    override suspend fun selectHomeDeliveryWithAddress(
        cartId: String,
        authToken: String,
        serviceId: String,
        deliveryAddress: DeliveryAddressDTO
    ): AsyncResult<CartDTO> {
        return mutex.withLock {

            val relativePath = "cart/id-$cartId"
            // Wraps serviceId in a one-element list with a null second field and copies the five
            // address, agreement, contact and comment fields from deliveryAddress.
            val bodyObject = SelectHomeDeliveryDTO(
                selectedDeliveries = listOf(SelectedDeliveryDTO(serviceId, null)),
                deliveryAddress = deliveryAddress.deliveryAddress,
                billingAddress = deliveryAddress.billingAddress,
                agreements = deliveryAddress.agreements,
                contacts = deliveryAddress.contacts,
                userComment = deliveryAddress.userComment,
            )
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        setBody(bodyObject)
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

    /**
     * Posts to the cart's "finish" endpoint, sending the payment return URL fixed at construction,
     * and returns the resulting CartDTO.
     */
    override suspend fun finish(cartId: String, authToken: String): AsyncResult<CartDTO> {
        return mutex.withLock {
            val relativePath = "cart/id-$cartId/finish"
            // The same paymentReturnUrl that supplement sends, so both calls pass the server one
            // configured return target.
            val bodyObject = CartFinishDTO(paymentReturnUrl)
            val headerList = listOf("ESH-Auth-Token" to authToken)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().apply {
                        url { appendPathSegments(relativePath) }
                        setBody(bodyObject)
                        headers { headerList.forEach { (name, value) -> append(name, value) } }
                        method = HttpMethod.Post
                    },
                    httpClient,
                ).execute()
                AsyncResult.success(response.call.body<CartDTO>())
            } catch (e: ResponseException) {
                AsyncResult.error(e)
            } catch (e: Exception) {
                AsyncResult.error(e)
            }
        }
    }

}
