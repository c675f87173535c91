/*
 * Displays the outcome of a payment by observing the view model's state and mapping each ViewState
 * onto the StateLayout, toolbar and footer views. Failure screens offer buttons that ask the view
 * model to supplement the cart or cancel the payment, or that open the order's payment gateway by
 * deeplink. A Supplement state restarts payment through the subclass's openPaymentGateway. A
 * MovedAwayListener is armed whenever a result is shown and records when navigation leaves the
 * payment destinations. The flag survives in saved state, and a recreated view with the flag set
 * navigates up at once instead of showing the result again.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import app.ui.binding2.CardStateBinding as FragmentOrderPaymentBinding
import cz.pelvalin.mobile.rossmann.orders.model.OrderPaymentState
import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.deeplink.deeplinkProvider
import navigation.setResult
import telsator.DeliveryConstants
import telsator.LayoutRes
import telsator.StringRes
import app.util.ViewState

/**
 * Show success or failure of payment.
 */
sealed class PaymentResultFragment<VM : PaymentResultViewModel> : Fragment(LayoutRes.fragment_order_payment) {
    companion object {
        /**
         * Result key sent back through setResult; the value true is posted both when payment
         * settles and when a new gateway payment starts.
         */
        private const val PAYMENT_RESULT = "PAYMENT_RESULT"
    }

    protected val binding by fragmentViewBinding(FragmentOrderPaymentBinding::bind)

    /**
     * One listener per fragment; its movedAway flag outlives view recreation and is written out in
     * onSaveInstanceState.
     */
    private val backStackListener = MovedAwayListener()

    protected abstract val viewModel: VM

