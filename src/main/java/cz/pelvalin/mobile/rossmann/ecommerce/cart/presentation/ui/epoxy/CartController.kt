/*
 * Builds the rows of the cart screen on a background thread with AsyncEpoxyController, choosing
 * one of two layouts from the runtime type of `data`. A filled cart gives a header, one banner per
 * message, a products header, then the items, with unavailable ones in their own section first. An
 * empty cart gives an empty-state block and one row per unpaid order. Setting any of the three
 * public properties schedules a rebuild, and every row forwards user actions to the constructor
 * callbacks.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy

import android.content.Context
import androidx.core.content.ContextCompat
import cart.R
import app.cart.detail.CartDetailVo as CartDetail
import app.cart.detail.CartState
import app.cart.detail.EmptyCartDetailVo
import com.airbnb.epoxy.AsyncEpoxyController
import cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation.DiscountsVo
import cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.OrderItemModel_
import cz.pelvalin.mobile.view.EmptyStateSectionTitleEpoxyModel
import emptystate.EmptyViewModel
import kotlinx.coroutines.CoroutineScope
import app.pricing.CartMessage
import app.pricing.OrderInfo
import app.pricing.OrderItem

class CartController(
    private val context: Context,
    private val scope: CoroutineScope,
    private val onItemClick: (OrderItem) -> Unit,
    private val onItemRemove: (OrderItem) -> Unit,
    private val onValueChange: (OrderItem, Int) -> Unit,
    private val changeDeliveryClick: () -> Unit,
    private val onDiscountsClick: (DiscountsVo) -> Unit,
    private val onDeleteAllClick: () -> Unit,
    private val onOrderItemClick: (String, String) -> Unit,
    private val onOrderPaymentClick: (OrderInfo) -> Unit,
    private val onOpenCatalogClick: () -> Unit,
) : AsyncEpoxyController() {

    /**
     * Only CartDetail and EmptyCartDetailVo can be built; null, the initial value, also reaches
     * the throwing branch, so data must hold one of the two types whenever a build runs.
     */
    var data: CartState? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Passed to the products header and to every item row, and when false it also makes the
     * builder mark one item as selected.
     */
    var enableModification: Boolean = true
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Each message becomes one banner, placed between the cart header and the products header.
     */
    var messages: List<CartMessage> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Any other type, null included, throws IllegalStateException and fails the build.
        data.let {
            when (it) {
                is CartDetail -> buildCartOverview()
                is EmptyCartDetailVo -> buildEmptyCartWithUnpaidOrdersOverview()
                else -> throw IllegalStateException("Unsupported data object.")
            }
        }
    }

    private fun buildCartOverview() {
        // Reads data again and adds nothing if it is no longer a CartDetail.
        val cartDetailVo = data as? CartDetail ?: return

        CartHeaderModel()
            .context(context)
            .numbers()
            .cartItem(cartDetailVo)
            .onEditClick {
                // requireNotNull runs at click time, not at build time, so a null discounts value
                // throws only when the header's edit action is used.
                onDiscountsClick(
                    requireNotNull(cartDetailVo.discounts)
                )
            }
            .addTo(this)

        messages
            .forEachIndexed { index, message ->
                CartMessageModel_()
                    .apply {
                        // The ids come from the position in the list, for example "message_0" and
                        // "message_1", so they stay unique within one build.
                        id("message_$index")
                    }
                    .message(message)
                    .addTo(this)
            }

        ProductsItem_()
            .apply {
                id("section-header")
            }
            .onClick { onDeleteAllClick() }
            .enableModification(enableModification)
            .addTo(this)

        val purchasableItems = cartDetailVo.availableItems
        val unavailableItems = cartDetailVo.unavailableItems

        // The unavailable section and the available-items header appear only when at least one
        // item is unavailable.
        if (unavailableItems.isNotEmpty()) {
            SectionHeaderModel_()
                .apply {
                    id("unavailable_header")
                }
                .text(
                    if (purchasableItems.isNotEmpty()) context.getString(
                        R.string.unavailable_items,
                        unavailableItems.size
                    )
                    else ""
                )
                .onClick { changeDeliveryClick() }
                .addTo(this)

            unavailableItems.forEach {
                // With modification disabled, the first unavailable item is flagged as selected.
                // The flag is written on the item object, and nothing in this class clears it
                // later.
                if (unavailableItems.indexOf(it) == 0 && !enableModification) it.selected = true
                addOrderItem(it)
            }

            // The available header shows only when both groups exist. With no unavailable items,
            // the available rows appear without a header.
            if (purchasableItems.isNotEmpty()) {
                SectionHeaderModel_()
                    .apply {
                        id("available_header")
                    }
                    .text(context.getString(R.string.available_items, purchasableItems.size))
                    .addTo(this)
            }
        }

        purchasableItems.forEach {
            // The first purchasable item is flagged only when no unavailable section took the
            // flag, so at most one section's first item is marked in each build.
            if (unavailableItems.isEmpty() && purchasableItems.indexOf(it) == 0 && !enableModification) {
                it.selected = true
            }
            addOrderItem(it)
        }
    }

    /**
     * Adds the empty-state block and the unpaid-orders header before the order rows, so they
     * appear even when there are no orders.
     */
    private fun buildEmptyCartWithUnpaidOrdersOverview() {
        EmptyViewModel().apply {
            id("empty_view")
            setIcon(ContextCompat.getDrawable(context, R.drawable.ic_shopping_cart))
            setTitle(context.getString(R.string.cart_is_empty))
            setActionText(context.getString(R.string.browse_best_sellers))
            setActionClickListener { onOpenCatalogClick() }
            setCustomGravity(0)
            setCustomHeight(-2)
            addTo(this@CartController)
        }

        EmptyStateSectionTitleEpoxyModel().apply {
            id("unpaid_orders_header")
            setText(context.getString(R.string.unpaid_carts_header))
            setMarginTop(context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin))
            addTo(this@CartController)
        }

        // Returns with no order rows if data is no longer an EmptyCartDetailVo.
        val orders = (data as? EmptyCartDetailVo)?.orderInfos ?: return
        orders.forEach {
            OrderItemModel_()
                .apply {
                    // Row ids are the order ids, so each order in the list needs a distinct id.
                    id(it.order.id)
                }
                .item(it)
                .onItemClicked(onOrderItemClick)
                .onPaymentClick(onOrderPaymentClick)
                .addTo(this)
        }
    }

    /**
     * Every cart row, available or not, takes its id from item.id and gets the same callbacks, the
     * same scope and the current enableModification value.
     */
    private fun addOrderItem(item: OrderItem) =
        CartItemEpoxyModel()
            .id(item.id)
            .item(item)
            .scope(scope)
            .onClick(onItemClick)
            .onLongClick(onItemRemove)
            .onQuantityChange(onValueChange)
            .enableModification(enableModification)
            .addTo(this)
}
