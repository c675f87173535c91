/*
 * Shows the shopping cart screen and drives it from three observed view-model streams. The cart
 * load state picks the state-layout page and feeds the epoxy controller, update events switch to
 * an error page, and validation events steer the checkout button. onViewCreated wires the toolbar
 * and builds the controller with callbacks that send item, order, discount and delete actions
 * either to the view model or to navigation. It then requests the cart and starts observing. The
 * controller is lateinit and every observer writes to it, so it must be assigned before
 * observeViewModel runs. The cart observer sets modificationEnabled, and the validation observer
 * reads it to decide whether checkout may go ahead.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsHub
import app.cart.detail.CartDetailVo as CartDetail
import app.cart.detail.EmptyCartDetailVo
import app.checkout.PaymentGatewayData
import cz.pelvalin.mobile.rossmann.ecommerce.R
import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy.CartController
import app.ui.binding2.CartToolbarBinding as FragmentCartBinding
import cz.pelvalin.mobile.rossmann.orders.model.CartMessageSeverity
import app.pricing.OrderInfo
import app.pricing.filterBySeverity
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.deeplink.deeplinkProvider
import app.deeplink.startAction
import app.extensions.addBottomPaddingWhenLaidOut
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics2.ScreenNames
import app.util.AsyncResult
import app.util.ViewState

class CartFragment : Fragment(R.layout.fragment_cart) {
    private val binding by fragmentViewBinding(FragmentCartBinding::bind)

    private lateinit var controller: CartController

    /**
     * Holds the hasUnavailableItems flag of the last loaded CartDetail. It starts as true and
     * changes only when a CartDetail arrives, so a validation success before any cart load takes
     * the error branch.
     */
    private var modificationEnabled: Boolean = true

    private val viewModel: CartViewModel by viewModel()

    /**
     * Locks or unlocks the list's quantity controls and the checkout button together. It is called
     * with false while the whole cart is being abandoned.
     */
    private fun setEditable(editable: Boolean) {
        controller.enableModification = editable
        binding.bottomActionView.buttonEnabled = editable
    }

    private fun observeViewModel() {
        viewModel.cartState.observe(viewLifecycleOwner) { result ->
            binding.bottomActionView.isVisible = result is ViewState.Success && result.value is CartDetail
            with(binding.stateLayout) {
                when (result) {
                    is ViewState.Empty -> setState(StateLayout.State.LOADING)
                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)

                        // Each override flag decides whether the state supplies its own resource;
                        // without it, whatever the layout already holds is kept.
                        if (result.overrideIcon) {
                            setEmptyIconResource(result.icon)
                        }

                        if (result.overrideTitle) {
                            setEmptyTitleResource(result.title)
                        }

                        if (result.overrideDescription) {
                            setEmptyDescriptionResource(result.description)
                        }

                        if (result.overrideActionText) {
                            setEmptyActionTextResource(result.actionText)
                        }

                        // The empty-state button opens the product overview through the same
                        // action string that the controller's onOpenCatalogClick uses.
                        setEmptyButtonClickListener {
                            startAction("cz.pelvalin.mobile.rossmann.products_overview")
                        }
                    }
                    is ViewState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        when (val value = result.value) {
                            is CartDetail -> {
                                controller.data = value
                                // Example: a cart with one unavailable item sets the flag to true,
                                // which disables the checkout button; a cart with every item
                                // available enables it.
                                modificationEnabled = value.hasUnavailableItems
                                binding.bottomActionView.buttonEnabled = !modificationEnabled
                            }
                            is EmptyCartDetailVo -> {
                                controller.data = value
                                // Only top and bottom padding change here. Left and right keep
                                // their current values because updateScrollViewPadding receives
                                // null for them.
                                binding.recyclerView.updateScrollViewPadding(
                                    top = resources.getDimensionPixelSize(R.dimen.empty_cart_padding_top),
                                    bottom = resources.getDimensionPixelSize(R.dimen.empty_cart_padding_bottom)
                                )
                            }
                        }
                    }
                    is ViewState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                        // Failure carries a displayable message that becomes the error title as it
                        // is, while Error below uses fixed resources.
                        setErrorTitle(result.message)
                    }
                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                        // The setters chain, so each returns the layout for the next call. The
                        // retry action reloads the cart through refreshCart.
                        setErrorTitleResource(R.string.error_title)
                            .setErrorDescriptionResource(R.string.cart_load_error_description)
                            .setErrorActionTextResource(R.string.retry)
                            .setErrorActionClickListener { viewModel.refreshCart() }
                    }
                }
            }
        }

        viewModel.cartEvent.observe(viewLifecycleOwner) {
            with(binding.stateLayout) {
                // Only Error events are handled here; every other event type falls through to the
                // empty branch.
                when (it) {
                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                        // Re-enables the list's quantity controls after a failed update; the
                        // checkout button's state is left as it was.
                        controller.enableModification = true
                        setErrorTitleResource(R.string.error_title)
                            .setErrorDescriptionResource(R.string.cart_update_error_description)
                            .setErrorActionTextResource(R.string.retry)
                            .setErrorActionClickListener { viewModel.refreshCart() }
                    }
                    else -> {}
                }
            }
        }

        viewModel.validationEvent.observe(viewLifecycleOwner) {
            // Each when block handles one state type, the last Failure and Error. Types that no
            // block names leave the overlay unchanged.
            when (it) {
                is ViewState.Empty -> {
                    // Empty marks validation as in progress, so the button shows its loading text
                    // until a later Success, Failure or Error clears it.
                    binding.bottomActionView.setLoading(R.string.cart_checkout_loading)
                }
                else -> {}
            }
            when (it) {
                is ViewState.Success -> {
                    // With no unavailable items, a validation success leads to the default cart
                    // action. Otherwise loading is cleared and the missing-products error is
                    // shown, which is skipped when context is null because the fragment is
                    // detached.
                    if (!modificationEnabled) {
                        findNavController().navigate(CartActions.default())
                    } else {
                        binding.bottomActionView.setLoading(null)
                        context?.let {
                            binding.bottomActionView.showError(it.getString(R.string.unavailable_products_missing))
                        }
                    }
                }
                else -> {}
            }
            when (it) {
                is ViewState.Failure -> {
                    // When the failure carries data, only its WARNING-severity messages are handed
                    // to the controller; a failure without data just clears loading.
                    val (message, data) = it
                    binding.bottomActionView.setLoading(null)
                    if (data != null) {
                        controller.messages = data.messages.filterBySeverity(CartMessageSeverity.WARNING)
                    }
                }
                is ViewState.Error -> binding.bottomActionView.setLoading(null)
                else -> {}
            }
        }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.editDelivery -> {
                findNavController().navigate(deeplinkProvider().accountSettings())
                true
            }
            else -> error("Unknown item $item")
        }
    }

    private fun openOrderDetail(orderId: String, orderNumber: String) {
        val action = deeplinkProvider().order(orderId, orderNumber)
        findNavController().navigate(action)
    }

    private fun openPayment(order: OrderInfo) {
        // Runs in the view lifecycle scope, so the supplement call is cancelled if the view is
        // destroyed. A non-success result leaves the screen with no navigation and no message.
        viewLifecycleOwner.lifecycleScope.launch {
            val orderResult = viewModel.supplementCart(order)

            if (orderResult is AsyncResult.Success) {
                val paymentGatewayData: PaymentGatewayData = orderResult.unwrap()

                // The gateway URI string is parsed into a Uri and passed along with the order id
                // and the payment instrument's name.
                findNavController().navigate(CartActions.orderPayment(paymentGatewayData.orderId, paymentGatewayData.gatewayUri.value.toUri(), paymentGatewayData.instrument.name))
            }
        }
    }

    private fun showDeleteAllDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setTitle(R.string.cart_delete_all_title)
        alertDialogBuilder.setMessage(R.string.cart_delete_all_message)
        alertDialogBuilder.setPositiveButton(getString(R.string.dialog_confirm)) { dialog, which -> onDeleteAllConfirmed(dialog, which) }
        alertDialogBuilder.setNegativeButton(getString(R.string.dialog_cancel)) { dialog, which -> onDeleteAllCancelled(dialog, which) }
        alertDialogBuilder.show()
    }

    private fun onDeleteAllConfirmed(dialog: DialogInterface, which: Int) {
        // Editing is disabled before the request, so quantities cannot change while the cart is
        // being abandoned. A cartEvent Error re-enables the list controls, and the next CartDetail
        // sets the button again.
        setEditable(false)
        viewModel.abandonCart()
    }

    private fun onDeleteAllCancelled(dialog: DialogInterface, which: Int) {
    }

    /**
     * Any side passed as null keeps its current padding. For example, top = 48 with the rest null
     * changes only the top padding.
     */
    private fun RecyclerView.updateScrollViewPadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        setPadding(
            left ?: paddingLeft,
            top ?: paddingTop,
            right ?: paddingRight,
            bottom ?: paddingBottom,
        )
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen view on every resume, not only on first creation, so returning from
        // another screen counts again.
        AnalyticsHub.trackScreen(ScreenNames.basketOverviewName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marking cart as a top-level destination keeps the toolbar from showing an Up arrow on
        // this screen. The fallback listener calls navigateUp when the configuration cannot handle
        // Up itself.
        val topLevelDestinationIds = setOf(R.id.cart)

        val appbarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
            .setDrawerLayout(null)
            .setFallbackOnNavigateUpListener {
                findNavController().navigateUp()
            }
            .build()

        binding.toolbar.setupWithNavController(
            findNavController(),
            appbarConfiguration
        )
        binding.toolbar.setOnMenuItemClickListener {
            onMenuItemClick(it)
        }

        // Item removal reuses the quantity update with zero, so removals and quantity changes
        // follow one view-model path.
        controller = CartController(
            context = requireContext(),
            scope = viewLifecycleOwner.lifecycleScope,
            onItemClick = { item ->
                findNavController().navigate(deeplinkProvider().productDetail(item.product.erpId))
            },
            onItemRemove = { item ->
                viewModel.updateItemQuantity(item.id, quantity = 0)
            },
            onValueChange = { item, quantity ->
                viewModel.updateItemQuantity(item.id, quantity)
            },
            changeDeliveryClick = {
                findNavController().navigate(deeplinkProvider().internalDeliverySelect())
            },
            onDiscountsClick = {
                findNavController().navigate(CartActions.discountBreakdown(it))
            },
            onOpenCatalogClick = {
                startAction("cz.pelvalin.mobile.rossmann.products_overview")
            },
            onOrderItemClick = { orderId, orderNumber -> openOrderDetail(orderId, orderNumber) },
            onOrderPaymentClick = { openPayment(it) },
            onDeleteAllClick = {
                showDeleteAllDialog()
            }
        )

        binding.recyclerView.run {
            addBottomPaddingWhenLaidOut(binding.bottomActionView)

            adapter = controller.adapter
        }

        binding.bottomActionView.run {
            showBalloon(requireActivity(), binding.root)

            // Checkout only triggers validation; navigation happens later, in the validationEvent
            // observer on Success.
            setOnButtonClickListener { viewModel.validateCart() }
        }

        // Starts the cart load each time the view is created, so coming back after the view was
        // destroyed reloads the cart.
        viewModel.refreshCart()
        observeViewModel()
    }
}
