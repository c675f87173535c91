// Stand-in for the shop API's order endpoints (OrdersApiImpl, RossmannOrdersApiImpl): the signed-in
// account's orders page by page or filtered, one order, cancelling an unpaid order by its secret, and
// the invoice as a PDF generated from the order. Seeds the orders of seed/orders.json into the shared
// order store, where checkout adds the orders it finishes.
package stub.server.orders

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stub.server.Request
import stub.server.Response
import stub.server.StubServer
import stub.server.club.accountOf
import stub.server.catalog.Catalog
import stub.server.catalog.CatalogSeed
import stub.server.cart.CartSeed
import stub.server.cart.Carts
import stub.server.gson
import stub.server.seed
import stub.server.shop.OrderLine
import stub.server.shop.ShopOrder
import stub.server.shop.ShopOrders
import stub.server.shop.shopOrders
import java.text.Normalizer
import java.time.Instant
import kotlin.math.round

/** The ERP states a customer may still cancel from (nothing is picked or paid yet). */
private val CANCELLABLE = setOf("WAITING_FOR_PAYMENT")

/** The text the shop shows for each state (properties.locErpState). */
private val STATE_TEXTS = mapOf(
    "WAITING_FOR_PAYMENT" to "Čeká na zaplacení",
    "READY_FOR_PICKING" to "Přijata", "LOCKED_FOR_PICKING" to "Připravujeme", "PARTIALLY_PICKED" to "Připravujeme",
    "PICKED" to "Připravujeme", "PACKAGE_REGISTRATION" to "Připravujeme", "FAILED_PACKAGE_REGISTRATION" to "Připravujeme",
    "SETTLING_PAYMENT" to "Ověřujeme platbu", "READY_FOR_SHIPPING" to "Připravena k odeslání",
    "PREPARED_FOR_DELIVERY" to "Připravena k vyzvednutí", "ORDERED_SHIPPING" to "Předána dopravci",
    "DISPATCHED" to "Na cestě", "DELIVERED" to "Doručena", "CANCELED_PAYMENT" to "Zrušena",
    "FAILED_PICKING" to "Zrušena", "FAILED_PAYMENT" to "Platba se nezdařila", "DELIVERY_FAILED" to "Nedoručena",
)

fun StubServer.installOrders(): StubServer = apply {
    val orders = shopOrders
    seedOrders(orders)

    fun own(r: Request): ShopOrder? {
        val account = accountOf(r) ?: return null
        return orders.byId(r.params.getValue("id").removePrefix("id-"))?.takeIf { it.owner.equals(account.username, true) }
    }

    route("GET", "/shopapi/order/my") { r ->
        val account = accountOf(r) ?: return@route Response.error(401, "Not signed in")
        page(orders.of(account.username), r.query["offset"]?.toIntOrNull(), r.query["limit"]?.toIntOrNull())
    }
    route("POST", "/shopapi/order/my") { r ->
        val account = accountOf(r) ?: return@route Response.error(401, "Not signed in")
        val body = r.json().takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val numbers = body.strings("orderNumbers")
        val states = body.strings("erpStates")
        val mine = orders.of(account.username).filter {
            (numbers.isEmpty() || it.number in numbers) && (states.isEmpty() || it.state in states)
        }
        val pagination = body.getAsJsonObject("pagination")
        page(mine, pagination?.get("offset")?.asInt, pagination?.get("limit")?.asInt)
    }
    route("GET", "/shopapi/order/{id}") { r ->
        own(r)?.let { Response(200, orderJson(it).toString()) } ?: Response.error(404, "No such order")
    }
    route("POST", "/shopapi/order/{secret}/cancel") { r ->
        val order = orders.bySecret(r.params.getValue("secret").removePrefix("sec-"))
            ?: return@route Response.error(404, "No such order")
        synchronized(order) {
            if (order.state !in CANCELLABLE) return@route Response.error(409, "The order can no longer be cancelled")
            order.state = "CANCELED_PAYMENT"
            order.payment.addProperty("state", "CANCELLED")
        }
        Response(200, orderJson(order).toString())
    }
    route("GET", "/shopapi/order/{id}/invoice") { r ->
        val order = own(r) ?: return@route Response.error(404, "No such order")
        if (!order.hasInvoice) return@route Response.error(404, "The order has no invoice yet")
        Response.bytes(200, invoicePdf(order), "application/pdf")
    }
}

