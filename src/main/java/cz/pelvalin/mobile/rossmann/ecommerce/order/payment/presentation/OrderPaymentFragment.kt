/*
 * Drives the order payment screen. On the first view creation it sends the user to the payment
 * redirect, using the URL, payload and method from the navigation arguments, and then observes
 * four view-model streams. Payment and redirect UiStates are both rendered into the single
 * StateLayout `statePayment`. An OrderPayment in state RESERVED or PAID navigates to order
 * confirmation with the argument order number and id. UNSETTLED shows a retry/cancel panel, and
 * any other state, or null, shows the failure panel. The retry and cancel buttons call back into
 * the view model, and back presses are swallowed by BackPressCallback.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.order.payment.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model.OrderPaymentState
import cz.pelvalin.mobile.rossmann.ecommerce.payment.data.model.RedirectMethod
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding
import dd.OrderPayment
import fb.AppEvents
import gb.sendAction
import io.ktor.client.features.ResponseException
import kotlin.LazyThreadSafetyMode
import pe.OrderPaymentArgs
import pe.OrderPaymentDirections
import pe.OrderPaymentViewModel
import cz.pelvalin.mobile.rossmann.architecture.UiState
import te.PaymentRedirect
import wc.R

/**
 * The layout id passed to the Fragment constructor is inflated as the fragment's view, and
 * `binding` is bound from that view.
 */
class OrderPaymentFragment : Fragment(R.layout.fragment_order_payment) {

    private val binding by viewBinding(BindingFactory())

    /**
     * This is plain instance state and is not written to the saved Bundle, so it survives only
     * while this fragment object lives, for example while the fragment sits on the back stack.
     */
    private var redirectOpened = false

