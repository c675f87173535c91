package cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.checkout.CartAnalyticsTracker
import app.checkout.CartConsistencyUseCase
import app.checkout.CartFlagsUpdater
import app.checkout.CartFlowUseCase
import app.checkout.CartSync
import app.checkout.GooglePayEnabledUseCase
import app.checkout.UriString
import app.messages.ErrorMessageResolver
import app.pricing.Cart
import app.pricing.CartMessage
import app.pricing.filterBySeverity
import app.util.AsyncResult
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.orders.domain.FinishCartAndGetPaymentGateway
import cz.pelvalin.mobile.rossmann.orders.domain.RefreshCartIfExists
import cz.pelvalin.mobile.rossmann.orders.domain.SelectCardPayment
import cz.pelvalin.mobile.rossmann.orders.domain.toAnalyticsOrder
import cz.pelvalin.mobile.rossmann.orders.model.CartConsistencyRegion
import cz.pelvalin.mobile.rossmann.orders.model.CartMessageSeverity
import cz.pelvalin.mobile.rossmann.orders.model.Order
import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import order.summary.OrderSummaryItem

class OrderSummaryViewModel(
        app: Application,
        private val finishCart: FinishCartAndGetPaymentGateway,
        private val clearCart: CartSync,
        private val selectCardPayment: SelectCardPayment,
        private val consentAgreements: CartFlagsUpdater,
        private val validateCart: CartConsistencyUseCase,
        private val refreshCart: RefreshCartIfExists,
        private val observeCart: CartFlowUseCase,
        private val isGooglePayEnabled: GooglePayEnabledUseCase,
        private val trackPurchaseAttemptForCurrentOrder: CartAnalyticsTracker,
        private val cartMessageMapper: ErrorMessageResolver
) : AndroidViewModel(app) {

    /**
     * Events sent to the view.
     */
    private val mutableEvents = MutableStateFlow<ViewEvent>(ViewEvent.Idle)
    /**
     * StateFlow keeps only the latest event and drops a value equal to the current one. So two
     * ConsistencyFailed events with the same text in a row reach collectors once.
     */
    val events: StateFlow<ViewEvent> = mutableEvents

    /**
     * State of the order summary shown to the user.
     */
    private val mutableSummary =
            MutableStateFlow<ViewState<OrderSummaryItem?>>(ViewState.Empty)
    /**
     * Each read of this property creates a separate LiveData over the same flow.
     */
    val summary: LiveData<ViewState<OrderSummaryItem?>>
        get() = mutableSummary.asLiveData()

    /**
     * Set once the cart passed validation; the observed cart no longer updates the summary then.
     */
    private var consistencyChecked = false

    /**
     * State if order was tracked for analytics.
     */
    private var purchaseTracked = false

    init {
        // Keep the summary updated with the observed cart
        viewModelScope.launch {
            observeCart.observeCart().collect { cartState: Cart? ->
                cartState?.let { trackPurchase(it) }

                // Once validation succeeded, cart emissions (e.g. from finishing the cart) must
                // not replace the summary the user confirmed. Tracking above still runs first.
                if (consistencyChecked) {
                    return@collect  // Do not update the summary once the cart was validated.
                }

                // A cart without an order still gives Success, with null content.
                mutableSummary.value = ViewState.Success(
                        cartState?.order?.let { toSummary(order = it) }
                )
            }
        }
    }

    /**
     * Track the begin of the checkout once.
     * @param cart Current order shown on the summary
     */
    private fun trackPurchase(cart: Cart) {
        // The flag is set on the first cart seen, whether or not it has an order. A cart without
        // an order therefore uses up the single begin-checkout event.
        if (!purchaseTracked) {
            cart.order?.let { order ->
                AnalyticsHub.trackEvent(Events.Ecom.Cart.beginCheckout(order.toAnalyticsOrder()))
            }
            purchaseTracked = true
        }
    }

    /**
     * Parse messages obtained from the cart consistency check and display them in error message for the user
     * @param cartMessages list of messages received from the check
     * @param deliveryService selected delivery service
     * @return String containing all errors localized for the user
     */
    private fun parseFailedConsistencyMessages(
        cartMessages: List<CartMessage>?,
        deliveryService: DeliveryService?
    ): String {

        // No messages yield an empty string, not a failure.
        if (cartMessages == null) return ""

        // Messages without a code cannot be localized and are dropped. distinct removes identical
        // localized lines, e.g. two messages mapping to the same text show once.
        val localizedMessages = cartMessages.filterBySeverity(CartMessageSeverity.WARNING)
            .filter { it.messageCode != null }.map {
                cartMessageMapper.localizeErrorMessage(
                    context = getApplication<Application>().applicationContext,
                    messageCode = it.messageCode!!,  // not null because of filter above
                    targetId = it.targetId.orEmpty(),
                    deliveryService = deliveryService
                )
            }.distinct()
        // For example, ["A", "B"] becomes "* A" and "* B" joined by the platform line separator.
        return localizedMessages.joinToString(separator = System.lineSeparator()) { "* $it" }
    }

    /**
     * Clears the current cart.
     */
    fun clearCurrentCart() {
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
            clearCart.syncCart()
        }
    }

    /**
     * Reloads the cart and updates the summary.
     */
    fun refreshOrder() {
        // Cleared before launching, so observed carts update the summary again while the refresh
        // runs.
        consistencyChecked = false
        viewModelScope.launch {
            mutableSummary.value = ViewState.Empty
            val summaryResult: AsyncResult<OrderSummaryItem?>? =
                    when (val result = refreshCart()) {
                        // A null result means there is no cart to refresh; it ends as SuccessEmpty
                        // rather than an error.
                        null -> null
                        is AsyncResult.Success -> AsyncResult.success(
                                result.data.order?.let { toSummary(it) }
                        )
                        is AsyncResult.Failure -> AsyncResult.failure(
                                result.message,
                                result.data?.order?.let { toSummary(it) }
                        )
                        is AsyncResult.Error -> AsyncResult.error(
                                result.throwable,
                                result.data?.order?.let { toSummary(it) }
                        )
                    }
            mutableSummary.value = when (summaryResult) {
                is AsyncResult.Success -> ViewState.Success(summaryResult.data)
                is AsyncResult.Failure -> ViewState.Failure(summaryResult.message, summaryResult.data)
                is AsyncResult.Error -> ViewState.Error(summaryResult.throwable, summaryResult.data)
                null -> ViewState.SuccessEmpty()
            }
        }
    }

    /**
     * Selects the payment instrument for the cart and updates the summary.
     * @param paymentInstrument Instrument to set to order, nothing happens for null
     */
    fun selectPaymentMethod(paymentInstrument: PaymentInstrument?) {
        // A null instrument leaves the summary and the cart untouched.
        if (paymentInstrument == null) {
            return
        }
        // Cleared synchronously, so startFinishOrderProcess called meanwhile sees a non-Success
        // summary and selects card payment.
        mutableSummary.value = ViewState.Empty
        viewModelScope.launch {
            val summaryResult: AsyncResult<OrderSummaryItem?> =
                    when (val result = selectCardPayment(paymentInstrument.name.uppercase())) {
                        is AsyncResult.Success -> AsyncResult.success(
                                result.data.order?.let { toSummary(it) }
                        )
                        is AsyncResult.Failure -> AsyncResult.failure(
                                result.message,
                                result.data?.order?.let { toSummary(it) }
                        )
                        is AsyncResult.Error -> AsyncResult.error(
                                result.throwable,
                                result.data?.order?.let { toSummary(it) }
                        )
                    }
            mutableSummary.value = when (summaryResult) {
                is AsyncResult.Success -> ViewState.Success(summaryResult.data)
                is AsyncResult.Failure -> ViewState.Failure(summaryResult.message, summaryResult.data)
                is AsyncResult.Error -> ViewState.Error(summaryResult.throwable, summaryResult.data)
            }
        }
    }

    /**
     * Validates the cart and starts finishing the order when it is consistent.
     */
    fun startFinishOrderProcess() {
        viewModelScope.launch {
            mutableEvents.value = ViewEvent.Processing

            // Select card payment first if no payment instrument is chosen yet
            val order = mutableSummary.value
            // A summary that is not Success (still Empty while loading, or a Failure or Error)
            // counts as having no instrument, so card payment is selected. toSummary leaves
            // paymentInstrument null whenever Google Pay is disabled, so then this branch always
            // runs.
            val result =
                    if ((order !is ViewState.Success) || order.value?.paymentInstrument == null) {

                        // Mark that order should be paid by card and run cart consistency afterwards
                        val selection = selectCardPayment(PaymentInstrument.CRD.name.uppercase())
                        // On Failure or Error the consent flags are still updated, but only when
                        // the selection carried cart data. Without data the result keeps the
                        // original message or throwable and has no data.
                        val agreements = when (selection) {
                            is AsyncResult.Success -> AsyncResult.success(
                                    consentAgreements.updateCartFlags(
                                            isFirstFlag = true,
                                            isSecondFlag = true
                                    )
                            )
                            is AsyncResult.Failure -> AsyncResult.failure(
                                    selection.message,
                                    selection.data?.let {
                                        consentAgreements.updateCartFlags(
                                                isFirstFlag = true,
                                                isSecondFlag = true
                                        )
                                    }
                            )
                            is AsyncResult.Error -> AsyncResult.error(
                                    selection.throwable,
                                    selection.data?.let {
                                        consentAgreements.updateCartFlags(
                                                isFirstFlag = true,
                                                isSecondFlag = true
                                        )
                                    }
                            )
                        }
                        // Only a successful flag update reaches the consistency check. Failure and
                        // Error are re-typed to Cart results with no data, so the resulting
                        // ConsistencyFailed text is empty.
                        when (agreements) {
                            // Start consistency check
                            is AsyncResult.Success -> validateCart.checkConsistency(listOf(CartConsistencyRegion.ALL))
                            is AsyncResult.Failure -> AsyncResult.failure<Cart>(agreements.message)
                            is AsyncResult.Error -> AsyncResult.error<Cart>(agreements.throwable)
                        }
                    } else {
                        val agreements = consentAgreements.updateCartFlags(
                                isFirstFlag = true,
                                isSecondFlag = true
                        )
                        when (agreements) {
                            // Start consistency check
                            is AsyncResult.Success -> validateCart.checkConsistency(listOf(CartConsistencyRegion.ALL))
                            is AsyncResult.Failure -> AsyncResult.failure<Cart>(agreements.message)
                            is AsyncResult.Error -> AsyncResult.error<Cart>(agreements.throwable)
                        }
                    }

            // Track the purchase attempt with the validation result
            trackPurchaseAttemptForCurrentOrder.trackCartUpdate(result)

            // Finally, handle the result of the action
            if (result is AsyncResult.Success) {
                val cartResponse = result.data
                // Set before the messages are checked, so even a ConsistencyFailed result stops
                // observed carts from overwriting the summary. Only refreshOrder clears it again.
                consistencyChecked = true

                // Any message on the validated cart blocks finishing. The text keeps only messages
                // passing the WARNING filter that have a code, so it can be empty.
                if (cartResponse.messages.isNotEmpty()) {
                    mutableEvents.value = ViewEvent.ConsistencyFailed(
                        parseFailedConsistencyMessages(
                            cartMessages = cartResponse.messages,
                            deliveryService = cartResponse.order?.selectedDeliveryService
                        )
                    )
                } else {
                    performFinishCart()
                }
            }
            if (result is AsyncResult.Failure) {
                val cartResponse = result.data
                mutableEvents.value = ViewEvent.ConsistencyFailed(
                    parseFailedConsistencyMessages(
                        cartMessages = cartResponse?.messages,
                        deliveryService = cartResponse?.order?.selectedDeliveryService
                    )
                )
            }
            if (result is AsyncResult.Error) {
                // Only an Error becomes PaymentError; a Failure is reported as ConsistencyFailed.
                mutableEvents.value = ViewEvent.PaymentError
            }
        }
    }

    /**
     * Finishes the cart and starts the payment with the received gateway.
     */
    private suspend fun performFinishCart() {
        mutableEvents.value = ViewEvent.Processing
        // Both Failure and Error end as Completed. Only Error clears the cart first, and only
        // Success carries the gateway for the payment screen.
        mutableEvents.value = when (val result = finishCart()) {
            is AsyncResult.Success -> {
                val payment = result.data
                ViewEvent.StartPayment(
                        orderId = payment.orderId,
                        gatewayUrl = payment.gatewayUri,
                        instrument = payment.instrument
                )
            }
            is AsyncResult.Failure -> ViewEvent.Completed
            is AsyncResult.Error -> {
                // Clear the cart when the payment could not be started
                clearCart.syncCart()
                ViewEvent.Completed
            }
        }
    }

    /**
     * Awaits the payment of the given order after the gateway is started
     */
    fun awaitPayment(orderId: String) {
        // Replaces StartPayment, so the view does not open the gateway again from the latest
        // event.
        mutableEvents.value = ViewEvent.AwaitPayment(orderId = orderId)
    }

    /**
     * Maps order domain to order model used by this fragment summary.
     */
    private suspend fun toSummary(order: Order): OrderSummaryItem {
        // Address text of the selected delivery option, if any.
        val deliveryDetails = order.deliveryDetails
        // Read on every mapping, so each summary reflects the current Google Pay availability.
        val isGooglePayEnabled: Boolean = this.isGooglePayEnabled()
        // The quantity counts physical items only, e.g. quantities 2 and 3 give 5. The payment
        // instrument is shown only while Google Pay is enabled.
        return OrderSummaryItem(
                deliveryServiceWithDetail = deliveryDetails,
                deliveryAddress = when (deliveryDetails) {
                    is DeliveryOption.HomeDeliveryWithAddress -> deliveryDetails.address?.deliveryAddress?.formatStreetCity()
                    is DeliveryOption.PickUpDeliveryWithStore -> deliveryDetails.pickUpPoint?.formatStreetCity()
                    is DeliveryOption.ClickAndCollectWithStore -> deliveryDetails.rossmannStore?.formatStreetCity()
                    else -> null
                },
                quantity = order.physicalItems.sumOf { it.quantity },
                productsPrice = order.priceGoodsOriginal,
                deliveryPrice = order.priceDelivery,
                discount = order.totalDiscount,
                pointsEarned = order.earnedPoints,
                pointsRedeemed = 0,
                totalPrice = order.priceTotal,
                totalPriceVatExclusive = order.priceTotalVatExclusive,
                areAllItemsAvailable = order.allItemsInStock(),
                isDeliveryAddressValid = order.deliveryAddress?.isComplete() == true,
                paymentInstrument =
                    if (isGooglePayEnabled) order.payments.firstOrNull()?.paymentInstrument
                    else null,
                multiplePaymentMethodsEnabled = isGooglePayEnabled
        )
    }

    /** Set of event which can be sent to the view within the loading process. */
    sealed interface ViewEvent {

        /** Placeholder value on start. */
        object Idle : ViewEvent

        /** Order is in progress, eg. validation or finishing. */
        object Processing : ViewEvent

        /**
         * Cart validation failed.
         * User needs to be notified and should not be able to continue.
         */
        data class ConsistencyFailed(val errorMessage: String) : ViewEvent

        /**
         * Direct payment error occurred.
         */
        object PaymentError : ViewEvent

        /**
         * Payment process finished.
         */
        object Completed : ViewEvent

        /**
         * Payment process started, load the payment screen to user.
         * @param orderId Identifier of the order
         * @param gatewayUrl Url of the payment gateway
         * @param instrument Instrument used for the payment
         */
        data class StartPayment(
                val orderId: String,
                val gatewayUrl: UriString,
                val instrument: PaymentInstrument
        ) : ViewEvent

        /**
         * Await the payment of the order after the gateway starts.
         */
        data class AwaitPayment(
                val orderId: String
        ) : ViewEvent
    }
}
