/*
 * Builds the order detail screen from one OrderInfo as an ordered run of Epoxy models: progress,
 * overview, delivery and payment tiles, product rows, summary, contact and address tiles, help
 * tiles and an optional invoice button. The host assigns data, which schedules a rebuild.
 * buildModels then reads that order and wires each tile's click to one of the constructor
 * callbacks, passing values taken from the order such as the handover pin, a product erpId or the
 * order id. When data is null the screen has no models.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.content.Context
import app.pricing.OrderInfo
import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation.DiscountsVo
import order.discounts.toDiscountsVo
import telsator.DrawableRes
import telsator.StringRes

/**
 * Each constructor lambda is invoked from a click inside a model built by buildModels. Apart from
 * these callbacks, the controller holds only data and the context used to resolve strings.
 */
class OrderDetailController(
    private val context: Context,
    /**
     * Click on store detail in the delivery tile.
     *
     * @param deliveryServiceName Delivery service name.
     */
    private val onShowStoreDetailClick: (String, DeliveryServiceName) -> Unit,
    /**
     * Click on help Button, with the handover pin.
     */
    val onShowCodeClick: (String) -> Unit,
    /**
     * Click on pay button.
     */
    private val onPayOrderClick: (OrderInfo) -> Unit,
    /**
     * Click on order cancel.
     */
    private val onCancelOrderClick: () -> Unit,
    /**
     * Click on Buy again button.
     */
    private val onBuyAgainClick: () -> Unit,
    /**
     * Click on order summary, with the discount breakdown.
     */
    private val onDiscountBreakdownClick: (DiscountsVo) -> Unit,
    /**
     * Click on product, with its id.
     */
    private val onProductClick: (String) -> Unit,
    /**
     * Click on FAQ tile.
     */
    private val onShowFaqClick: () -> Unit,
    /**
     * Click on Contacts tile.
     */
    private val onShowContactsClick: () -> Unit,
    /**
     * Click on tracking urls.
     */
    private val onTrackingUrlsClick: (List<String>) -> Unit,
    /**
     * Click on invoice button.
     * @param orderId
     */
    private val onInvoiceClick: (orderId: String, orderNumber: String?) -> Unit,
) : EpoxyController() {

    /**
     * Every assignment, even of null or the same order, calls requestModelBuild, so the screen is
     * rebuilt from this value and Epoxy diffs the new models against the old ones by id.
     */
    var data: OrderInfo? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // With a null order nothing is added. Inside apply, this is the OrderInfo, so order and
        // handoverPin refer to it, and this@apply passes it whole to tiles and callbacks.
        data?.apply {
            orderProgress {
                // Fixed string ids keep each tile's identity stable across rebuilds, so a changed
                // order updates the tiles in place.
                id("progress")
                order(order)
            }

            orderDetailOverview {
                id("overview")
                orderInfo(this@apply)
                onDeliveryCodeClick {
                    // run passes the pin to onShowCodeClick, and when handoverPin is null the
                    // click does nothing.
                    handoverPin?.run(onShowCodeClick)
                }
                onPayOrderClickListener {
                    onPayOrderClick(this@apply)
                }
                onCancelOrderClickListener {
                    onCancelOrderClick()
                }
            }
            orderDetailSectionHeader {
                id("delivery_payment_header")
                title(context.resources.getString(StringRes.order_detail_delivery_and_payment))
            }
            orderDetailDeliveryTile {
                id("delivery_tile")
                orderInfo(this@apply)
                // The callbacks are handed to the tile unchanged, and the tile decides when to
                // call them with a string and the delivery service name.
                onStoreClick(onShowStoreDetailClick)
                onTrackUrls(onTrackingUrlsClick)
            }
            orderDetailTile {
                id("payment_tile")
                buttonText(StringRes.order_detail_payment)
                iconRes(DrawableRes.ic_payment)
            }
            orderDetailSectionHeader {
                id("products_header")
                title(context.getString(StringRes.order_detail_products))
                buttonText(context.getString(StringRes.order_detail_buy_again))
                onClick { onBuyAgainClick() }
            }
            // Adds one row per physical item, in list order, keyed by product.id. The click sends
            // the product's erpId, not that id.
            order.physicalItems.forEach { product ->
                orderDetailProduct {
                    id(product.id)
                    item(product)
                    onItemClickListener {
                        onProductClick(product.product.erpId)
                    }
                }
            }
            orderDetailSectionHeader {
                id("order_summary_header")
                title(context.getString(StringRes.order_detail_summary))
            }
            orderSummary2 {
                id("summary")
                orderInfo(this@apply)
                // The discount breakdown is converted from the order only when the summary is
                // clicked, not while the models are built.
                onClick { onDiscountBreakdownClick(order.toDiscountsVo()) }
            }

            orderDetailSectionHeader {
                id("delivery_header")
                title(context.resources.getString(StringRes.order_detail_delivery))
            }
            // The contact tile needs a billing address with a non-empty email or phone. For
            // example, email "" and phone null add no tile.
            order.billingAddress?.also { address ->
                if (!address.email.isNullOrEmpty() || !address.phone.isNullOrEmpty()) {
                    orderDetailContactInfoTile {
                        id("contact_info")
                        email(address.email)
                        phone(address.phone)
                    }
                }
            }

            // The comparison with false also rules out a null address. The tile appears only for
            // courier delivery when the billing address is present and isBlank is false.
            if (order.isCourierDelivery && order.billingAddress?.isBlank() == false) {
                orderDetailDeliveryInfoTile {
                    id("billing_address")
                    title(context.getString(StringRes.order_detail_billing_address))
                    address(order.billingAddress)
                    note(order.userComment)
                }
            }

            // Same rule as the billing tile, applied to the delivery address. Both tiles carry
            // userComment, so with both addresses present the note appears twice.
            if (order.isCourierDelivery && order.deliveryAddress?.isBlank() == false) {
                orderDetailDeliveryInfoTile {
                    id("delivery_address")
                    title(context.getString(StringRes.order_detail_delivery_address))
                    address(order.deliveryAddress)
                    note(order.userComment)
                }
            }

            orderDetailSectionHeader {
                id("any_questions_header")
                title(context.getString(StringRes.order_detail_any_questions))
            }

            // Both help tiles share the same title text and differ only in button text and
            // callback.
            orderDetailTile {
                id("faq_tile")
                titleRes(StringRes.order_detail_questions_text)
                buttonText(StringRes.order_detail_faq)
                onClick {
                    onShowFaqClick()
                }
            }

            orderDetailTile {
                id("contacts_tile")
                titleRes(StringRes.order_detail_questions_text)
                buttonText(StringRes.order_detail_contacts)
                onClick {
                    onShowContactsClick()
                }
            }

            // The click handler uses the OrderInfo captured at build time, so it matches the shown
            // order. requireNotNull throws if that order's orderId is null.
            if (this@OrderDetailController.data?.hasInvoice == true) {
                invoiceButton {
                    id("invoice_button")
                    onClick {
                        // orderNumber is passed on even when null, unlike the id.
                        onInvoiceClick(
                            requireNotNull(order.id),
                            order.orderNumber
                        )
                    }
                }
            }
        }
    }
}