    /**
     * With LazyThreadSafetyMode.NONE the view model is resolved without synchronization on first
     * access. Every access must therefore come from the main thread, which holds for the lifecycle
     * and observer callbacks here.
     */
    private val viewModel: OrderPaymentViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelStoreProvider(
            this,
            null,
            null
        )
    )

    /**
     * NavArgsLazy parses OrderPaymentArgs from the arguments Bundle on first access. A fragment
     * created without arguments makes that first access throw through ArgumentsProvider.
     */
    private val args: OrderPaymentArgs by NavArgsLazy(OrderPaymentArgs::class, ArgumentsProvider(this))

    /**
     * Maps a payment UiState onto `statePayment`. Only the Success, Error and OrderPayment
     * outcomes lead to navigation or to the failure and unsettled panels.
     */
    private fun renderPaymentState(state: UiState<OrderPayment>) = with(binding.statePayment) {
        when (state) {
            is UiState.Loading -> {
                prepareLoading()
                if (state is UiState.Loading) {
                    setState(StateLayout.State.LOADING)
                    setLoadingTitle(R.string.order_payment_loading_title)
                    setLoadingMessage(R.string.order_payment_loading_message)
                }
            }

            is UiState.Empty -> {
                prepareEmpty()
                if (state is UiState.Empty) {
                    setState(StateLayout.State.SUCCESS_EMPTY)
                    if (state.hasTitle) {
                        setEmptyTitle(state.title)
                    }
                    if (state.hasMessage) {
                        setEmptyMessage(state.message)
                    }
                    if (state.hasImage) {
                        setEmptyImage(state.image)
                    }
                    if (state.hasButtonText) {
                        setEmptyButtonText(state.buttonText)
                    }
                }
            }

            is UiState.Success<*> -> {
                if (state is UiState.Success<*>) {
                    setState(StateLayout.State.SUCCESS)
                    // For example, Success holding an OrderPayment in state UNSETTLED leaves
                    // SUCCESS set only briefly, because showUnsettled then switches the layout to
                    // FAILURE with the unsettled texts.
                    handleOrderPayment((state as UiState.Success<OrderPayment?>).data)
                }
            }

            is UiState.Failure<*> -> {
                prepareFailure()
                if (state is UiState.Failure<*>) {
                    setState(StateLayout.State.FAILURE)
                    state.error
                    state.data
                }
            }

            is UiState.Error<*> -> {
                prepareFailure()
                if (state is UiState.Error<*>) {
                    when (val error = state.error) {
                        is ResponseException -> {
                            // HTTP 451 marks a request blocked for the user's region
                            if (error.response.status.value == 451) {
                                // For a 451 response only the event is sent, and the layout keeps
                                // whatever state it showed before.
                                AppEvents.send("geoblock")
                            } else {
                                setState(StateLayout.State.ERROR)
                                state.error
                                state.data
                                // showFailure ends with setState(FAILURE), so the layout finishes
                                // in FAILURE with retry and cancel buttons rather than in the
                                // ERROR set just above.
                                showFailure()
                            }
                        }

                        else -> {
                            setState(StateLayout.State.ERROR)
                            state.error
                            state.data
                            showFailure()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a redirect UiState onto the same `statePayment`. Success triggers navigation to the
     * redirect, and errors show a single-button retry panel instead of the payment failure panel.
     */
    private fun renderRedirectState(state: UiState<PaymentRedirect>) = with(binding.statePayment) {
        when (state) {
            is UiState.Loading -> {
                prepareLoading()
                if (state is UiState.Loading) {
                    setState(StateLayout.State.LOADING)
                }
            }

            is UiState.Empty -> {
                prepareEmpty()
                if (state is UiState.Empty) {
                    setState(StateLayout.State.SUCCESS_EMPTY)
                    if (state.hasTitle) {
                        setEmptyTitle(state.title)
                    }
                    if (state.hasMessage) {
                        setEmptyMessage(state.message)
                    }
                    if (state.hasImage) {
                        setEmptyImage(state.image)
                    }
                    if (state.hasButtonText) {
                        setEmptyButtonText(state.buttonText)
                    }
                }
            }

            is UiState.Success<*> -> {
                if (state is UiState.Success<*>) {
                    // A Success whose data is null navigates nowhere and leaves the layout in
                    // SUCCESS.
                    setState(StateLayout.State.SUCCESS)
                    (state as UiState.Success<PaymentRedirect?>).data?.also { pr ->
                        navigateToRedirect(pr.url, pr.payload, pr.method)
                    }
                }
            }

            is UiState.Failure<*> -> {
                prepareFailure()
                if (state is UiState.Failure<*>) {
                    setState(StateLayout.State.FAILURE)
                    state.error
                    state.data
                }
            }

            is UiState.Error<*> -> {
                prepareFailure()
                if (state is UiState.Error<*>) {
                    when (val error = state.error) {
                        is ResponseException -> {
                            // HTTP 451 marks a request blocked for the user's region
                            if (error.response.status.value == 451) {
                                AppEvents.send("geoblock")
                            } else {
                                setState(StateLayout.State.ERROR)
                                state.error
                                state.data
                                binding.toolbar.setTitle(getString(R.string.order_payment_title))
                                // The redirect error panel has only a primary button, which calls
                                // retryPayment. No cancel action is offered here.
                                withImage(R.drawable.ic_payment_failed)
                                    .withTitle(R.string.payment_redirect_error_title)
                                    .withMessage(R.string.payment_redirect_error_message)
                                    .withButtonText(R.string.payment_redirect_error_button)
                                    .withButtonClickListener(::onRetryClicked)
                            }
                        }

                        else -> {
                            setState(StateLayout.State.ERROR)
                            state.error
                            state.data
                            binding.toolbar.setTitle(getString(R.string.order_payment_title))
                            withImage(R.drawable.ic_payment_failed)
                                .withTitle(R.string.payment_redirect_error_title)
                                .withMessage(R.string.payment_redirect_error_message)
                                .withButtonText(R.string.payment_redirect_error_button)
                                .withButtonClickListener(::onRetryClicked)
                        }
                    }
                }
            }
        }
    }

    private fun onRetryClicked(view: View) {
        viewModel.retryPayment()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so LiveData removes them when the view is
     * destroyed, and registering them again on each onViewCreated does not stack duplicates.
     */
    private fun observeViewModel() {
        viewModel.paymentState.observe(viewLifecycleOwner) { uiState -> onPaymentStateChanged(uiState) }
        viewModel.redirectState.observe(viewLifecycleOwner) { uiState -> onRedirectStateChanged(uiState) }
        // A loaded OrderPayment reaches handleOrderPayment from two paths: this stream and a
        // Success in paymentState.
        viewModel.orderPayment.observe(viewLifecycleOwner) { orderPayment: OrderPayment? -> onOrderPaymentLoaded(orderPayment) }
        // The emitted value is ignored, and every emission pops navigation through the nav
        // controller.
        viewModel.navigateBack.observe(viewLifecycleOwner) { onNavigateBackRequested() }
    }

    private fun onPaymentStateChanged(uiState: UiState<OrderPayment>) = renderPaymentState(uiState)

    private fun onRedirectStateChanged(uiState: UiState<PaymentRedirect>) =
        renderRedirectState(uiState)

    private fun onOrderPaymentLoaded(orderPayment: OrderPayment?) =
        handleOrderPayment(orderPayment)

    private fun onNavigateBackRequested() {
        findNavController().B()
    }

    /**
     * The redirect destination receives the URL, payload and RedirectMethod exactly as given,
     * whether they come from the fragment arguments or from a PaymentRedirect.
     */
    private fun navigateToRedirect(url: String, payload: String, method: RedirectMethod) {
        findNavController().navigate(OrderPaymentDirections.toPaymentRedirect(url, payload, method))
    }

    /**
     * A null payment, or any state other than RESERVED, PAID or UNSETTLED, falls through to
     * showFailure. Both RESERVED and PAID lead to the same confirmation destination.
     */
    private fun handleOrderPayment(orderPayment: OrderPayment?) {
        orderPayment?.also {
            when (it.state) {
                OrderPaymentState.RESERVED -> findNavController().navigate(
                    OrderPaymentDirections.toOrderConfirmation(
                        args.orderNumber,
                        args.orderId
                    )
                )

                OrderPaymentState.PAID -> findNavController().navigate(
                    OrderPaymentDirections.toOrderConfirmation(
                        args.orderNumber,
                        args.orderId
                    )
                )

                OrderPaymentState.UNSETTLED -> showUnsettled()
                else -> showFailure()
            }
        } ?: showFailure()
    }

    /**
     * The panel is fully configured with texts, image and both listeners before the final
     * setState(FAILURE) shows it. Retry calls retryPayment and cancel calls cancelPayment.
     */
    private fun showFailure() = with(binding) {
        toolbar.setTitle(getString(R.string.order_payment_title))
        statePayment.withImage(R.drawable.ic_payment_failed)
            .withTitle(R.string.order_payment_failure_title)
            .withMessage(R.string.order_payment_failure_message)
            .withButtonText(R.string.order_payment_failure_retry)
            .withButtonClickListener(::onFailureRetryClicked)
            .withSecondaryButtonText(R.string.order_payment_failure_cancel)
            .withSecondaryButtonClickListener(::onFailureCancelClicked)
            .setState(StateLayout.State.FAILURE)
    }

    private fun onFailureRetryClicked(view: View) {
        viewModel.retryPayment()
    }

    private fun onFailureCancelClicked(view: View) {
        viewModel.cancelPayment()
    }

    /**
     * The title is formatted with args.orderNumber, so the order number appears in the unsettled
     * message. The panel reuses the FAILURE state and the failed-payment image.
     */
    private fun showUnsettled() = with(binding) {
        toolbar.setTitle(getString(R.string.order_payment_title))
        statePayment.withImage(R.drawable.ic_payment_failed)
            .withFormattedTitle(R.string.order_payment_unsettled_title, args.orderNumber)
            .withMessage(R.string.order_payment_unsettled_message)
            .withButtonText(R.string.order_payment_unsettled_retry)
            .withButtonClickListener(::onUnsettledRetryClicked)
            .withSecondaryButtonText(R.string.order_payment_unsettled_cancel)
            .withSecondaryButtonClickListener(::onUnsettledCancelClicked)
            .setState(StateLayout.State.FAILURE)
    }

    private fun onUnsettledRetryClicked(view: View) {
        viewModel.retryPayment()
    }

    private fun onUnsettledCancelClicked(view: View) {
        viewModel.cancelPayment()
    }

    override fun A0() {
        super.A0()

        viewModel.onNavigationShown()

        sendAction(this, "cz.pelvalin.mobile.rossmann.navigation_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The redirect navigation is issued only on the first view creation, before any observer
        // is registered.
        if (!redirectOpened && savedInstanceState == null) {
            // The flag is set before navigating. When this fragment returns from the back stack,
            // onViewCreated runs again with a null savedInstanceState, and only the flag stops a
            // second redirect. After a restore, the non-null savedInstanceState stops it instead.
            redirectOpened = true
            navigateToRedirect(args.redirectUrl, args.redirectPayload, args.redirectMethod)
        }

        observeViewModel()
    }

    override fun v0(savedInstanceState: Bundle?) {
        super.v0(savedInstanceState)

        sendAction(this, "cz.pelvalin.mobile.rossmann.navigation_hide")

        // The callback is registered with this fragment as lifecycle owner, so it is active only
        // while the fragment is started, and its empty handler swallows the back press in that
        // window.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback())
    }
}
