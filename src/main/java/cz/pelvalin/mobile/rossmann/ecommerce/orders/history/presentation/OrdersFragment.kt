/*
 * Shows the signed-in user's order history in an Epoxy-driven list inside a StateLayout, and wires
 * the toolbar to the navigation graph. The view model pushes two LiveData streams: one feeds the
 * list controller and the other picks the loading, empty, success or failure screen. Clicks on a
 * row, a pin code or a payment button navigate onward; payment first awaits the view model's
 * suspend call. Results written back by other destinations under "order_changed" and
 * "PAYMENT_RESULT" are read each time this destination resumes and passed to the view model to
 * decide whether to reload.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.binding2.ToolbarRecyclerBinding as FragmentOrdersBinding
import cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.OrdersController
import app.pricing.OrderInfo
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.deeplink.deeplinkProvider
import app.deeplink.startAction
import kotlinx.coroutines.launch
import navigation.createResultObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AsyncResult
import app.util.PartialList
import app.util.ViewState

class OrdersFragment : Fragment(R.layout.fragment_orders) {
    private val binding by fragmentViewBinding(FragmentOrdersBinding::bind)
    private val viewModel: OrdersViewModel by viewModel()

    private fun observeUiState() {
        // One controller lives per view; the three callbacks route row, pin-code and payment
        // clicks to navigation.
        val controller = OrdersController(
            onItemClicked = ::openDetail,
            onPinCodeClicked = { findNavController().navigate(OrderNavigation.toHandover(it)) },
            onPaymentClick = ::openPayment
        )

        binding.recyclerView.setController(controller)

        // A null emission is replaced by an empty PartialList, so the controller never receives
        // null.
        viewModel.ordersLiveData.observe(viewLifecycleOwner, Observer { controller.data = it ?: PartialList() })
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer { state ->
            val stateLayout = binding.stateLayout
            // ViewState.Empty means nothing has loaded yet, so it shows the loading state rather
            // than the empty one.
            when (state) {
                is ViewState.SuccessEmpty -> {
                    stateLayout.setState(StateLayout.State.SUCCESS_EMPTY)
                    with(state) {
                        // Each override flag is checked on its own, so an empty state can replace
                        // only some of the layout's default icon, title, description and action
                        // text.
                        if (overrideIcon) stateLayout.setEmptyIconResource(icon)
                        if (overrideTitle) stateLayout.setEmptyTitleResource(title)
                        if (overrideDescription) stateLayout.setEmptyDescriptionResource(description)
                        if (overrideActionText) stateLayout.setEmptyActionTextResource(actionText)
                    }
                }
                is ViewState.Empty -> stateLayout.setState(StateLayout.State.LOADING)
                is ViewState.Success -> stateLayout.setState(StateLayout.State.SUCCESS)
                is ViewState.Failure -> stateLayout.setState(StateLayout.State.FAILURE)
                is ViewState.Error -> stateLayout.setState(StateLayout.State.ERROR)
            }
        })
    }

    private fun openDetail(
        orderId: String,
        orderNumber: String?
    ) = findNavController().navigate(
        OrderNavigation.toOpenOrderDetail(
            orderId = orderId,
            orderNumber = orderNumber
        )
    )

    private fun openPayment(paymentInfo: OrderInfo) {
        // Runs in the view's lifecycle scope, so leaving the screen cancels the wait. Any result
        // other than AsyncResult.Success is dropped without navigating.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.supplementCartAndStartPayment(paymentInfo)
                .let { result ->
                    if (result is AsyncResult.Success) {
                        val paymentData = result.unwrap()
                        findNavController().navigate(
                            OrderNavigation.toPayment(
                                orderId = paymentData.orderId,
                                gatewayUrl = Uri.parse(paymentData.gatewayUri.value),
                                instrument = paymentData.instrument.name
                            )
                        )
                    }
                }
        }
    }

    private fun refreshOnOrderChangesFromResults() {
        // Both closures capture these flags. Null means no result has been delivered under that
        // key yet.
        var orderChanged: Boolean? = null
        var paymentResult: Boolean? = null

        val observers = arrayOf(
            createResultObserver("order_changed") { changed: Boolean -> orderChanged = changed },
            createResultObserver("PAYMENT_RESULT") { result: Boolean -> paymentResult = result }
        )
        // Results are stored on this destination's back stack entry, whose lifecycle resumes on
        // return from another destination. getBackStackEntry throws IllegalArgumentException if
        // that id is not on the back stack.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.ordersFragment)
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Delivery must come before the refresh so the flags hold the latest results when
                // refreshIfNeeded reads them.
                observers.forEach { it.deliverResult(navBackStackEntry.savedStateHandle) }
                viewModel.refreshIfNeeded(orderChanged, paymentResult)
            }
        }
        navBackStackEntry.lifecycle.addObserver(lifecycleObserver)
        // The back stack entry can outlive this view. Removing the observer on view destruction
        // stops each recreated view from adding another observer that still refreshes.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) navBackStackEntry.lifecycle.removeObserver(lifecycleObserver)
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // The fallback listener returns false, so navigate-up outside the graph is reported as not
        // handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        with(binding.toolbar) {
            setupWithNavController(
                navController = navController,
                configuration = appBarConfiguration
            )
            setNavigationIcon(R.drawable.ic_toolbar_navigation)
            setOnMenuItemClickListener(::onMenuItemClicked)
        }
        with(binding.stateLayout) {
            setEmptyButtonClickListener(::onProductsOverviewClick)
            setErrorActionClickListener(::onRetryClick)
        }

        // Observers are attached before the result observer, so a refresh triggered on resume
        // reaches a controller that is already set.
        observeUiState()
        refreshOnOrderChangesFromResults()
    }

    /**
     * Only orders_menu_item is handled; any other id throws IllegalStateException through error().
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean = when (item.itemId) {
        R.id.orders_menu_item -> {
            val deeplinkProvider = deeplinkProvider()
            val destination = deeplinkProvider.infoPage()
            findNavController().navigate(destination)
            true
        }
        else -> error("Unknown item $item")
    }

    private fun onProductsOverviewClick(button: View) {
        startAction("cz.pelvalin.mobile.rossmann.products_overview")
    }

    private fun onRetryClick(button: View) {
        // Passing true for both flags asks the view model to reload as if the order had changed
        // and a payment had completed.
        viewModel.refreshIfNeeded(true, true)
    }
}
