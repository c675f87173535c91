// Stand-in for the shop's order store: the orders that checkout finishes (the cart part adds them) and
// the seeded ones (the orders part), shared by the cart and orders endpoints of one server.
package stub.server.shop

import com.google.gson.JsonObject
import stub.server.StubServer
import java.time.Instant

/** One ordered product; [product] is the shop's ProductDTO. */
class OrderLine(val product: JsonObject, val quantity: Int, val unitPrice: Double) {
    val total: Double get() = unitPrice * quantity
}

class ShopOrder(
    val id: String,
    val number: String,
    /** The secure id the app cancels the order by. */
    val secret: String,
    /** The user name of the account that placed the order. */
    val owner: String,
    /** The ERP state (WAITING_FOR_PAYMENT, READY_FOR_PICKING, ..., DELIVERED, CANCELED_PAYMENT). */
    var state: String,
    val published: Instant,
    val lines: List<OrderLine>,
    /** OrderDeliveryInfoDTO: the delivery service (ProductInfoDTO) and, for store deliveries, the store. */
    val delivery: JsonObject,
    val deliveryPrice: Double,
    /** OrderPaymentInfoDTO of the chosen payment. */
    val payment: JsonObject,
    val paymentPrice: Double,
    /** FullAddressDTOs of a courier delivery. */
    val deliveryAddress: JsonObject? = null,
    val billingAddress: JsonObject? = null,
    val email: String? = null,
    val phone: String? = null,
    /** The cart the order was finished from; paying again supplements it. */
    val cartId: String? = null,
    val cartToken: String? = null,
    var handoverPin: String? = null,
    var trackUrls: List<String> = emptyList(),
    var deliveredAt: Instant? = null,
    var hasInvoice: Boolean = false,
) {
    val goodsTotal: Double get() = lines.sumOf { it.total }
    val total: Double get() = goodsTotal + deliveryPrice + paymentPrice
}

class ShopOrders {
    private val orders = mutableListOf<ShopOrder>()

    fun add(order: ShopOrder) = synchronized(orders) { orders += order }

    /** The account's orders, newest first. */
    fun of(owner: String): List<ShopOrder> =
        synchronized(orders) { orders.filter { it.owner.equals(owner, true) }.sortedByDescending { it.published } }

    fun byId(id: String): ShopOrder? = synchronized(orders) { orders.firstOrNull { it.id == id } }

    fun bySecret(secret: String): ShopOrder? = synchronized(orders) { orders.firstOrNull { it.secret == secret } }

    /** The next free order number (a running number after the highest one). */
    fun nextNumber(): String = synchronized(orders) { ((orders.maxOfOrNull { it.number.toLong() } ?: 2400000100L) + 1).toString() }
}

val StubServer.shopOrders: ShopOrders get() = shared("shop.orders") { ShopOrders() }
