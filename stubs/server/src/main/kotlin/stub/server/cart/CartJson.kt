// The shop API's JSON for carts, orders in checkout, services and stores (CartDTO, OrderDTO,
// ProductInfoDTO, StoreInfoDTO, FulltextResultDTO), built from the cart stand-in's state.
package stub.server.cart

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stub.server.Request
import stub.server.Response
import stub.server.StubServer
import stub.server.catalog.ProductSeed
import stub.server.gson
import stub.server.shop.shopOrders

private const val PAGE = 10

/** A JSON object of the non-null values. */
private fun json(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
    pairs.forEach { (k, v) -> if (v != null) add(k, v as? com.google.gson.JsonElement ?: gson.toJsonTree(v)) }
}

class CartJson(private val carts: Carts, private val server: StubServer, private val r: Request) {
    private val host = "http://" + (r.headers["host"] ?: "127.0.0.1")
    private val gps = r.headers["esh-client-gps"]?.takeIf { it.isNotBlank() }?.let { decodeGeohash(it) }
    /** The cart whose lines decide store availability (the listing sends its token). */
    private val token = r.headers["esh-auth-token"]

    fun price(v: Double, decorations: JsonObject? = null) = json(
        "value" to money(v), "total" to money(v), "priceVat" to money(v), "priceMin" to money(v),
        "priceWithoutVat" to money(v / 1.21), "vat" to money(v - v / 1.21),
        "priceDecorations" to (decorations ?: json("vatExclusive" to money(v / 1.21))),
    )

    // A line's product is the same ProductInfoDTO as in listings (producer, labels, promotion, prices per unit, limits).
    // Its highest price is the product's own price when it has no other (the line shows "od" that).
    fun product(p: ProductSeed) = stub.server.catalog.productJson(carts.catalog, r, p).apply {
        getAsJsonObject("price").getAsJsonObject("priceDecorations").addProperty("maxPriceIncVat", p.maxPrice ?: p.price)
    }

    fun service(s: ServiceSeed, selectedStore: String? = null) = json(
        "id" to s.id, "erpId" to s.erpId, "title" to s.title, "titleAlt" to s.titleAlt, "perex" to s.perex,
        "price" to price(s.price), "tags" to s.tags.orEmpty(),
        "properties" to json("storeType" to s.storeType, "selectedStoreId" to selectedStore),
    )

    fun store(s: StoreSeed, cart: StubCart?): JsonObject {
        val missing = cart?.takeIf { s.type == "SHOP" && it.lines.isNotEmpty() }?.let { carts.missing(it, s) }
        // A pick-up point is available unless its seed says why not; a shop when it has all the cart's goods.
        val unavailable = if (s.type == "SHOP") missing?.takeIf { it > 0 }?.let { "Na prodejně není skladem všechno zboží z košíku." } else s.unavailable
        return json(
            "id" to s.id, "erpId" to s.id, "type" to s.type, "title" to s.title, "titleShort" to s.title,
            "titleAlt" to "${s.street}, ${s.city}".takeIf { s.type == "PICKUP" },
            "gps" to json("latitude" to s.lat, "longitude" to s.lon),
            "street" to s.street, "city" to s.city, "zip" to s.zip, "country" to "CZ",
            "phones" to listOfNotNull(s.phone?.let { json("itemId" to "${s.id}-tel", "phone" to it) }),
            "distance" to gps?.let { (lat, lon) -> distance(lat, lon, s.lat, s.lon).toInt() },
            "openingHours" to carts.seed.openingHours.map {
                json("dayOfWeek" to it.dayOfWeek, "dayOfWeek2" to it.dayOfWeek2, "openFrom" to it.openFrom, "openTo" to it.openTo)
            },
            "properties" to json("missingProductsCount" to missing, "availabilityStatus" to (unavailable == null), "availabilityDescription" to unavailable),
        )
    }

    /** The stores of the requested delivery, nearest first when the app sent its position; paged by continuation. */
    fun storeListing(filter: JsonObject, query: String?): Response {
        val deliveryIds = filter.obj("parameters").get("deliveryId")?.let { if (it.isJsonArray) it.asJsonArray.map { e -> e.asString } else listOf(it.asString) }.orEmpty()
        val type = deliveryIds.firstNotNullOfOrNull { carts.delivery(it)?.storeType }
        val cart = carts.byToken(token)
        val words = query?.lowercase()?.split(' ')?.filter { it.isNotBlank() }.orEmpty()
        val found = carts.stores(type, gps).map { it.first }
            .filter { s -> words.all { w -> "${s.title} ${s.street} ${s.city} ${s.zip}".lowercase().contains(w) } }
        val pagination = filter.obj("pagination")
        val offset = pagination.str("continuation")?.toIntOrNull() ?: 0
        val limit = pagination.int("limit") ?: PAGE
        val page = found.drop(offset).take(limit)
        val next = (offset + page.size).takeIf { it < found.size }?.toString()
        return Response(200, json(
            "result" to page.map { store(it, cart) }, "totalSize" to found.size, "overrun" to (next != null),
            "filterParameters" to json("pagination" to json("limit" to limit, "continuation" to next), "sorting" to filter.str("sorting")),
        ).toString())
    }

