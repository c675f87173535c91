package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsHub
import app.checkout.CartCredentials
import app.checkout.PaymentResultInfo
import app.checkout.UriString
import app.payment.ui.getStatusLabelRes
import app.pricing.OrderPaymentInfo
import app.util.AsyncResult
import app.util.ViewState

import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.orders.domain.CancelOrder
import cz.pelvalin.mobile.rossmann.orders.domain.ClearCart
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import cz.pelvalin.mobile.rossmann.orders.domain.toAnalyticsOrderWithFee
import cz.pelvalin.mobile.rossmann.orders.model.Order
import cz.pelvalin.mobile.rossmann.orders.model.OrderPaymentState
import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Shared logic for the ViewModels that drive the payment result screens.
 *
 * It exposes the UI state ([PaymentState]) and provides the primitives used by the payment
 * result flows (pulling the order info from the payment result, cancelling the payment order
 * and supplementing the cart with another payment method).
 */
sealed class PaymentResultViewModel(
	private val cancelOrder: CancelOrder,
	private val clearCart: ClearCart,
	private val supplementGateway: SupplementCartAndGetPaymentGateway
) : ViewModel() {

	/**
	 * Secure id of the processed order, set by the derived ViewModels
	 */
	var secureId: String? = null
		protected set

	/**
	 * Order number which may be displayed to the customer along the payment result
	 */
	var orderNumber: String? = null
		protected set

	/**
	 * Starts as Empty; Empty is also set while cancel or supplement requests are running.
	 */
	protected val stateFlow = MutableStateFlow<ViewState<PaymentState>>(ViewState.Empty)

	/**
	 * UI view state.
	 */
	val state = stateFlow.asLiveData()

	/**
	 * Last payment result info, remembered for [supplementCart]
	 */
	private var lastPaymentInfo: PaymentResultInfo? = null

	/**
	 * Trigger purchase analytics event for a paid order.
	 * Orders which are unsettled or have no settled payment are skipped.
	 */
	private fun trackOrderAnalytics(order: Order) {
		// Only the payment with the lowest priority decides whether the purchase is tracked.
		val paymentState = order.paymentWithLowestPriority?.state
		// Both checks are needed: UNSETTLED is excluded explicitly and any other state must also
		// report isSettled; a missing payment tracks nothing.
		if (paymentState != OrderPaymentState.UNSETTLED && paymentState != null && paymentState.isSettled) {
			AnalyticsHub.trackEvent(
				Events.Ecom.Cart.purchase(
					order.toAnalyticsOrderWithFee(),
				)
			)
		}
	}

	/**
	 * Try to cancel payment order which is expected to be found at [state].
	 *
	 * Returns whether the linked order was cancelled.
	 */
	fun cancelPayment(): LiveData<Boolean> = flow {
		// Only Success, Failure and Error states emit; an Empty state emits nothing, so the
		// returned LiveData gets no value.
		val currentState = stateFlow.value
		if (currentState is ViewState.Success) {
			val value = currentState.value
			// Cleared before the cancel request so the view drops the shown result while it runs;
			// a failed cancel restores the previous state below.
			stateFlow.value = ViewState.Empty
			if (value is PaymentState.PaymentInfo) {
				when (val result = cancelOrder.cancelBySecureId(value.secureId)) {
					is AsyncResult.Success -> {
						stateFlow.value = ViewState.Success(PaymentState.PaymentCancelled(result.value.order.orderNumber))
						emit(true)
					}
					is AsyncResult.Failure, is AsyncResult.Error -> {
						// (Sets back the current state so the view shows the same result as before)
						stateFlow.value = currentState
						emit(false)
					}
				}
				// Additionally dispose last added cart if present
				value.credentials?.run {
					// Runs after the cancel call whatever its outcome, and only when the payment
					// info carries cart credentials.
					clearCart(id)
				}
			} else {
				// Only a PaymentInfo result can be cancelled; other successful states report false
				// without touching the cart.
				stateFlow.value = currentState
				emit(false)
			}
		} else if (currentState is ViewState.Failure) {
			emit(false)
		} else if (currentState is ViewState.Error) {
			emit(false)
		}
	}.asLiveData()

	/**
	 * Pull out [PaymentState.PaymentInfo] from [paymentResultInfo] and update state accordingly.
	 */
	protected fun onPaymentResult(paymentResultInfo: AsyncResult<PaymentResultInfo>) {
		val info = paymentResultInfo.value
		if (info != null) {
			val order = info.order
			if (order != null) {
				// Try to track analytics event (event is triggered only for paid orders)
				trackOrderAnalytics(order)
			}
		}
		// Overwritten on every result, so after a Failure or Error it becomes null and
		// supplementCart does nothing.
		lastPaymentInfo = paymentResultInfo.value
		// Map to "custom" result type
		val result = when (paymentResultInfo) {
			is AsyncResult.Success -> {
				val value = paymentResultInfo.value
				// Get payment info
				val paymentInfo = value.order.paymentWithLowestPriority
				// Without a payment the result is turned into a Failure even though the payment
				// result itself succeeded.
				if (paymentInfo != null) {
					AsyncResult.success(
						PaymentState.PaymentInfo(
							orderId = value.order.id,
							credentials = value.credentials,
							secureId = value.order.secureId ?: "",
							orderNumber = value.order.orderNumber,
							paymentInfo = paymentInfo,
							successMessage = value.order.selectedDeliveryService?.getStatusLabelRes()
						)
					) ?: AsyncResult.failure("Payment info not found")
				} else {
					AsyncResult.failure("Payment info not found")
				}
			}
			is AsyncResult.Failure -> AsyncResult.failure(paymentResultInfo.message)
			is AsyncResult.Error -> AsyncResult.error(paymentResultInfo.throwable)
		}
		// Update current result state
		stateFlow.value = when (result) {
			is AsyncResult.Success -> ViewState.Success(result.value)
			is AsyncResult.Failure -> ViewState.Failure(result.message, result.data)
			is AsyncResult.Error -> ViewState.Error(result.throwable, result.data)
		}
	}

	/**
	 * Resets the state to [ViewState.Empty].
	 */
	fun reset() {
		stateFlow.value = ViewState.Empty
	}

	/**
	 * Try to supplement existing cart with another payment method.
	 * Does nothing if [lastPaymentInfo] lacks credentials or a payment service id.
	 */
	fun supplementCart() {
		// Relies on the info remembered by onPaymentResult, so it must be called after a
		// successful result has been received.
		lastPaymentInfo
			?.run {
				credentials?.let { credentials ->
					order.paymentWithLowestPriority?.run {
						// The state is cleared only once credentials, a payment and its service id
						// are all present; otherwise the state stays unchanged.
						serviceId?.let { serviceId ->
							stateFlow.value = ViewState.Empty
							viewModelScope.launch {
								// The cart id and token come from the credentials of the last
								// payment result.
								val result = when (val supplement = supplementGateway.supplementCart(credentials.id, credentials.token, serviceId)) {
									is AsyncResult.Success -> AsyncResult.success(
										PaymentState.Supplement(
											gateway = supplement.value.gatewayUri,
											paymentInstrument = supplement.value.instrument
										)
									)
									is AsyncResult.Failure -> AsyncResult.failure(
										supplement.message,
										supplement.data?.let {
											// Failure keeps any partial gateway data so the view
											// can still read it alongside the message.
											PaymentState.Supplement(
												gateway = it.gatewayUri,
												paymentInstrument = it.instrument
											)
										}
									)
									is AsyncResult.Error -> AsyncResult.error(
										supplement.throwable,
										supplement.data?.let {
											// Error also keeps any partial gateway data next to
											// the throwable.
											PaymentState.Supplement(
												gateway = it.gatewayUri,
												paymentInstrument = it.instrument
											)
										}
									)
								}
								stateFlow.value = when (result) {
									is AsyncResult.Success -> ViewState.Success(result.value)
									is AsyncResult.Failure -> ViewState.Failure(result.message, result.data)
									is AsyncResult.Error -> ViewState.Error(result.throwable, result.data)
								}
							}
						}
					}
				}
			}
	}

	/**
	 * Description of payment result UI state
	 */
	sealed interface PaymentState {

		/**
		 * Basic payment info
		 */
		data class PaymentInfo(
			/**
			 * General order id
			 */
			val orderId: String,
			/**
			 * Cart credentials of the order
			 */
			val credentials: CartCredentials?,
			/**
			 * Secure id of the order
			 */
			val secureId: String,
			/**
			 * Order number which may be displayed to the customer along the payment result
			 */
			val orderNumber: String,
			/**
			 * Resolved payment.
			 */
			val paymentInfo: OrderPaymentInfo,
			/**
			 * Success message according to selected delivery
			 */
			val successMessage: Int?
		) : PaymentState

		/**
		 * Payment was cancelled
		 */
		data class PaymentCancelled(val orderNumber: String) : PaymentState

		/**
		 * Payment gateway url and proper payment instrument selected to supplement the existing cart.
		 */
		data class Supplement(
			/**
			 * Gateway URI
			 */
			val gateway: UriString,
			/**
			 * Payment instrument to use with the gateway
			 */
			val paymentInstrument: PaymentInstrument
		) : PaymentState
	}

}
