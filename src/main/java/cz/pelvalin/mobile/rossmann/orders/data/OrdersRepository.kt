/*
 * Wraps an order API and turns its order DTOs into OrderInfo values, keeping the success, failure
 * or error variant of each AsyncResult. refreshOrderList loads the first page of orders and
 * publishes it into a state flow that observeOrders exposes and clearCart resets. The refresh,
 * single-order, cancel and filter calls switch to the injected dispatcher. Invoice lookups return
 * a cached temp file when one exists and otherwise download the receipt into a file from the file
 * storage.
 */
package cz.pelvalin.mobile.rossmann.orders.data

import app.checkout.OrderRepository
import app.order.mapper.FileStorage
import app.order.mapper.OrderApi
import app.order.mapper.StringStore
import app.order.mapper.toOrderInfo
import app.order.mapper.toRequestBody
import app.pricing.GetFilteredOrdersRequestBody
import app.pricing.OrderInfo
import app.util.AsyncResult
import app.util.PartialList
import cz.pelvalin.mobile.rossmann.shopapi.common.ResultList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * pageSize is the only page size refreshOrderList requests, and it always asks from offset 0, so
 * anything past the first pageSize orders is never loaded here.
 */
internal class OrdersRepository(
    private val api: OrderApi,
    private val pageSize: Int = 1000,
    private val invoiceFileProvider: FileStorage,
    private val invoiceFileDownloader: StringStore,
    private val dispatcher: CoroutineDispatcher
) : OrderRepository {

    /**
     * Holds the last list published by refreshOrderList together with a flag for whether that list
     * is complete; it starts as an empty PartialList.
     */
    private val mutableState = MutableStateFlow(PartialList<OrderInfo>())
    /**
     * Callers get this read-only view, so only this class can write the state.
     */
    private val state: StateFlow<PartialList<OrderInfo>> = mutableState

    override fun observeOrders(): StateFlow<PartialList<OrderInfo>> = state

    /**
     * Each call replaces the state rather than appending to it. On Failure or Error the state is
     * also replaced when the response still carries data; when that data is null the previous
     * state stays as it was.
     */
    override suspend fun refreshOrderList(): AsyncResult<ResultList<OrderInfo>> {
        return withContext(dispatcher) {
            when (val result = api.getOrders(offset = 0, pageSize = pageSize)) {
                is AsyncResult.Success -> {
                    val resultList = result.data
                    // Worked example: totalSize 1200 with 1000 mapped results makes the flag
                    // false, since 1200 != 1000. A null result list with totalSize 0 publishes an
                    // empty list marked complete, since 0 == 0.
                    val orders = ResultList(
                        resultList.offset,
                        resultList.totalSize,
                        resultList.hasMore,
                        resultList.result?.map { orderDto -> orderDto.toOrderInfo() }
                    )
                    // The list is complete once every order has been loaded
                    mutableState.value = PartialList(
                        orders.result ?: emptyList(),
                        orders.totalSize == (orders.result?.size ?: 0)
                    )
                    AsyncResult.success(orders)
                }
                is AsyncResult.Failure -> AsyncResult.failure(
                    result.message,
                    result.data?.let { resultList ->
                        val orders = ResultList(
                            resultList.offset,
                            resultList.totalSize,
                            resultList.hasMore,
                            resultList.result?.map { orderDto -> orderDto.toOrderInfo() }
                        )
                        // Partial data that comes with a Failure is published the same way, so
                        // observers may see a list that is marked incomplete.
                        mutableState.value = PartialList(
                            orders.result ?: emptyList(),
                            orders.totalSize == (orders.result?.size ?: 0)
                        )
                        orders
                    }
                )
                is AsyncResult.Error -> AsyncResult.error(
                    result.throwable,
                    result.data?.let { resultList ->
                        val orders = ResultList(
                            resultList.offset,
                            resultList.totalSize,
                            resultList.hasMore,
                            resultList.result?.map { orderDto -> orderDto.toOrderInfo() }
                        )
                        mutableState.value = PartialList(
                            orders.result ?: emptyList(),
                            orders.totalSize == (orders.result?.size ?: 0)
                        )
                        orders
                    }
                )
            }
        }
    }

    /**
     * Only Success is guaranteed to have data to map; Failure and Error map their data only when
     * it is present and otherwise pass null on.
     */
    override suspend fun getOrderInfo(orderId: String): AsyncResult<OrderInfo> =
        withContext(dispatcher) {
            when (val result = api.getOrderInfo(orderId)) {
                is AsyncResult.Success -> AsyncResult.success(result.data.toOrderInfo())
                is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.toOrderInfo())
                is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.toOrderInfo())
            }
        }

    /**
     * The cancelled order comes back mapped, but the observed list is not updated, so it can show
     * stale status until the next refresh.
     */
    override suspend fun cancel(orderId: String): AsyncResult<OrderInfo> =
        withContext(dispatcher) {
            when (val result = api.cancelOrder(orderId)) {
                is AsyncResult.Success -> AsyncResult.success(result.data.toOrderInfo())
                is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.toOrderInfo())
                is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.toOrderInfo())
            }
        }

    /**
     * Puts back a PartialList built with its defaults, the same value the state started with.
     */
    override suspend fun clearCart() {
        mutableState.value = PartialList()
    }

    override suspend fun getInvoiceFilePath(orderNumber: String): AsyncResult<String> {
        // A cached temp file short-circuits the lookup with no network call. Unlike the other API
        // methods, this one runs on the caller's context.
        invoiceFileProvider.getTempFile(orderNumber)?.let { cachedFile ->
            return AsyncResult.success(cachedFile.absolutePath)
        }

        val targetFile = invoiceFileProvider.getFile(orderNumber)
        // The receipt is written to the target file's path, and the API result is returned as it
        // is.
        val result = api.fetchOrderReceipt(
            orderNumberValue = orderNumber,
            targetPath = targetFile.absolutePath
        )
        // On Failure or Error the storage's isCached is called for this order number before the
        // result is returned.
        if (result is AsyncResult.Failure) {
            invoiceFileProvider.isCached(orderNumber)
        }
        if (result is AsyncResult.Error) {
            invoiceFileProvider.isCached(orderNumber)
        }
        return result
    }

    /**
     * The mapping matches refreshOrderList, but filtered results are only returned and never
     * written into the observed state.
     */
    override suspend fun getFilteredOrders(request: GetFilteredOrdersRequestBody): AsyncResult<ResultList<OrderInfo>> =
        withContext(dispatcher) {
            when (val result = api.getFilteredOrders(request.toRequestBody())) {
                is AsyncResult.Success -> {
                    val resultList = result.data
                    AsyncResult.success(
                        ResultList(
                            resultList.offset,
                            resultList.totalSize,
                            resultList.hasMore,
                            resultList.result?.map { orderDto -> orderDto.toOrderInfo() }
                        )
                    )
                }
                is AsyncResult.Failure -> AsyncResult.failure(
                    result.message,
                    result.data?.let { resultList ->
                        ResultList(
                            resultList.offset,
                            resultList.totalSize,
                            resultList.hasMore,
                            resultList.result?.map { orderDto -> orderDto.toOrderInfo() }
                        )
                    }
                )
                is AsyncResult.Error -> AsyncResult.error(
                    result.throwable,
                    result.data?.let { resultList ->
                        ResultList(
                            resultList.offset,
                            resultList.totalSize,
                            resultList.hasMore,
                            resultList.result?.map { orderDto -> orderDto.toOrderInfo() }
                        )
                    }
                )
            }
        }

    /**
     * Not a suspend function: the id/number pair goes straight to the string store on the calling
     * thread.
     */
    override fun updateOrder(orderId: String, orderNumber: String) {
        invoiceFileDownloader.save(orderId, orderNumber)
    }

}
