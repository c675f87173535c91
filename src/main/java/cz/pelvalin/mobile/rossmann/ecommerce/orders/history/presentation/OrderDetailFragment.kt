/*
 * Shows one order's detail screen. A controller built from this fragment's callbacks renders the
 * view model's order state into a recycler view inside a state layout, and its callbacks route
 * taps to navigation, payment, cancellation, buy-again and tracking actions. The view model is
 * created from the navigation args' order id and number, and it is refreshed on every resume. The
 * previous screen learns through the "order_changed" result: false on first creation, true after a
 * successful cancel, and whatever a "PAYMENT_RESULT" reports. Buy-again outcomes show a tinted
 * banner that slides out after three seconds.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.binding2.TopBannerListBinding as FragmentOrderDetailBinding
import cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation.DiscountsVo
import cz.pelvalin.mobile.rossmann.ecommerce.orders.domain.BuyAgain
import cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.OrderDetailController
import app.pricing.OrderInfo
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.deeplink.deeplinkProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.orderdetail.OrderDetailFragmentArgs
import navigation.observeResult
import navigation.setResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.AsyncResult
import app.util.ViewState

class OrderDetailFragment : Fragment(R.layout.fragment_order_detail) {

    private val binding by fragmentViewBinding(FragmentOrderDetailBinding::bind)
    /**
     * Both this delegate and navArgs are lazy, so args is read only when the view model is first
     * accessed, even though args is declared below.
     */
    private val viewModel: OrderDetailViewModel by viewModel { parametersOf(args.orderId, args.orderNumber) }
    private val args: OrderDetailFragmentArgs by navArgs()
    /**
     * Lives on the fragment instance, not the view, so a view rebuilt while the fragment stays on
     * the back stack does not push "order_changed" back to false.
     */
    private var orderChangedReset = false

    private fun showWarningBanner() = showInfoBanner(R.string.cart_order_buy_again_warning, tintRes = R.color.banner)

    /**
     * Text colour defaults to the cancel colour, which the warning and error banners keep; the
     * success banner overrides both colour and tint. Each call starts its own timer, so if two
     * banners are shown within three seconds, the first timer hides the second banner early.
     */
    private fun showInfoBanner(titleRes: Int, colorRes: Int = R.color.cancel, tintRes: Int) {
        binding.titleText.setText(titleRes)
        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        binding.bannerView.apply {
            setBackgroundTintRes(tintRes)
            show()
            // Bound to the view lifecycle, so the pending hide is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(3000)

                // The delay may end after the fragment is detached, and touching the banner then
                // would fail.
                if (isAdded) {
                    binding.bannerView.slideOut()
                }
            }
        }
    }

    private fun showSuccessBanner() = showInfoBanner(R.string.cart_order_buy_again_success, R.color.success, R.color.banner_success)

    private fun showErrorBanner() = showInfoBanner(R.string.generic_error_banner_message, tintRes = R.color.banner)

    override fun onResume() {
        super.onResume()

        // Reloading on every resume picks up changes made on screens opened from here, such as
        // payment or cancellation.
        viewModel.refreshData()
    }

    private fun cancelPayment() {
        // Each retry calls this method again and adds a new observer to a fresh result. On success
        // the screen stays open and only the result flag changes.
        viewModel.cancelPayment().observe(viewLifecycleOwner) { success ->
            if (success) {
                setResult("order_changed", true)
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(R.string.exception_order_cancel_message)
                    .setPositiveButton(R.string.retry) { _, _ -> cancelPayment() }
                    .setNegativeButton(R.string.close) { _, _ -> }
                    .show()
            }
        }
    }

    private fun openDiscountBreakdown(vo: DiscountsVo) =
        findNavController().navigate(HistoryNavigation.toDiscountBreakdown(vo))

    private fun openHandoverPinDialog(handoverPin: String) =
        findNavController().navigate(HistoryNavigation.toHandover(handoverPin))

    private fun openWebPage(page: String) =
        findNavController().navigate(deeplinkProvider().infoPage(page))

    private fun openPaymentFor(orderInfo: OrderInfo) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.supplementCart(orderInfo)
            // Any non-success result is dropped silently, with no navigation and no banner.
            if (result is AsyncResult.Success) {
                val payment = result.data
                findNavController().navigate(HistoryNavigation.toPayment(payment.orderId, Uri.parse(payment.gatewayUri.value), payment.instrument.name))
            }
        }
    }

    private fun openProductDetail(productId: String) =
        findNavController().navigate(deeplinkProvider().productDetail(productId))

    private fun openStoreDetail(storeId: String, name: DeliveryServiceName) =
        findNavController().navigate(HistoryNavigation.toStoreDetail(storeId, name))

    private fun setToolbarTitle(title: String) {
        binding.toolbar.title = resources.getString(R.string.order_detail_title, title)
    }

    private fun handleTrackingUrls(urls: List<String>) {
        // With two or more URLs a picker screen opens. With exactly one, it opens in an external
        // viewer. For example, ["x"] starts ACTION_VIEW on "x", and an empty list does nothing.
        if (urls.size > 1) {
            findNavController().navigate(HistoryNavigation.toTrackingUrls(urls.toTypedArray()))
        } else {
            urls.getOrNull(0)?.let {
                requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }
    }

    private fun observeOrderData() {
        // Callbacks are passed by position, so their order must match the controller's
        // constructor.
        val controller = OrderDetailController(
            requireContext(),
            ::openStoreDetail,
            ::openHandoverPinDialog,
            ::openPaymentFor,
            ::cancelPayment,
            { viewModel.buyAgain() },
            ::openDiscountBreakdown,
            ::openProductDetail,
            { openWebPage("FREQUENTLY_ASKED_QUESTIONS") },
            { openWebPage("CONTACTS") },
            ::handleTrackingUrls,
            { orderId: String, vatId: String? ->
                findNavController().navigate(HistoryNavigation.toInvoice(orderId, vatId))
            },
        )

        binding.recyclerView.setController(controller)

        viewModel.getOrderState().observe(viewLifecycleOwner) { state ->
            with(binding.stateLayout) {
                when (state) {
                    is ViewState.Empty -> setState(StateLayout.State.LOADING)
                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        // Only the fields flagged for override replace the layout's default empty
                        // icon and texts.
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
                        setState(StateLayout.State.SUCCESS)
                        controller.data = state.value
                        // The order number from the loaded data replaces any title already set
                        // from the navigation args.
                        setToolbarTitle(state.value.order.orderNumber)
                    }
                    is ViewState.Failure -> setState(StateLayout.State.FAILURE)
                    is ViewState.Error -> setState(StateLayout.State.ERROR)
                }
            }
        }

        viewModel.getBuyAgainResult().observe(viewLifecycleOwner) {
            when (it) {
                BuyAgain.Result.SUCCESS -> showSuccessBanner()
                BuyAgain.Result.WARNING -> showWarningBanner()
                BuyAgain.Result.ERROR -> showErrorBanner()
                else -> {}
            }
        }
    }

    private fun onNavigationClick(view: View) {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // When the caller passed an order number, it titles the toolbar before the data arrives.
        args.orderNumber?.let {
            setToolbarTitle(it)
        }

        observeOrderData()

        // Resets "order_changed" to false when the fragment is first created, so the previous screen
        // sees true only after a successful cancel or a payment that reports a change.
        if (savedInstanceState == null && !orderChangedReset) {
            setResult("order_changed", false)
        }
        // Set even when savedInstanceState is non-null, so a restored instance also skips later
        // resets.
        orderChangedReset = true

        // Copies the payment screen's changed flag, delivered to this destination, into this
        // screen's own result for its caller.
        observeResult(
            R.id.orderDetailFragment,
            "PAYMENT_RESULT"
        ) { changed: Boolean ->
            setResult("order_changed", changed)
        }
    }

    companion object
}