private fun page(list: List<ShopOrder>, offset: Int?, limit: Int?): Response {
    val from = (offset ?: 0).coerceIn(0, list.size)
    val items = list.drop(from).take(limit ?: 20)
    return Response(200, JsonObject().apply {
        addProperty("offset", from)
        addProperty("totalSize", list.size)
        addProperty("overrun", from + items.size < list.size)
        add("result", JsonArray().apply { items.forEach { add(orderJson(it)) } })
    }.toString())
}

private fun JsonObject.strings(key: String): List<String> =
    getAsJsonArray(key)?.map { it.asString }.orEmpty()

private fun money(v: Double) = round(v * 100) / 100

private fun price(v: Double, decorations: JsonObject? = null) = JsonObject().apply {
    addProperty("value", money(v)); addProperty("total", money(v)); addProperty("priceVat", money(v))
    addProperty("priceWithoutVat", money(v / 1.21)); addProperty("vat", money(v - v / 1.21))
    decorations?.let { add("priceDecorations", it) }
}

/** The order as the shop's OrderDTO. */
fun orderJson(o: ShopOrder): JsonObject = JsonObject().apply {
    addProperty("id", o.id)
    addProperty("erpState", o.state)
    addProperty("published", o.published.toString())
    add("otherIds", gson.toJsonTree(listOf(mapOf("idType" to "secureId", "idValue" to o.secret))))
    addProperty("orderNumber", o.number)
    add("priceSummary", price(o.total, JsonObject().apply {
        addProperty("vatExclusive", money(o.total / 1.21))
        addProperty("goodsSummary", money(o.goodsTotal))
        addProperty("originalGoodsSummary", money(o.goodsTotal))
        addProperty("deliverySummary", money(o.deliveryPrice))
        addProperty("paymentSummary", money(o.paymentPrice))
    }))
    add("items", JsonArray().apply {
        o.lines.forEachIndexed { i, line ->
            add(JsonObject().apply {
                addProperty("itemId", "${o.id}-${i + 1}")
                add("product", line.product)
                addProperty("quantity", line.quantity)
                addProperty("quantityDelivered", if (o.state == "DELIVERED") line.quantity else 0)
                add("unitPrice", price(line.unitPrice))
                add("priceTotal", price(line.total))
            })
        }
    })
    addProperty("currency", "CZK")
    addProperty("pricePayment", money(o.total))
    add("deliveries", JsonArray().apply { add(o.delivery) })
    o.deliveryAddress?.let { add("deliveryAddress", it) }
    o.billingAddress?.let { add("billingAddress", it) }
    add("emails", gson.toJsonTree(listOfNotNull(o.email?.let { mapOf("email" to it) })))
    add("phones", gson.toJsonTree(listOfNotNull(o.phone?.let { mapOf("phone" to it) })))
    add("payments", JsonArray().apply { add(o.payment) })
    add("properties", JsonObject().apply {
        addProperty("locErpState", STATE_TEXTS[o.state])
        addProperty("totalDiscounts", 0)
        addProperty("earnedPoints", if (o.state in CANCELLABLE || o.state == "CANCELED_PAYMENT") 0 else (o.goodsTotal / 10).toInt())
        addProperty("redeemedPoints", 0)
        addProperty("itemsQuantity", o.lines.sumOf { it.quantity })
        o.handoverPin?.takeIf { o.state == "PREPARED_FOR_DELIVERY" }?.let { addProperty("handoverPin", it) }
        o.cartId?.let { addProperty("orderCartId", it) }
        o.cartToken?.let { addProperty("orderCartAccessToken", it) }
        o.deliveredAt?.let { addProperty("deliveredTS", it.toString()) }
        if (o.trackUrls.isNotEmpty()) add("trackUrls", gson.toJsonTree(o.trackUrls))
    })
    add("tags", gson.toJsonTree(listOfNotNull("HAS_INVOICE".takeIf { o.hasInvoice })))
}

