/*
 * Renders the order summary and drives the order-finishing and payment flow. On view creation it
 * asks the view model to reload the order, then observes two streams. `summary` feeds
 * `handleOrderSummary`, which switches the state layout and fills the views through `setData`.
 * `events` feeds `handleActionUiState`, which shows the button's loading state, shows error
 * screens, or moves to the payment gateway. A payment instrument picked on another screen comes
 * back as a navigation result keyed by this destination and is passed to the view model.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation

import android.os.Bundle
import android.text.style.TextAppearanceSpan
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.analytics.AnalyticsHub
import app.deeplink.deeplinkProvider
import app.extensions.addBottomPaddingWhenLaidOut
import app.extensions.formatNumber
import app.extensions.setTextWithVisibility
import app.pricing.orDefault
import analytics2.ScreenNames
import cz.pelvalin.mobile.rossmann.architecture.FlowObserver
import app.util.ViewState as UiState
import app.ui.binding2.CartBinding as FragmentOrderSummaryBinding
import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.view.state.ErrorView
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import navigation.observeResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import telsator.DeliveryConstants
import telsator.DrawableRes
import telsator.LayoutRes
import telsator.StringRes
import telsator.StyleRes
import order.summary.OrderSummaryItem

/**
 * Fragment displaying the order summary, including the selection of
 * the payment instrument and the start of the payment.
 *
 * @see OrderSummaryViewModel to follow the feature logic
 */
class OrderSummaryFragment : Fragment(LayoutRes.fragment_order_summary) {