    fun deliveryInfo(cart: StubCart) = json(
        "service" to cart.delivery?.let { service(it, cart.store?.id) },
        "store" to cart.store?.let { store(it, null) },
    )

    fun payment(cart: StubCart, itemId: String = "PAY-${cart.id}") = json(
        "type" to "ONLINE", "itemId" to itemId, "state" to "UNSETTLED",
        "service" to cart.payment?.let { service(it) }, "parameters" to json("instrument" to cart.instrument),
    )

    private fun order(cart: StubCart): JsonObject {
        val goods = carts.goods(cart)
        val delivery = carts.deliveryPrice(cart)
        val total = carts.total(cart)
        val placed = cart.orderId?.let { server.shopOrders.byId(it) }
        return json(
            "id" to (cart.orderId ?: "O-${cart.id}"), "erpState" to placed?.state,
            "orderNumber" to placed?.number.orEmpty(),
            "otherIds" to placed?.let { listOf(json("idType" to "secureId", "idValue" to it.secret)) },
            "priceSummary" to price(total, json(
                "vatExclusive" to money(total / 1.21), "goodsSummary" to goods, "originalGoodsSummary" to goods,
                "deliverySummary" to delivery, "paymentSummary" to (cart.payment?.price ?: 0.0),
            )),
            "items" to cart.lines.map {
                json("itemId" to it.itemId, "product" to product(it.product), "quantity" to it.quantity,
                    "unitPrice" to price(it.product.finalPrice), "priceTotal" to price(it.product.finalPrice * it.quantity))
            },
            "currency" to "CZK", "pricePayment" to total,
            "deliveries" to listOfNotNull(cart.delivery?.let { deliveryInfo(cart) }),
            "deliveryAddress" to cart.deliveryAddress, "billingAddress" to cart.billingAddress, "userComment" to cart.comment,
            "emails" to listOfNotNull(cart.email?.let { json("email" to it) }),
            "phones" to listOfNotNull(cart.phone?.let { json("phone" to it) }),
            "payments" to listOfNotNull(placed?.payment ?: cart.payment?.let { payment(cart) }),
            "discounts" to clubDiscounts(cart).map { (line, amount) ->
                json("description" to line.product.title, "discountUsed" to amount,
                    "parameters" to json("clpeDescription" to "Klubová cena: ${line.product.title}"))
            },
            "properties" to json("totalDiscounts" to money(clubDiscounts(cart).sumOf { it.second }), "itemsQuantity" to cart.lines.sumOf { it.quantity },
                "orderCartId" to cart.id, "orderCartAccessToken" to cart.token),
        )
    }

    /** The lines bought at their club price, with what the club price saves on each. */
    private fun clubDiscounts(cart: StubCart) = cart.lines.mapNotNull { line ->
        line.product.clubPrice?.let { club -> line to money((line.product.price - club) * line.quantity) }
    }

    /** CartDTO: the order in checkout, the deliveries and payments to choose from, messages and, once finished, the gateway. */
    fun cart(cart: StubCart, extra: List<Message> = emptyList()): JsonObject {
        val placed = cart.orderId?.let { server.shopOrders.byId(it) }
        return json(
            "id" to cart.id, "currentAuthToken" to cart.token, "order" to order(cart),
            "possibleDeliveries" to carts.seed.deliveries.map {
                json("selectable" to true, "service" to service(it, cart.store?.id?.takeIf { _ -> cart.delivery?.id == it.id }),
                    "servicePrice" to price(carts.deliveryPrice(cart, it)))
            },
            "messages" to (carts.messages(cart) + extra).distinct(),
            "possiblePayments" to carts.seed.payments.map { json("type" to "ONLINE", "state" to "UNSETTLED", "service" to service(it)) },
            "onlinePayments" to listOfNotNull(placed?.takeIf { it.state == "WAITING_FOR_PAYMENT" }?.let {
                val id = it.payment.get("itemId").asString
                json("paymentItemId" to id, "redirectUrl" to "$host/gateway/$id", "redirectMethod" to "GET",
                    "redirectParams" to mapOf("orderNumber" to it.number))
            }),
        )
    }
}