/** A one-page PDF invoice listing the order's lines (plain ASCII text in Helvetica). */
fun invoicePdf(o: ShopOrder): String {
    fun ascii(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")
        .map { if (it.code in 32..126) it else 'x' }.joinToString("")
    fun czk(v: Double) = String.format(java.util.Locale.ROOT, "%.2f Kc", money(v))
    val rows = listOf("Faktura - danovy doklad", "Objednavka c. ${o.number}", "Datum: ${o.published.toString().take(10)}", "") +
        o.lines.map { "${it.quantity} x ${ascii(it.product.get("title")?.asString.orEmpty())}   ${czk(it.total)}" } +
        listOf("", "Doprava   ${czk(o.deliveryPrice)}", "Platba   ${czk(o.paymentPrice)}", "Celkem k uhrade   ${czk(o.total)}")
    val text = rows.mapIndexed { i, row ->
        "BT /F1 11 Tf 50 ${790 - 16 * i} Td (${row.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
    }.joinToString("\n")
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream",
    )
    val pdf = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = pdf.length
    pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
    pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return pdf.toString()
}

private class OrderSeed(
    val number: String, val owner: String, val state: String, val published: String,
    val lines: Map<String, Int>, val delivery: String, val store: String?, val deliveryPrice: Double,
    val paymentState: String, val address: Boolean, val handoverPin: String?, val trackUrls: List<String>?,
    val deliveredAt: String?, val invoice: Boolean, val cart: Boolean,
)

private class OrdersSeed(
    val services: Map<String, JsonObject>, val stores: Map<String, JsonObject>,
    val addresses: Map<String, JsonObject>, val payment: JsonObject, val orders: List<OrderSeed>,
)

/** The seeded orders, their products taken from the catalog seed. */
private fun StubServer.seedOrders(orders: ShopOrders) {
    val data = seed("orders.json", OrdersSeed::class.java)
    val catalog = shared("catalog") { Catalog(seed("catalog.json", CatalogSeed::class.java)) }
    // The cart store the cart endpoints keep, where paying again finds an order's cart.
    val carts = shared("carts") { Carts(seed("cart.json", CartSeed::class.java), catalog) }
    data.orders.forEach { s ->
        val lines = s.lines.map { (erpId, quantity) ->
            val p = catalog.product(erpId) ?: error("No product $erpId in the catalog seed")
            val product = JsonObject().apply {
                addProperty("id", "P${p.erpId}"); addProperty("erpId", p.erpId); addProperty("title", p.title)
                addProperty("type", "PHYSICAL")
                add("properties", JsonObject().apply { addProperty("amount", p.amount) })
                add("availability", JsonObject().apply { addProperty("availQuantity", p.stockIn(null)) })
                add("attachments", gson.toJsonTree(listOf(mapOf("url" to "/img/produkty/${p.erpId}.png", "types" to listOf("IMAGE")))))
            }
            OrderLine(product, quantity, p.finalPrice)
        }
        val delivery = JsonObject().apply {
            add("service", data.services.getValue(s.delivery).deepCopy())
            s.store?.let { add("store", data.stores.getValue(it).deepCopy()) }
        }
        val payment = data.payment.deepCopy().apply { addProperty("itemId", "PAY-${s.number}"); addProperty("state", s.paymentState) }
        val address = data.addresses[s.owner]?.takeIf { s.address }
        val cart = if (s.cart) carts.create().also { it.orderId = "O${s.number}" } else null
        orders.add(ShopOrder(
            id = "O${s.number}", number = s.number, secret = "S${s.number.reversed()}", owner = s.owner,
            state = s.state, published = Instant.parse(s.published), lines = lines,
            delivery = delivery, deliveryPrice = s.deliveryPrice, payment = payment, paymentPrice = 0.0,
            deliveryAddress = address, billingAddress = address,
            email = address?.get("email")?.asString ?: s.owner, phone = address?.get("phone")?.asString,
            cartId = cart?.id, cartToken = cart?.token,
            handoverPin = s.handoverPin, trackUrls = s.trackUrls.orEmpty(),
            deliveredAt = s.deliveredAt?.let(Instant::parse), hasInvoice = s.invoice,
        ))
    }
}