    /**
     * View binding tied to the fragment's view lifecycle, so it may only be read between view
     * creation and destruction.
     */
    private val binding: FragmentOrderSummaryBinding by fragmentViewBinding(FragmentOrderSummaryBinding::bind)
    /**
     * View model resolved through Koin; it outlives view recreation, unlike the binding.
     */
    private val viewModel: OrderSummaryViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(), DrawableRes.ic_back))
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        // Only the action menu item is handled; any other item id throws, so a new toolbar menu
        // entry must get its own branch here.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                DeliveryConstants.action_menu_item -> {
                    with(findNavController()) {
                        navigate(deeplinkProvider().menuDestination())
                    }
                    true
                }
                else -> throw IllegalStateException("Unknown item $item")
            }
        }
        // This text reads "change delivery" or "choose delivery", depending on `setData`, and both
        // lead to the delivery destination.
        binding.oldPriceText.setOnClickListener {
            with(findNavController()) {
                navigate(deeplinkProvider().deliveryDestination())
            }
        }
        // The result of finishing the order arrives asynchronously as `ViewEvent`s on `events`,
        // not as a return value.
        binding.actionView.setOnButtonClickListener { viewModel.startFinishOrderProcess() }
        // The destination check stops a second navigation if the callback fires after this screen
        // has already navigated away.
        binding.actionView.setLegalInfo {
            with(findNavController()) {
                // Navigate only while this screen is the current destination
                if (currentDestination?.id == DeliveryConstants.orderSummaryFragment) {
                    navigate(OrderPaymentDirections.defaultDirection())
                }
            }
        }

        binding.actionView.showBalloon(requireActivity(), binding.root)

        binding.itemsLayout.addBottomPaddingWhenLaidOut(binding.actionView)

        // Two-line button label: the action text, a newline, then the info text drawn with the
        // smaller `order_summary_info_text` appearance.
        binding.actionView.setButtonText(buildSpannedString {
            val action = getString(StringRes.os_send_order)
            val price = getString(StringRes.os_send_order_info)
            append(action)
            append('\n')
            inSpans(TextAppearanceSpan(requireContext(), StyleRes.order_summary_info_text)) {
                append(price)
            }
        })

        // The order is reloaded on every view creation, including a return from the back stack,
        // before the summary observer is attached.
        viewModel.refreshOrder()
        // Observed with the view lifecycle owner so updates stop reaching the binding once the
        // view is destroyed.
        viewModel.summary.observe(viewLifecycleOwner) { handleOrderSummary(it) }

        FlowObserver(viewLifecycleOwner, viewModel.events) { handleActionUiState(it) }

        // The result is a `PaymentInstrument` enum name, matching the `name` strings this fragment
        // passes when it opens payment screens.
        observeResult<String>(
            DeliveryConstants.orderSummaryFragment,
            "PaymentSelectionResult"
        ) { result ->
            // An unknown instrument name is passed on as null
            val paymentInstrument = try {
                // `valueOf` is case-sensitive: "GPAY" maps to `GPAY`, while "gpay" or an empty
                // string throws and becomes null.
                PaymentInstrument.valueOf(result)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
            viewModel.selectPaymentMethod(paymentInstrument)
        }
    }

    /**
     * Order matters here: the cart is cleared before leaving for the gateway, and the view model
     * starts waiting for the payment outcome of this `orderId` only after navigation.
     */
    private fun navigateToPayment(orderId: String, gatewayUrl: String, instrument: PaymentInstrument) {
        viewModel.clearCurrentCart()

        findNavController().navigate(
            OrderPaymentDirections.openOrderPayment(
                orderId,
                gatewayUrl.toUri(),
                instrument.name
            )
        )
        viewModel.awaitPayment(orderId)
    }

    /**
     * Each error branch first clears the button's loading text, so the spinner does not stay
     * behind the error view.
     */
    private fun handleActionUiState(action: OrderSummaryViewModel.ViewEvent) {
        when (action) {
            OrderSummaryViewModel.ViewEvent.Idle -> binding.actionView.setLoading(null)
            OrderSummaryViewModel.ViewEvent.Processing -> binding.actionView.setLoading(StringRes.os_sending_order)
            // Payment errors use the ERROR state, and the retry action restarts the whole
            // finish-order process.
            OrderSummaryViewModel.ViewEvent.PaymentError -> with(binding.stateLayout) {
                binding.actionView.setLoading(null)
                setState(StateLayout.State.ERROR)
                setErrorTitleResource(StringRes.error_title)
                setErrorDescriptionResource(StringRes.os_payment_error)
                setErrorActionTextResource(StringRes.try_again)
                setErrorActionDrawablePosition(ErrorView.DrawablePosition.NONE)
                setErrorActionClickListener { viewModel.startFinishOrderProcess() }
            }
            is OrderSummaryViewModel.ViewEvent.ConsistencyFailed -> with(binding.stateLayout) {
                binding.actionView.setLoading(null)
                setState(StateLayout.State.FAILURE)
                setErrorTitleResource(StringRes.os_consistency_error_title)
                setErrorDescriptionFormatted(StringRes.os_consistency_error_description, action.errorMessage)
                setErrorActionTextResource(StringRes.os_consistency_error_action)
                setErrorActionDrawablePosition(ErrorView.DrawablePosition.LEFT)
                // Qualified with the fragment so the navigation controller is the fragment's own,
                // not one looked up from the state layout receiver.
                setErrorActionClickListener { this@OrderSummaryFragment.findNavController().popBackStack() }
            }
            OrderSummaryViewModel.ViewEvent.Completed -> with(binding.stateLayout) {
                binding.actionView.setLoading(null)
                setState(StateLayout.State.ERROR)
                setErrorTitleResource(StringRes.error_title)
                setErrorDescriptionResource(StringRes.os_order_error_description)
                setErrorActionTextResource(StringRes.os_order_error_action)
                setErrorActionDrawablePosition(ErrorView.DrawablePosition.LEFT)
                setErrorActionClickListener { this@OrderSummaryFragment.findNavController().popBackStack() }
            }
            is OrderSummaryViewModel.ViewEvent.StartPayment -> {
                // `gatewayUrl` is a wrapper, and its raw `value` string is handed on for URI
                // parsing in `navigateToPayment`.
                navigateToPayment(action.orderId, action.gatewayUrl.value, action.instrument)
            }
            is OrderSummaryViewModel.ViewEvent.AwaitPayment -> {}
        }
    }

    /**
     * Maps each `UiState` variant onto a `StateLayout` state, and an empty state shows as loading.
     */
    private fun handleOrderSummary(state: UiState<OrderSummaryItem?>) = with(binding.stateLayout) {
        when (state) {
            is UiState.Empty -> setState(StateLayout.State.LOADING)
            is UiState.SuccessEmpty -> {
                setState(StateLayout.State.SUCCESS_EMPTY)

                // Each override flag swaps in one custom resource. When a flag is false, the
                // layout keeps its default icon, title, description or action text.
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
            is UiState.Success -> {
                setState(StateLayout.State.SUCCESS)

                // A success carrying a null summary still switches to SUCCESS but leaves the views
                // as they were.
                val cart: OrderSummaryItem = state.value ?: return@with
                setData(cart)
            }
            is UiState.Failure -> {
                setState(StateLayout.State.FAILURE)
                val message = state.message
                val results = state.value
            }
            is UiState.Error -> {
                // Load errors offer a retry that simply reloads the order.
                setState(StateLayout.State.ERROR)
                val throwable = state.throwable
                val results = state.value
                setErrorTitleResource(StringRes.error_title)
                setErrorDescriptionResource(StringRes.os_summary_error_description)
                setErrorActionTextResource(StringRes.try_again)
                setErrorActionClickListener { viewModel.refreshOrder() }
            }
        }
    }

    /**
     * Fills every summary view from one `OrderSummaryItem`. It must run on the main thread after
     * the binding exists.
     */
    private fun setData(item: OrderSummaryItem) {
        // With several payment methods enabled, the visible note text opens instrument selection.
        // Otherwise the row has a chevron and only opens an explanatory dialog.
        if (item.multiplePaymentMethodsEnabled) {
            binding.summaryLayout.setOnClickListener(null)
            binding.totalText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            binding.noteText.isVisible = true
        } else {
            binding.summaryLayout.setOnClickListener { showConfirmDialog() }
            binding.totalText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(
                    resources,
                    DrawableRes.ic_chevron_end,
                    requireActivity().theme
                ),
                null
            )
            binding.noteText.isVisible = false
        }
        // Any delivery other than click-and-collect with a store, including none, shows the
        // home-delivery icon.
        binding.iconView.setImageDrawable(
            when (item.deliveryServiceWithDetail) {
                is DeliveryOption.ClickAndCollectWithStore -> ResourcesCompat.getDrawable(
                    resources,
                    DrawableRes.ic_click_and_collect,
                    null
                )
                else -> ResourcesCompat.getDrawable(resources, DrawableRes.ic_home_delivery, null)
            }
        )
        // A missing instrument falls back to the default from `orDefault`, so both `when` blocks
        // below cover every enum value.
        val paymentInstrument =
            orDefault(item.paymentInstrument)
        binding.totalText.text = when (paymentInstrument) {
            PaymentInstrument.CRD -> getString(StringRes.os_payment_card)
            PaymentInstrument.GPAY -> getString(StringRes.os_payment_google_pay)
        }
        binding.badgeIcon.setImageDrawable(
            when (paymentInstrument) {
                PaymentInstrument.CRD -> ResourcesCompat.getDrawable(resources, DrawableRes.ic_payment_card, null)
                PaymentInstrument.GPAY -> ResourcesCompat.getDrawable(resources, DrawableRes.ic_google_pay, null)
            }
        )
        // The selection screen gets the raw instrument name, which can be null, not the defaulted
        // value shown on screen.
        binding.noteText.setOnClickListener {
            findNavController().navigate(
                OrderPaymentDirections.paymentInstrumentSelection(item.paymentInstrument?.name)
            )
        }
        if (item.deliveryServiceWithDetail != null) {
            binding.titleText.text =
                if (item.deliveryServiceWithDetail is DeliveryOption.ClickAndCollectWithStore) {
                    item.deliveryServiceWithDetail.deliveryService.title
                } else {
                    getString(
                        StringRes.os_home_delivery_format,
                        item.deliveryServiceWithDetail.deliveryService.title,
                        item.deliveryAddress
                    )
                }
            binding.shippingText.text = item.deliveryAddress
            binding.oldPriceText.text = getString(StringRes.os_change_delivery)
            binding.emptyText.isGone = true
            binding.titleText.isVisible = true
            binding.shippingText.isVisible = true
            // Errors have a priority order: an incomplete home-delivery address comes first, then
            // unavailable products. For example, a valid address with one unavailable item shows
            // the unavailable-products message.
            if (item.deliveryServiceWithDetail is DeliveryOption.HomeDeliveryWithAddress && !item.isDeliveryAddressValid) {
                binding.actionView.showError(getString(StringRes.os_hd_address_not_complete))
            } else if (item.areAllItemsAvailable) {
                binding.actionView.hideError()
            } else {
                binding.actionView.showError(getString(StringRes.os_unavailable_products_missing))
            }
        } else {
            // Without a delivery option, the title and shipping lines are hidden and the button
            // shows the missing-delivery error.
            binding.oldPriceText.text = getString(StringRes.os_choose_delivery)
            binding.emptyText.isVisible = true
            binding.titleText.isGone = true
            binding.shippingText.isGone = true
            binding.actionView.showError(getString(StringRes.os_delivery_method_missing))
        }
        // Only an exact `0f` reads as free of charge. For example, 49.9 becomes `price_format`
        // applied to the formatted number.
        binding.priceText.text =
            if (item.deliveryPrice == 0f) getString(StringRes.free_of_charge) else getString(
                StringRes.price_format,
                formatNumber(item.deliveryPrice)
            )
        binding.discountText.text = getString(StringRes.discount_format, formatNumber(item.discount))
        // The discount text is always set, but the divider and tax row appear only when the
        // discount is nonzero.
        binding.divider.isVisible = item.discount != 0f
        binding.taxLayout.isVisible = item.discount != 0f
        binding.subtotalText.text = getString(StringRes.items_count_format, item.quantity)
        binding.taxText.text = getString(StringRes.price_format, formatNumber(item.productsPrice))

        // The predicate decides visibility for the text and both layouts. For example,
        // `pointsEarned` 25 shows "+25", while 0 hides the coupon row and its separator.
        binding.couponText.setTextWithVisibility(
            "+" + item.pointsEarned,
            binding.couponLayout, binding.separator
        ) { item.pointsEarned != 0 }
        binding.quantityText.setTextWithVisibility(
            "-" + item.pointsRedeemed,
            binding.promoLayout, binding.bottomSeparator
        ) { item.pointsRedeemed != 0 }

        // The footer shows the VAT-exclusive total, while the action view below shows the full
        // `totalPrice`.
        binding.footerText.text =
            getString(StringRes.price_format, formatNumber(item.totalPriceVatExclusive))

        binding.actionView.priceValue = formatNumber(item.totalPrice)
    }

    /**
     * The screen is tracked on every resume, so coming back from payment or delivery screens is
     * tracked again.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsHub.trackScreen(ScreenNames.orderSummaryName)
    }

    /**
     * The dialog is purely informative: its single OK button cancels it and changes nothing.
     */
    private fun showConfirmDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(StringRes.os_payment_method_title))
            .setMessage(getString(StringRes.os_payment_method_message))
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ -> dialog.cancel() }
            .show()
    }
}
