/*
 * Builds one order row per entry in the PartialList's data on Epoxy's asynchronous controller and
 * passes the three click callbacks to every row unchanged. Each assignment to data triggers a
 * rebuild, and each row is keyed by its order id.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import app.pricing.OrderInfo
import app.util.PartialList
import com.airbnb.epoxy.AsyncEpoxyController

class OrdersController(
    private val onItemClicked: (orderId: String, orderNumber: String?) -> Unit,
    private val onPinCodeClicked: (code: String) -> Unit,
    private val onPaymentClick: (OrderInfo) -> Unit,
) : AsyncEpoxyController() {

    var data: PartialList<OrderInfo> = PartialList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {

        data.data.forEach { item ->
            orderItemModel {
                id(item.order.id)
                item(item)
                onItemClicked(onItemClicked)
                onDeliveryCodeClick(onPinCodeClicked)
                onPaymentClick(onPaymentClick)
            }
        }
    }
}
