// Stand-in for the e-shop's cart, delivery, store and checkout endpoints (shop API, under /shopapi/)
// and for the payment gateway: the paths, headers and JSON shapes that MutexCartApiImpl, StoresApiImpl
// and UserApiImpl call. A finished cart becomes an order in the shared order store (shop/Orders.kt);
// the gateway page marks its payment paid or failed and redirects to the app's return URL.
package stub.server.cart

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import stub.server.Request
import stub.server.Response
import stub.server.StubServer
import stub.server.catalog.Catalog
import stub.server.catalog.CatalogSeed
import stub.server.club.accountOf
import stub.server.gson
import stub.server.seed
import stub.server.shop.OrderLine
import stub.server.shop.ShopOrder
import stub.server.shop.shopOrders
import java.time.Instant

/**
 * Carts live in an in-memory map seeded from cart.json. The gateway page below settles a payment
 * as soon as its pay or decline link is followed, without asking for card details. It then
 * redirects to the stored return URL with orderId, orderNumber and result=PAID or FAILED appended.
 */
fun StubServer.installCart(): StubServer = apply {
    val catalog = shared("catalog") { Catalog(seed("catalog.json", CatalogSeed::class.java)) }
    val carts = shared("carts") { Carts(seed("cart.json", CartSeed::class.java), catalog) }
    /** Payment item id → the return URL the app gave when finishing or supplementing. */
    val returnUrls = shared("payment.returnUrls") { mutableMapOf<String, String>() }
    val json = { r: Request -> CartJson(carts, this, r) }

    /** The cart of the path, if the request holds its token (ESH-Auth-Token). */
    fun cartOf(r: Request): StubCart? = carts.get(r.params.getValue("id").removePrefix("id-"))
        ?.takeIf { it.token == r.headers["esh-auth-token"] }

    fun answer(r: Request, block: (StubCart) -> String?): Response {
        val cart = cartOf(r) ?: return Response.error(404, "No such cart")
        val problem = synchronized(cart) {
            if (cart.orderId != null && !r.path.endsWith("/supplement")) "The cart is already an order" else block(cart)
        }
        return problem?.let { Response.error(409, it) } ?: Response(200, json(r).cart(cart).toString())
    }

    route("POST", "/shopapi/cart") { r -> Response(200, json(r).cart(carts.create()).toString()) }
    route("GET", "/shopapi/cart/{id}") { r -> answer(r) { null } }
    route("POST", "/shopapi/cart/{id}") { r ->
        answer(r) { cart ->
            val body = r.json().obj()
            body.list("insertedProducts").forEach {
                if (!carts.insert(cart, it.str("productId").orEmpty(), it.int("quantity") ?: 1)) return@answer "No such product"
            }
            body.list("updatedQuantities").forEach {
                if (!carts.update(cart, it.str("itemId").orEmpty(), it.int("quantity") ?: 0)) return@answer "No such cart item"
            }
            body.list("selectedDeliveries").firstOrNull()?.let {
                carts.selectDelivery(cart, it.str("serviceId").orEmpty(), it.str("storeId"))?.let { problem -> return@answer problem }
            }
            body.get("deliveryAddress")?.takeIf { it.isJsonObject }?.let { cart.deliveryAddress = gson.fromJson(it, Map::class.java) as Map<String, Any?> }
            body.get("billingAddress")?.takeIf { it.isJsonObject }?.let { cart.billingAddress = gson.fromJson(it, Map::class.java) as Map<String, Any?> }
            body.obj("contacts").let { c ->
                c.list("emails").firstOrNull()?.str("email")?.let { cart.email = it }
                c.list("phones").firstOrNull()?.str("phone")?.let { cart.phone = it }
            }
            body.str("userComment")?.let { cart.comment = it }
            body.list("agreements").forEach {
                when (it.str("object")) { "TERMS" -> cart.terms = it.bool("granted"); "PERSONAL" -> cart.newsletter = it.bool("granted") }
            }
            body.list("selectedPayments").firstOrNull()?.let {
                cart.payment = carts.payment(it.str("serviceId")) ?: return@answer "Unknown payment"
                it.obj("parameters").str("instrument")?.let { instrument -> cart.instrument = instrument }
            }
            null
        }
    }
    route("POST", "/shopapi/cart/{id}/consistency") { r ->
        val cart = cartOf(r) ?: return@route Response.error(404, "No such cart")
        val regions = r.json().obj().get("validateRegions")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        Response(200, json(r).cart(cart, carts.consistency(cart, regions)).toString())
    }
    route("POST", "/shopapi/cart/{id}/abandon") { r -> answer(r) { cart -> cart.lines.clear(); null } }
    route("POST", "/shopapi/cart/{id}/finish") { r ->
        answer(r) { cart ->
            carts.consistency(cart, listOf("ALL")).firstOrNull()?.let { return@answer it.message }
            val orders = shopOrders
            val number = orders.nextNumber()
            val paymentId = "PAY-$number"
            returnUrls[paymentId] = r.json().obj().str("paymentReturnUrl").orEmpty()
            val owner = accountOf(r)?.username ?: "anonymous"
            val j = json(r)
            orders.add(ShopOrder(
                id = "O$number", number = number, secret = "S${number.reversed()}", owner = owner,
                state = "WAITING_FOR_PAYMENT", published = Instant.now(),
                lines = cart.lines.map { OrderLine(j.product(it.product), it.quantity, it.product.finalPrice) },
                delivery = j.deliveryInfo(cart), deliveryPrice = carts.deliveryPrice(cart),
                payment = j.payment(cart, paymentId), paymentPrice = cart.payment?.price ?: 0.0,
                deliveryAddress = cart.deliveryAddress?.let { gson.toJsonTree(it).asJsonObject },
                billingAddress = cart.billingAddress?.let { gson.toJsonTree(it).asJsonObject },
                email = cart.email ?: owner, phone = cart.phone, cartId = cart.id, cartToken = cart.token,
            ))
            cart.orderId = "O$number"
            null
        }
    }
    // Paying again: a new gateway visit for the order's payment.
    route("POST", "/shopapi/cart/{id}/supplement") { r ->
        answer(r) { cart ->
            val order = cart.orderId?.let { shopOrders.byId(it) } ?: return@answer "The cart has no order to pay"
            if (order.state != "WAITING_FOR_PAYMENT") return@answer "The order is not waiting for payment"
            order.payment.addProperty("state", "UNSETTLED")
            returnUrls[order.payment.get("itemId").asString] = r.json().obj().str("paymentReturnUrl").orEmpty()
            null
        }
    }

    installUserPrefs(carts, json)
    route("GET", "/shopapi/catalog/services") { r ->
        val j = json(r)
        Response(200, JsonObject().apply {
            add("deliveries", JsonArray().apply { carts.seed.deliveries.forEach { add(j.service(it)) } })
            add("payments", JsonArray().apply { carts.seed.payments.forEach { add(j.service(it)) } })
        }.toString())
    }
    route("POST", "/shopapi/user/addr/validation") { r ->
        Response.json(carts.validateZip(r.json().obj().str("zip")))
    }
    route("GET", "/shopapi/shop/store/{id}/detail") { r ->
        val store = carts.store(r.params.getValue("id").removePrefix("id-")) ?: return@route Response.error(404, "No such store")
        Response(200, json(r).store(store, null).toString())
    }
    route("POST", "/shopapi/shop/store/listing") { r -> json(r).storeListing(r.json().obj(), null) }

    // The payment gateway: its page, and the customer's choice, which settles the payment and
    // returns to the app.
    route("GET", "/gateway/{payment}") { r ->
        val id = r.params.getValue("payment")
        val order = shopOrders.byId("O" + id.removePrefix("PAY-")) ?: return@route Response.error(404, "No such payment")
        Response.html("""<html><body><h1>Platební brána</h1><p>Objednávka ${order.number}: ${"%.2f".format(order.total)} Kč</p>
            |<a id="pay" href="/gateway/$id/pay">Zaplatit</a> <a id="decline" href="/gateway/$id/decline">Zamítnout</a></body></html>""".trimMargin())
    }
    route("GET", "/gateway/{payment}/{choice}") { r ->
        val id = r.params.getValue("payment")
        val order = shopOrders.byId("O" + id.removePrefix("PAY-")) ?: return@route Response.error(404, "No such payment")
        val paid = r.params["choice"] == "pay"
        synchronized(order) {
            if (order.state == "WAITING_FOR_PAYMENT") {
                order.payment.addProperty("state", if (paid) "PAID" else "CANCELLED")
                if (paid) order.state = "READY_FOR_PICKING"
            }
        }
        val back = returnUrls[id].orEmpty()
        val query = "orderId=${order.id}&orderNumber=${order.number}&result=${if (paid) "PAID" else "FAILED"}"
        Response.redirect(back + (if ('?' in back) "&" else "?") + query)
    }
}

internal fun JsonElement?.obj(): JsonObject = if (this != null && isJsonObject) asJsonObject else JsonObject()
internal fun JsonObject.obj(key: String): JsonObject = get(key).obj()
internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
internal fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asInt
internal fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
internal fun JsonObject.list(key: String): List<JsonObject> =
    get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.obj() }.orEmpty()
