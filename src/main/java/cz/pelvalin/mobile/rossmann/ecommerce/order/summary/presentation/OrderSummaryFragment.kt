/*
 * Runs the order summary screen, driven by three LiveData streams from the view model: summary
 * data, order result and delivery info. onViewCreated wires the toolbar, bottom overlay and
 * buttons, calls retryDelivery and then registers the observers. Each handler switches the shared
 * stateSummary layout between loading, success, empty, failure and error. Summary data fills the
 * delivery, price and points views only until an order succeeds, tracked by summaryLoaded. A
 * successful delivery state navigates away with its fields as arguments, while HTTP 451 errors are
 * only logged.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.order.summary.presentation

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cz.pelvalin.mobile.rossmann.ecommerce.R
import cz.pelvalin.mobile.rossmann.ecommerce.cart.domain.model.CartItemType
import cz.pelvalin.mobile.rossmann.ecommerce.cart.domain.model.DeliveryMethod
import cz.pelvalin.mobile.rossmann.ecommerce.databinding.FragmentOrderSummaryBinding
import cz.pelvalin.mobile.view.state.StateButton
import cz.pelvalin.mobile.view.state.StateLayout.State
import cz.pelvalin.mobile.viewbinding.viewBinding
import db.Prices
import db.attach
import db.bind
import dd.OrderResult
import dd.OrderWarning
import dd.OrderWarnings
import fb.Logger
import gb.openAccountSettings
import io.ktor.client.features.ResponseException
import jd.PriceFormatter
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import qe.OrderSummaryFragmentDirections
import qe.OrderSummaryViewModel
import re.DeliveryInfo
import re.OrderSummaryData
import cz.pelvalin.mobile.rossmann.architecture.UiState

class OrderSummaryFragment : Fragment(R.layout.fragment_order_summary) {

    /**
     * Resolved through Koin on first access, which happens in onViewCreated once the fragment is
     * attached.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<OrderSummaryViewModel>()
    }

    private val binding: FragmentOrderSummaryBinding by viewBinding(FragmentOrderSummaryBinding::bind)

    /**
     * Looked up from Koin only when buildWarningText first formats a warning.
     */
    private val priceFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PriceFormatter>()
    }

    /**
     * Set by the first successful order state; after that, Success summary states no longer rebind
     * the views. Nothing here sets it back to false.
     */
    private var summaryLoaded = false

    /**
     * All three observers use viewLifecycleOwner, so they stop with the view and get the latest
     * value again for a new view. Whichever fires last decides what stateSummary shows.
     */
    private fun observeStates() {
        viewModel.pointsState.observe(viewLifecycleOwner) { uiState -> handlePointsState(uiState) }
        viewModel.orderState.observe(viewLifecycleOwner) { uiState -> handleOrderState(uiState) }
        viewModel.deliveryState.observe(viewLifecycleOwner) { uiState -> handleDeliveryState(uiState) }
    }

    /**
     * Loading only shows text in the bottom overlay and leaves the state layout as it is. Each
     * Success emission marks the summary as loaded and sends one analytics event.
     */
    private fun handleOrderState(orderState: UiState<OrderResult>) {
        if (orderState is UiState.Loading)
            binding.bottomOverlay.setLoading(R.string.loading)

        val stateLayout = binding.stateSummary
        if (orderState is UiState.Success) {

            stateLayout.setState(State.SUCCESS)
            summaryLoaded = true
            viewModel.sendAnalyticsEvent()
        }

        if (orderState is UiState.Failure) {
            stateLayout.setState(State.FAILURE)
            orderState.throwable
            // The failure result may be null, in which case buildWarningText returns an empty
            // string and the description is formatted with it.
            val result = orderState.data

            binding.bottomOverlay.setLoading(null)
            stateLayout.withTitle(R.string.failure_title)
                    .withDescriptionFormat(
                            R.string.failure_message,
                            buildWarningText(result?.warnings)
                    )
                    .withButtonText(R.string.retry).withButtonPosition(StateButton.Position.LEFT)
                    .withButtonAction { findNavController().popBackStack() }
        }

        if (orderState is UiState.Error) {
            stateLayout.setState(State.ERROR)
            val throwable = orderState.throwable

            // HTTP 451: the service is not available in the user's region
            if (throwable is ResponseException &&
                    throwable.response.status.value == 451) {
                // In this branch the layout is switched to ERROR, but no title, description or
                // button is set and the overlay loading is left as it was.
                Logger.Default.log("geoblock")
            } else {
                orderState.throwable
                orderState.data
                binding.bottomOverlay.setLoading(null)
                // The action calls retryOrder, the same call the overlay button makes, so a new
                // orderState emission replaces this error.
                stateLayout.withTitle(R.string.error_title)
                        .withDescription(R.string.order_error_description)
                        .withButtonText(R.string.retry_button)
                        .withButtonPosition(StateButton.Position.NONE)
                        .withButtonAction { viewModel.retryOrder() }
            }
        }
    }

    private fun handleDeliveryState(deliveryState: UiState<DeliveryInfo>) {
        val stateLayout = binding.stateSummary
        if (deliveryState is UiState.Success) {

            stateLayout.setState(State.SUCCESS)
            val result = deliveryState.data
            val info = result?.info

            // With both result and info present, the detail route gets method, address and note
            // plus points and extra. With info null, the default route gets only points and extra.
            // With null data, nothing navigates.
            if (result != null && info != null) {
                findNavController().navigate(
                    OrderSummaryFragmentDirections.toDetail(
                        info.method,
                        info.address,
                        info.note,
                        result.points,
                        result.extra
                    )
                )
            } else if (result != null) {
                findNavController().navigate(
                    OrderSummaryFragmentDirections.toDefault(result.points, result.extra)
                )
            }
        }
        // Loading, Empty and Failure delivery states are not handled, so they leave the screen
        // unchanged.
        if (deliveryState is UiState.Error) {
            stateLayout.setState(State.ERROR)
            val throwable = deliveryState.throwable

            if (throwable is ResponseException &&
                throwable.response.status.value == 451) {
                Logger.Default.log("geoblock")
            } else {
                deliveryState.throwable
                deliveryState.data
                binding.bottomOverlay.setLoading(null)
                stateLayout.withTitle(R.string.error_title)
                    .withDescription(R.string.error_description)
                    .withButtonText(R.string.go_back)
                    .withButtonPosition(StateButton.Position.LEFT)
                    .withButtonAction { findNavController().popBackStack() }
            }
        }
    }

    private fun handlePointsState(pointsState: UiState<OrderSummaryData>) {

        val stateLayout = binding.stateSummary

        // Empty applies each title, description, button and icon only when its has-flag is set.
        // Fields whose flag is unset keep whatever the layout already held.
        when (pointsState) {
            is UiState.Loading -> stateLayout.setState(State.LOADING)
            is UiState.Empty -> {
                stateLayout.setState(State.SUCCESS_EMPTY)

                if (pointsState.hasTitle) stateLayout.setEmptyTitle(pointsState.title)
                if (pointsState.hasDescription) stateLayout.setEmptyDescription(pointsState.description)
                if (pointsState.hasButton) stateLayout.setEmptyButton(pointsState.buttonText)
                if (pointsState.hasIcon) stateLayout.setEmptyIcon(pointsState.icon)
            }
            is UiState.Success -> {
                stateLayout.setState(State.SUCCESS)
                val info = pointsState.data

                // Binding is skipped once an order has succeeded, so later summary updates cannot
                // overwrite the screen shown for the placed order.
                if (!summaryLoaded && info != null) bindDeliveryInfo(info)
            }
            is UiState.Failure -> {
                // Only the layout state changes here; no title, description or button is
                // configured for a failure.
                stateLayout.setState(State.FAILURE)
                val throwable = pointsState.throwable
                val warnings = pointsState.data
            }
            is UiState.Error -> {
                val error = pointsState.throwable
                // Unlike the order and delivery handlers, a 451 here does not call setState, so
                // the layout keeps its previous state.
                if (error is ResponseException &&
                        error.response.status.value == 451) {
                    Logger.Default.log("geoblock")
                } else {
                    stateLayout.setState(State.ERROR)
                    val throwable = pointsState.throwable

                    if (throwable is ResponseException &&
                            throwable.response.status.value == 451) {
                        Logger.Default.log("geoblock")
                    } else {
                        pointsState.throwable
                        pointsState.data
                        // The retry button calls retryDelivery, the same request onViewCreated
                        // starts with.
                        stateLayout.withTitle(R.string.error_title)
                                .withDescription(R.string.error_description_delivery)
                                .withButtonText(R.string.retry_button)
                                .withButtonAction { viewModel.retryDelivery() }
                    }
                }
            }
        }

    }

    /**
     * Keeps WARNING-type entries with a non-null name and formats each with its note, using an
     * empty note when it is null. Repeated lines are dropped and the rest are joined with the
     * platform separator, each prefixed "* ". For example, formatted lines "A", "A", "B" give "*
     * A" and "* B" on two lines. A null list gives "".
     */
    private fun buildWarningText(warnings: List<OrderWarning>?): String {
        return warnings?.let {
            OrderWarnings.filterByType(it, CartItemType.WARNING).filter { warning -> warning.name != null }
                    .map { warning -> priceFormatter.formatWarning(requireContext(), warning.name!!, warning.note ?: "") }
                    .distinct()
                    .joinToString(System.lineSeparator()) { str -> "* $str" }
        } ?: ""
    }

    private fun bindDeliveryInfo(info: OrderSummaryData) {
        binding.apply {
            // Only STORE gets the store icon; HOME and a null method both get the home icon.
            deliveryImage.setImageDrawable(
                if (info.method == DeliveryMethod.STORE) ResourcesCompat.getDrawable(resources, R.drawable.ic_store, null)
                else ResourcesCompat.getDrawable(resources, R.drawable.ic_home, null)
            )

            info.method?.let {
                // The when covers STORE and HOME with no else branch.
                deliveryMethod.text = when (it) {
                    DeliveryMethod.STORE -> getString(R.string.delivery_store)
                    DeliveryMethod.HOME -> getString(R.string.delivery_home)
                }

                deliveryAddress.text = info.address
                this.deliveryLabel.text = getString(R.string.delivery_label)

                emptyDeliveryMethod.visibility = View.GONE
                deliveryMethod.visibility = View.VISIBLE
                deliveryAddress.visibility = View.VISIBLE

                // When some products are unavailable, the overlay shows a message instead of
                // hiding its loading view.
                if (info.allAvailable)
                    bottomOverlay.hideLoading()
                else bottomOverlay.showMessage(getString(R.string.os_unavailable_products_missing))
            } ?: run {
                // With no delivery method chosen, the placeholder row replaces method and address,
                // and the overlay prompts for a method.
                this.deliveryLabel.text = getString(R.string.delivery_missing)

                emptyDeliveryMethod.visibility = View.VISIBLE
                deliveryMethod.visibility = View.GONE
                deliveryAddress.visibility = View.GONE

                bottomOverlay.showMessage(getString(R.string.os_delivery_method_missing))
            }

            // Exact comparison with 0f: a price of 0.0 shows the free-delivery text, while 49.9 is
            // formatted through price_format.
            deliveryPrice.text =
                if (info.deliveryPrice == 0f) getString(R.string.free_delivery)
                else getString(R.string.price_format, Prices.format(info.deliveryPrice))

            totalPrice.text =
                getString(R.string.total_format, Prices.format(info.discount))

            // Both discount rows appear only when the discount is exactly nonzero.
            discountDivider.isVisible = info.discount != 0f
            discountLayout.isVisible = info.discount != 0f

            itemCount.text = getString(R.string.items_format, info.count)
            finalPrice.text = getString(R.string.price_format, Prices.format(info.total))

            // The point counts get a sign prefix, for example 120 received becomes "+120". The
            // lambda is true only for a nonzero count and is passed along with the row and divider
            // views.
            pointsReceived.bind("+${info.pointsReceived}", pointsReceivedRow, pointsReceivedDivider) {
                info.pointsReceived != 0
            }
            pointsUsed.bind("-${info.pointsUsed}", pointsUsedRow, pointsUsedDivider) {
                info.pointsUsed != 0
            }
            finalPriceLabel.text = getString(R.string.price_format, Prices.format(info.totalWithPoints))
            bottomOverlay.setPriceValue(Prices.format(info.price))
        }
    }

    /**
     * The dialog's single OK button only cancels the dialog.
     */
    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.send_order_title))
        builder.setMessage(getString(R.string.send_order_message))
        builder.setPositiveButton(
                getString(android.R.string.ok)
        ) { di: DialogInterface, _: Int -> di.cancel() }
        builder.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        // Only the account settings item is handled; any other id throws IllegalStateException
        // through error(). Returning true reports the click as consumed.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.account_settings -> openAccountSettings("cz.pelvalin.mobile.rossmann.account_settings")
                else -> error("Unknown item $it")
            }
            true
        }
        // Tapping the delivery label opens the cart.
        binding.deliveryLabel.setOnClickListener { findNavController().navigate(OrderSummaryFragmentDirections.toCart()) }

        // The overlay button sends the order through retryOrder, whose progress arrives in
        // handleOrderState.
        binding.bottomOverlay.setOnButtonClickListener { viewModel.retryOrder() }
        binding.bottomOverlay.setLegalInfo { findNavController().navigate(OrderSummaryFragmentDirections.toLegal()) }
        binding.bottomOverlay.attach(requireActivity(), binding.root)

        binding.scroll.attach(binding.bottomOverlay)

        binding.sendButton.setOnClickListener { showConfirmDialog() }

        val button1Text = getString(R.string.os_send_order)
        val button2Text = getString(R.string.os_send_order_info)

        // Builds a two-line label in which only the second line gets the OrderSummaryButtonSub
        // text appearance.
        binding.bottomOverlay.setButtonText(
            buildSpannedString {
                append(button1Text)
                append('\n')

                val appearanceSpan = TextAppearanceSpan(requireContext(), R.style.OrderSummaryButtonSub)
                // The start offset is taken before appending, so the span covers exactly the
                // second string. For example, "Send" plus '\n' gives position 5, and the span runs
                // from 5 to 5 plus the sub-text length.
                val position = length
                append(button2Text)

                setSpan(appearanceSpan, position, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        )

        // The request starts before observers attach. LiveData hands the latest value to a new
        // observer, so a result set in between still reaches handleDeliveryState.
        viewModel.retryDelivery()
        observeStates()
    }
}