    class MovedAwayListener : NavController.OnDestinationChangedListener {
        var movedAway = false
        /**
         * NavController calls a newly added listener at once with the current destination;
         * skipFirst makes that first call ignored, so merely registering does not count as moving
         * away.
         */
        var skipFirst = true

        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            if (skipFirst) {
                skipFirst = false
                return
            }
            // Moving among the gateway, internal gateway and result destinations leaves the flag
            // unchanged; any other destination sets it, and nothing in this listener clears it
            // again.
            if (destination.id != DeliveryConstants.payment_gateway_destination
                && destination.id != DeliveryConstants.internal_gateway_destination
                && destination.id != DeliveryConstants.payment_result_destination
                ) {
                movedAway = true
            }
        }
    }

    private fun showInstructions() {
        binding.footerText.setText(StringRes.payment_instructions)
        // Icon, footer and card are shown, and the order button is hidden.
        setContentVisibility(true, true, true, false)
    }

    private fun showPending(orderNumber: String) {
        rebindBackStackListener()
        binding.toolbar.setTitle(StringRes.payment_pending_title)
        binding.footerText.text = getString(StringRes.payment_pending_text, orderNumber)
        // Pending keeps the order button but hides the card; the button still stays hidden when
        // the previous entry is the order screen.
        setContentVisibility(true, true, false, true)
    }

    private fun showResult(paymentData: PaymentResultViewModel.PaymentState.PaymentInfo) {
        // Settled states are checked first, so only non-settled states reach the UNSETTLED
        // comparison; every other state is shown as a failure.
        when {
            paymentData.paymentInfo.state.isSettled ->
            {
                rebindBackStackListener()
                // Posts true to the previous screen only for a settled payment.
                setResult(PAYMENT_RESULT, true)
                binding.toolbar.title = getString(StringRes.payment_success_title)
                binding.stateLayout.setState(StateLayout.State.SUCCESS)
            }
            paymentData.paymentInfo.state == OrderPaymentState.UNSETTLED ->
                showUnsettled(paymentData.orderNumber)

            else -> showFailure(paymentData.orderNumber)
        }
    }

    private fun showFailure(orderNumber: String?) {
        rebindBackStackListener()
        binding.toolbar.title = getString(StringRes.payment_failed_toolbar_title)
        binding.stateLayout.apply {
            // Falls back to the plain title when there is no order number or when the formatted
            // setter returns null; a null orderNumber skips formatting entirely.
            if (orderNumber == null || setErrorTitleFormatted(
                    StringRes.payment_failed_title_formatted,
                    orderNumber
                ) == null
            ) {
                setErrorTitleResource(StringRes.payment_failed_title)
            }
            setErrorDescriptionResource(StringRes.payment_failed_description)
            setErrorActionTextResource(StringRes.payment_failed_action)
            setErrorNegativeTextResource(StringRes.payment_cancel_action)
            setState(StateLayout.State.FAILURE)
        }
    }

    /**
     * Like showFailure but with unsettled texts and an extra neutral button that leads to the
     * order's payment gateway.
     */
    private fun showUnsettled(orderNumber: String?) {
        rebindBackStackListener()
        binding.toolbar.title = getString(StringRes.payment_failed_toolbar_title)
        binding.stateLayout.apply {
            if (orderNumber == null || setErrorTitleFormatted(
                    StringRes.payment_unsettled_title_formatted,
                    orderNumber
                ) == null
            ) {
                setErrorTitleResource(StringRes.payment_unsettled_title)
            }
            setErrorDescriptionResource(StringRes.payment_unsettled_description)
            setErrorActionTextResource(StringRes.payment_unsettled_action)
            setErrorNeutralTextResource(StringRes.payment_order_action)
            setErrorNegativeTextResource(StringRes.payment_cancel_action)
            setState(StateLayout.State.FAILURE)
        }
    }

    private fun cancelPayment() {
        // Observes the outcome of this cancel attempt; success re-arms the moved-away listener,
        // failure offers a retry that starts another cancelPayment call.
        viewModel.cancelPayment().observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                rebindBackStackListener()
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle(StringRes.payment_cancel_failed)
                    .setMessage(StringRes.payment_cancel_failed_detail)
                    .setPositiveButton(StringRes.payment_cancel_retry) { _, _ ->
                        cancelPayment()
                    }
                    .setNegativeButton(StringRes.payment_cancel_dismiss) { _, _ ->
                        // nothing
                    }
                    .show()
            }
        })
    }

    /**
     * The view model is reset and the result posted before the subclass opens the gateway.
     */
    protected fun startGatewayPayment(gatewayUrl: Uri, instrument: PaymentInstrument) {
        viewModel.reset()
        setResult(PAYMENT_RESULT, true)
        openPaymentGateway(gatewayUrl, instrument)
    }

    abstract fun openPaymentGateway(gatewayUrl: Uri, instrument: PaymentInstrument)

    /**
     * Removing first keeps the listener registered only once; resetting skipFirst before adding
     * swallows the immediate callback for the current destination, so only later navigation can
     * set movedAway.
     */
    private fun rebindBackStackListener() {
        // we need to first remove listener and the reglister
        findNavController().removeOnDestinationChangedListener(backStackListener)
        backStackListener.skipFirst = true
        findNavController().addOnDestinationChangedListener(backStackListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the flag after recreation; with no saved state it starts false.
        backStackListener.movedAway = savedInstanceState?.getBoolean("movedAway") ?: false
    }

    /**
     * True when the previous back stack entry is the order screen, which hides the order button
     * and neutral action.
     */
    private fun isOnOrderDestination(): Boolean =
        findNavController().previousBackStackEntry?.destination?.id == DeliveryConstants.order_destination

    /**
     * Navigates by deeplink to the gateway for this order; securityId may be null.
     */
    private fun navigateToGateway(orderNumber: String, securityId: String?) {
        findNavController().navigate(
            this.deeplinkProvider().paymentGateway(
                orderId = orderNumber,
                securityId = securityId
            )
        )
    }

    private fun setContentVisibility(
        showIcon: Boolean,
        showTitle: Boolean,
        showCard: Boolean,
        showOrderButton: Boolean
    ) {
        with(binding) {
            iconView.isVisible = showIcon
            footerText.isVisible = showTitle
            cardView.isVisible = showCard
            // The order button needs both the caller's request and a previous entry that is not
            // the order destination.
            actionButton.isVisible = showOrderButton && !isOnOrderDestination()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops tracking navigation once the view is gone; the flag itself stays on the fragment.
        findNavController().removeOnDestinationChangedListener(backStackListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("movedAway", backStackListener.movedAway)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated view after the user left the payment flow pops back at once and skips all
        // setup below, so no click listeners or state observer are attached.
        if (backStackListener.movedAway) {
            findNavController().navigateUp()
            return
        }

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        with(binding.stateLayout) {
            // loading
            setLoadingTitleResource(StringRes.payment_loading)

            // Shared by the failure and unsettled screens; supplementing the cart leads, through a
            // Supplement state, to startGatewayPayment.
            setErrorActionClickListener {
                // try to supplement the cart again
                binding.stateLayout.setLoadingTitleResource(StringRes.payment_supplement_loading)
                viewModel.supplementCart()
            }
            setErrorNegativeButtonClickListener {
                // cancel payment
                cancelPayment()
            }
            // Does nothing until the view model holds an order number.
            setErrorNeutralButtonClickListener {
                // go back to order payments
                viewModel.orderNumber?.let { orderNumber ->
                    navigateToGateway(orderNumber, viewModel.secureId)
                }
            }
        }

        binding.actionButton.setOnClickListener {
            // move to order post-payment
            viewModel.orderNumber?.let { orderNumber ->
                navigateToGateway(orderNumber, viewModel.secureId)
            }
        }

        // Initial visibility before any state arrives; later show helpers recompute the button
        // through setContentVisibility.
        if (!isOnOrderDestination()) {
            binding.stateLayout.setErrorNeutralTextResource(StringRes.payment_order_action)
            binding.actionButton.isVisible = true
        } else {
            binding.stateLayout.setErrorNeutralText(null)
            binding.actionButton.isVisible = false
        }

        // Each state change rewrites the screen; the StateLayout state is set first and the show
        // helpers may then change it.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            Log.d("JDo", "setting state: $state")

            with(binding.stateLayout) {
                when (state) {
                    is ViewState.Empty -> {
                        clearLoadingView()
                        this.setState(StateLayout.State.LOADING)
                        // Empty means the result is still loading, so the title stays blank until
                        // one arrives.
                        binding.toolbar.title = ""
                    }
                    is ViewState.SuccessEmpty -> {
                        // Each override flag decides whether its resource replaces the layout's
                        // default empty content.
                        clearEmptyView()
                        this.setState(StateLayout.State.SUCCESS_EMPTY)
                        if (state.overrideIcon) {
                            setEmptyIconResource(state.icon)
                        }
                        if (state.overrideTitle) {
                            setEmptyTitleResource(state.title)
                        }
                        if (state.overrideDescription) {
                            setEmptyDescriptionResource(state.description)
                        }
                        if (state.overrideActionText) {
                            setEmptyActionTextResource(state.actionText)
                        }
                    }
                    is ViewState.Success -> {
                        // OK
                        this.setState(StateLayout.State.SUCCESS)
                        // showResult runs last because it may switch the layout from SUCCESS to
                        // FAILURE for unsettled or failed payments.
                        when (val entry = state.value) {
                            is PaymentResultViewModel.PaymentState.PaymentInfo -> {
                                showInstructions()
                                binding.subtitleText.text = entry.orderNumber
                                binding.titleText.text = entry.successMessage?.let {
                                    getString(it)
                                }
                                showResult(entry)
                            }
                            is PaymentResultViewModel.PaymentState.PaymentCancelled -> {
                                // nothing is in progress, provide retry
                                showPending(entry.orderNumber)
                            }
                            is PaymentResultViewModel.PaymentState.Supplement -> {
                                // restart the payment
                                startGatewayPayment(Uri.parse(entry.gateway.value), entry.paymentInstrument)
                            }
                        }
                    }
                    is ViewState.Failure -> {
                        clearErrorView()
                        this.setState(StateLayout.State.FAILURE)
                        // A Failure is shown as unsettled and an Error as failed, both titled with
                        // the order number held by the view model.
                        showUnsettled(
                            with(viewModel) {
                                orderNumber
                            }
                        )
                    }
                    is ViewState.Error -> {
                        clearErrorView()
                        this.setState(StateLayout.State.ERROR)
                        showFailure(
                            with(viewModel) {
                                orderNumber
                            }
                        )
                    }
                }
            }
        })
    }
}
