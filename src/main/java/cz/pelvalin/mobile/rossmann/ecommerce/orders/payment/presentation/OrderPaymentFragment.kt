/*
 * Shows the payment status of the order passed in the navigation arguments and drives its payment
 * flow. The view model is built from that order, and its UiState LiveData is mapped to the toolbar
 * title, the StateLayout state and which sections are visible. Result URLs from the redirect
 * screen, or from saved state, go to checkPaymentResult, whose answer comes back through the same
 * observer as a PaymentInfo event. A destination listener records whether the user left the
 * payment screens, and once that flag is set a newly created view navigates up instead of
 * rendering.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.pelvalin.mobile.rossmann.EventBus
import cz.pelvalin.mobile.rossmann.ecommerce.databinding.FragmentOrderPaymentBinding
import cz.pelvalin.mobile.rossmann.orders.model.OrderPaymentState
import cz.pelvalin.mobile.rossmann.orders.model.RedirectMethod
import cz.pelvalin.mobile.rossmann.user.model.DeliveryMethod
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding
import ecommerce.R
import fragmentresult.FragmentResult
import io.ktor.client.plugins.ResponseException
import navargs.OrderPaymentFragmentArgs
import navargs.OrderPaymentFragmentDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import payments.PaymentResult
import routing.RegistrationRoute
import routing.Router
import cz.pelvalin.mobile.rossmann.architecture.UiState

class OrderPaymentFragment : Fragment(R.layout.fragment_order_payment) {

    private val navArgsDelegate: OrderPaymentFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentOrderPaymentBinding::bind)
    /**
     * The order from the navigation arguments is passed to the view model as a Koin parameter, so
     * the arguments are read only when the view model is first used.
     */
    private val viewModelDelegate by viewModel<OrderPaymentViewModel> {
        parametersOf(navArgsDelegate.order)
    }
    private val router by inject<Router<Uri>>()
    private val backStackListener = BackStackListener()
    /**
     * Holds the last URL given to handlePaymentUrl. It is saved with the instance state so that a
     * recreated view checks the same payment result again.
     */
    private var paymentResultUrl: String? = null

    // Records whether the user navigated to a destination outside the payment flow.
    private class BackStackListener : NavController.OnDestinationChangedListener {
        /**
         * A newly added NavController listener is called at once with the current destination.
         * Skipping that first call keeps this screen itself from counting as moving away.
         */
        var skipInitialCallback = true
        /**
         * This code only ever sets the flag to true. Its value is restored in onCreate and written
         * out in onSaveInstanceState.
         */
        var movedAway = false

        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            if (skipInitialCallback) {
                skipInitialCallback = false
            } else if (destination.id != R.id.orderPaymentFragment && destination.id != R.id.orderPaymentRedirectFragment) {
                movedAway = true
            }
        }
    }

    private fun navigateToPayment() {
        findNavController().navigate(
            RegistrationRoute.of(this).orderPaymentUri(
                navArgsDelegate.order.id,
                navArgsDelegate.order.number,
            )
        )
    }

    /**
     * Navigates only while this fragment is the current destination. A repeated PaymentDialog
     * event delivered while the redirect screen is already on top therefore does not open it a
     * second time.
     */
    private fun navigateToRedirect(url: String, params: String, method: RedirectMethod) {
        val controller = findNavController()
        val destination = controller.currentDestination
        if (destination?.id == R.id.orderPaymentFragment) {
            controller.navigate(OrderPaymentFragmentDirections.actionToRedirect(url, params, method))
        }
    }

    /**
     * A null result and a null state both fall to the failure branch. Only isPaid == true counts
     * as success, and only UNSETTLED gets its own layout.
     */
    private fun handlePaymentResult(result: PaymentResult?) {
        val state = result?.state
        if (state?.isPaid == true) {
            resetBackStackTracking()
            FragmentResult.setResult(this@OrderPaymentFragment, KEY_PAYMENT_RESULT, true)
            binding.toolbar.setTitle(getString(R.string.payment_success_title))
            binding.statePayment.setState(StateLayout.State.SUCCESS)
        } else if (state == OrderPaymentState.UNSETTLED) {
            showUnsettledState()
        } else {
            showFailureState()
        }
    }

    private fun setSectionsVisible(icon: Boolean, title: Boolean, card: Boolean, orderButton: Boolean) {
        binding.icon.visibility = if (icon) View.VISIBLE else View.GONE
        binding.title.visibility = if (title) View.VISIBLE else View.GONE
        binding.card.visibility = if (card) View.VISIBLE else View.GONE
        // The order button also depends on repeatPaymentEnabled. For example, showPendingState
        // asks for the button, but it stays GONE when repeat payment is disabled.
        binding.orderButton.visibility = if (orderButton && navArgsDelegate.repeatPaymentEnabled) View.VISIBLE else View.GONE
    }

    private fun showPendingState() {
        resetBackStackTracking()
        binding.toolbar.setTitle(R.string.payment_pending_title)
        binding.title.text = getString(R.string.payment_pending_message, navArgsDelegate.order.number)
        setSectionsVisible(true, true, false, true)
    }

    private fun showFailureState() {
        resetBackStackTracking()
        binding.toolbar.setTitle(getString(R.string.payment_failed_title))
        binding.statePayment
            .setFailureTitle(R.string.payment_failed_state_title, navArgsDelegate.order.number)
            .setFailureMessage(R.string.payment_failed_state_message)
            .setPrimaryButtonText(R.string.payment_retry)
            .setSecondaryButtonText(R.string.payment_cancel)
            .setState(StateLayout.State.FAILURE)
    }

    /**
     * This does not restart back-stack tracking or change the toolbar. handlePaymentResult runs
     * right after it and sets the final layout.
     */
    private fun showUnavailableState() {
        binding.title.setText(R.string.payment_in_progress)
        setSectionsVisible(true, true, true, false)
    }

    private fun showUnsettledState() {
        resetBackStackTracking()
        binding.toolbar.setTitle(getString(R.string.payment_failed_title))
        binding.statePayment
            .setFailureTitle(R.string.payment_unsettled_title, navArgsDelegate.order.number)
            .setFailureMessage(R.string.payment_unsettled_message)
            .setPrimaryButtonText(R.string.payment_unsettled_retry)
            .setTertiaryButtonText(R.string.payment_pay_again)
            .setSecondaryButtonText(R.string.payment_cancel)
        // This must come after the chain above, which has just set the tertiary text. Clearing the
        // label here removes the pay-again option when repeat payment is disabled.
        if (!navArgsDelegate.repeatPaymentEnabled) binding.statePayment.setTertiaryButtonLabel(null)
        binding.statePayment.setState(StateLayout.State.FAILURE)
    }

    private fun cancelPayment() {
        // Each call observes a new LiveData with the view lifecycle. The dialog's retry button
        // calls this method again, which adds another observer.
        viewModelDelegate.cancelPayment()
            .observe(viewLifecycleOwner) { success ->
                if (success) {
                    resetBackStackTracking()
                    // A successful cancel reports true under the same key as a paid order.
                    FragmentResult.setResult(this@OrderPaymentFragment, KEY_PAYMENT_RESULT, true)
                } else {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.payment_cancel_error_title)
                        .setMessage(R.string.payment_cancel_error_message)
                        .setNegativeButton(R.string.retry) { _, _ -> cancelPayment() }
                        .setPositiveButton(R.string.close) { _, _ -> }
                        .show()
                }
            }
    }

    /**
     * The listener is removed and then added again so that it is registered once. Resetting
     * skipInitialCallback makes the immediate callback from the add be ignored.
     */
    private fun resetBackStackTracking() {
        findNavController().removeOnDestinationChangedListener(backStackListener)
        backStackListener.skipInitialCallback = true
        findNavController().addOnDestinationChangedListener(backStackListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router.setEnabled(false)
        backStackListener.movedAway = savedInstanceState?.getBoolean(EXTRA_MOVED_AWAY) ?: false
    }

    override fun onResume() {
        super.onResume()
        router.setEnabled(true)
        // Tracking runs only from the moment a result layout is shown until the next resume. Back
        // on screen, navigation is no longer recorded as moving away.
        findNavController().removeOnDestinationChangedListener(backStackListener)
    }

    override fun onStop() {
        super.onStop()
        viewModelDelegate.clearCurrentCart()
    }

    override fun onDestroy() {
        // The listener is removed here as well, because a result shown after the last onResume
        // registers it again.
        findNavController().removeOnDestinationChangedListener(backStackListener)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_PAYMENT_RESULT_URL, paymentResultUrl)
        // If the user left the flow, this lets a recreated fragment go straight back instead of
        // showing the payment again.
        outState.putBoolean(EXTRA_MOVED_AWAY, backStackListener.movedAway)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.orderNumber.text = navArgsDelegate.order.number
        binding.deliveryMethod.text = when (navArgsDelegate.order.deliveryMethod) {
            DeliveryMethod.HOME -> getString(R.string.delivery_method_home)
            DeliveryMethod.STORE -> getString(R.string.delivery_method_store)
        }

        binding.statePayment.setLoadingMessage(R.string.payment_loading)
        binding.statePayment
            .setOnPrimaryClickListener {
                binding.statePayment.setLoadingMessage(R.string.payment_loading)
                viewModelDelegate.supplementCart()
            }
            .setOnSecondaryClickListener { cancelPayment() }
            .setOnTertiaryClickListener { navigateToPayment() }
        binding.orderButton.setOnClickListener { navigateToPayment() }

        if (navArgsDelegate.repeatPaymentEnabled) {
            binding.statePayment.setTertiaryButtonText(R.string.payment_pay_again)
            binding.orderButton.visibility = View.VISIBLE
        } else {
            binding.statePayment.setTertiaryButtonLabel(null)
            binding.orderButton.visibility = View.GONE
        }

        // Example: a payment fails, tracking starts, and the user opens another screen, so
        // movedAway becomes true. When the view is created again on return, it navigates up and
        // skips the observers below.
        if (backStackListener.movedAway) {
            findNavController().navigateUp()
            return
        }

        viewModelDelegate.getState()
            .observe(viewLifecycleOwner) { state ->
                val statePayment = binding.statePayment
                when (state) {
                    is UiState.Failure -> {
                        statePayment.prepareErrorState()
                        statePayment.setState(StateLayout.State.FAILURE)
                        state.reason
                        // The failure layout is replaced by the unsettled one, whose primary
                        // button retries through supplementCart.
                        showUnsettledState()
                    }

                    is UiState.Loading -> {
                        statePayment.prepareLoadingState()
                        statePayment.setState(StateLayout.State.LOADING)
                        binding.toolbar.setTitle("")
                    }

                    is UiState.Success -> {
                        statePayment.setState(StateLayout.State.SUCCESS)
                        when (val event = state.data) {
                            OrderPaymentViewModel.Event.Cancelled -> showPendingState()
                            is OrderPaymentViewModel.Event.PaymentDialog -> {
                                hideAllSections()
                                navigateToRedirect(event.redirectUrl, event.redirectParams, event.redirectMethod)
                            }
                            is OrderPaymentViewModel.Event.PaymentInfo -> {
                                showUnavailableState()
                                handlePaymentResult(event.paymentInfo)
                            }
                        }
                    }
                    is UiState.SuccessEmpty -> {
                        statePayment.prepareEmptyState()
                        // Each empty-state field is set only when its has-flag is true.
                        // showFailureState then sets FAILURE last, so that is the state that ends
                        // up shown.
                        statePayment.setState(StateLayout.State.SUCCESS_EMPTY)
                        if (state.hasTitle) statePayment.setEmptyTitle(state.title)
                        if (state.hasButtonText) statePayment.setEmptyButtonText(state.buttonText)
                        if (state.hasMessage) statePayment.setEmptyMessage(state.message)
                        if (state.hasIcon) statePayment.setEmptyIcon(state.icon)
                        showFailureState()
                    }
                    is UiState.Error -> {
                        statePayment.prepareErrorState()
                        val e = state.throwable
                        // HTTP 451: content unavailable in the user's region
                        if (e is ResponseException && e.response.status.value == 451) {
                            // For 451 the layout is not switched to ERROR. Only the event is
                            // posted, and the layout keeps its prepared error content.
                            EventBus.instance.post("geoblock")
                        } else {
                            statePayment.setState(StateLayout.State.ERROR)
                            showFailureState()
                        }
                    }
                }
            }

        // After recreation the saved URL is checked again, so a result received before rotation is
        // not lost.
        paymentResultUrl = savedInstanceState?.getString(EXTRA_PAYMENT_RESULT_URL)?.also {
            handlePaymentUrl(it)
        }
        // Resets the reported result to false each time the view is created. It becomes true only
        // on payment success or a successful cancel.
        FragmentResult.setResult(this, KEY_PAYMENT_RESULT, false)
        FragmentResult.observeResult(this, R.id.orderPaymentFragment, KEY_PAYMENT_FINISHED) { handlePaymentUrl(it) }
    }

    private fun handlePaymentUrl(url: String) {
        paymentResultUrl = url
        // A blank URL or the PAYMENT_CANCELLED marker goes straight to the failure layout without
        // calling the view model. For example, an empty string never reaches checkPaymentResult.
        if (url.isNotBlank() && url != "PAYMENT_CANCELLED") {
            binding.statePayment.setLoadingText(null)
            viewModelDelegate.checkPaymentResult(url)
        } else {
            showFailureState()
        }
    }

    private fun hideAllSections() {
        setSectionsVisible(false, false, false, false)
    }

    companion object {
        /**
         * The result keys are shared with the screen that reads PAYMENT_RESULT and the redirect
         * screen that sends PAYMENT_FINISHED. The extras are bundle keys for instance state.
         */
        private const val KEY_PAYMENT_RESULT = "PAYMENT_RESULT"
        private const val KEY_PAYMENT_FINISHED = "PAYMENT_FINISHED"
        private const val EXTRA_PAYMENT_RESULT_URL = "PAYMENT_RESULT_URL"
        private const val EXTRA_MOVED_AWAY = "movedAway"
    }
}
