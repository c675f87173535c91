// Stand-in for the e-shop's cart engine (shop API, cart/*): carts with their lines and totals, the
// delivery and payment services with their prices, the stores and pick-up points, zip validation and
// the consistency rules a cart must pass before it becomes an order.
package stub.server.cart

import stub.server.catalog.Catalog
import stub.server.catalog.ProductSeed
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

class ServiceSeed(
    val id: String, val erpId: String, val title: String, val titleAlt: String?, val perex: String?,
    val price: Double, val freeFrom: Double?, val tags: List<String>?, val storeType: String?,
)

class StoreSeed(
    val id: String, val type: String, val title: String, val street: String, val city: String, val zip: String,
    val lat: Double, val lon: Double, val phone: String?,
    /** Why a pick-up point takes no orders now; null while it does. */
    val unavailable: String?,
)

class HoursSeed(val dayOfWeek: Int, val dayOfWeek2: Int, val openFrom: String, val openTo: String)

class CartSeed(val deliveries: List<ServiceSeed>, val payments: List<ServiceSeed>, val stores: List<StoreSeed>, val openingHours: List<HoursSeed>)

class Line(val itemId: String, val product: ProductSeed, var quantity: Int)

/** A cart message as the shop sends it (CartMessageDTO). */
data class Message(val severity: String, val messageCode: String, val targetId: String, val message: String)

class StubCart(val id: String, val token: String) {
    val lines = mutableListOf<Line>()
    var delivery: ServiceSeed? = null
    var store: StoreSeed? = null
    /** FullAddressDTO-shaped maps of a home delivery, and the contacts sent with it. */
    var deliveryAddress: Map<String, Any?>? = null
    var billingAddress: Map<String, Any?>? = null
    var email: String? = null
    var phone: String? = null
    var comment: String? = null
    var payment: ServiceSeed? = null
    var instrument: String = "CRD"
    var terms = false
    var newsletter = false
    /** The order this cart became, once finished. */
    var orderId: String? = null
    private var nextItem = 1

    fun newItemId() = "$id-${nextItem++}"
}

fun money(v: Double) = round(v * 100) / 100

/** Czech postal codes: five digits, the first 1-7, optionally "123 45". */
private val ZIP = Regex("[1-7][0-9]{2} ?[0-9]{2}")

class Carts(val seed: CartSeed, val catalog: Catalog) {
    private val carts = mutableMapOf<String, StubCart>()

    fun create(): StubCart = synchronized(carts) {
        StubCart("C" + UUID.randomUUID().toString().take(8), UUID.randomUUID().toString()).also { carts[it.id] = it }
    }

    fun get(id: String): StubCart? = synchronized(carts) { carts[id] }

    fun byToken(token: String?): StubCart? = token?.let { t -> synchronized(carts) { carts.values.firstOrNull { it.token == t } } }

    fun product(id: String): ProductSeed? = catalog.product(id.removePrefix("P"))

    fun delivery(id: String?) = seed.deliveries.firstOrNull { it.id == id }
    fun payment(id: String?) = seed.payments.firstOrNull { it.id == id }
    fun store(id: String?) = seed.stores.firstOrNull { it.id == id }

    /** Adds [quantity] of a product (a new line, or more of an existing one). */
    fun insert(cart: StubCart, productId: String, quantity: Int): Boolean {
        val product = product(productId) ?: return false
        val line = cart.lines.firstOrNull { it.product.erpId == product.erpId }
        if (line != null) line.quantity += quantity else cart.lines += Line(cart.newItemId(), product, quantity)
        return true
    }

    /** Sets a line's quantity; 0 removes the line. */
    fun update(cart: StubCart, itemId: String, quantity: Int): Boolean {
        val line = cart.lines.firstOrNull { it.itemId == itemId } ?: return false
        if (quantity <= 0) cart.lines.remove(line) else line.quantity = quantity
        return true
    }

    /** Chooses a delivery; store deliveries need a store of the service's kind (SHOP or PICK-UP point). */
    fun selectDelivery(cart: StubCart, serviceId: String, storeId: String?): String? {
        val service = delivery(serviceId) ?: return "Unknown delivery $serviceId"
        val store = if (service.storeType != null) {
            store(storeId)?.takeIf { it.type == service.storeType } ?: return "The delivery needs a ${service.storeType} store"
        } else null
        cart.delivery = service
        cart.store = store
        return null
    }

    fun goods(cart: StubCart) = money(cart.lines.sumOf { it.product.finalPrice * it.quantity })

    /** Home delivery is free from its threshold on; store deliveries cost their price. */
    fun deliveryPrice(cart: StubCart, service: ServiceSeed? = cart.delivery): Double =
        service?.let { if (it.freeFrom != null && goods(cart) >= it.freeFrom) 0.0 else it.price } ?: 0.0

    fun total(cart: StubCart) = money(goods(cart) + deliveryPrice(cart) + (cart.payment?.price ?: 0.0))

    /** Stock of a product where the delivery takes it from: the chosen store, else the e-shop. */
    fun stock(product: ProductSeed, store: StoreSeed?) = product.stockIn(store?.takeIf { it.type == "SHOP" }?.id)

    /** Lines a store cannot serve in full. */
    fun missing(cart: StubCart, store: StoreSeed?) = cart.lines.count { stock(it.product, store) < it.quantity }

    /** The messages a cart carries: lines out of stock for its delivery. */
    fun messages(cart: StubCart): List<Message> = cart.lines.filter { stock(it.product, cart.store) < it.quantity }.map {
        Message("WARNING", "SALE_PRODUCT_UNAVAILABLE", "order.items.${it.itemId}", "${it.product.title} není v požadovaném množství skladem")
    }

    /** Validates a postal code as the address form sends it. */
    fun validateZip(zip: String?): List<Message> =
        if (zip != null && ZIP.matches(zip.trim())) emptyList()
        else listOf(Message("ERROR", "ILLEGAL_ZIP_FORMAT", "zip", "Na PSČ ${zip.orEmpty()} nedoručujeme"))

    /** What stops a cart from becoming an order, per checked region (ORDER_ITEMS, DELIVERY, PAYMENT, ... or ALL). */
    fun consistency(cart: StubCart, regions: Collection<String>): List<Message> {
        fun checks(region: String) = regions.isEmpty() || "ALL" in regions || region in regions
        val errors = mutableListOf<Message>()
        if (checks("ORDER_ITEMS")) {
            if (cart.lines.isEmpty()) errors += Message("ERROR", "EMPTY_CART", "order.items", "Košík je prázdný")
            errors += messages(cart).map { it.copy(severity = "ERROR") }
        }
        if (checks("DELIVERY")) {
            val service = cart.delivery
            if (service == null) errors += Message("ERROR", "NO_SELECTED_DELIVERY", "order.deliveries", "Není vybráno doručení")
            else if (service.storeType == null && validateZip(cart.deliveryAddress?.get("zip") as String?).isNotEmpty())
                errors += Message("ERROR", "ILLEGAL_ZIP_FORMAT", "order.deliveryAddress.zip", "Neplatné PSČ")
        }
        if (checks("PAYMENT") && cart.payment == null)
            errors += Message("ERROR", "NO_SELECTED_PAYMENT", "order.payments", "Není vybrána platba")
        return errors
    }

    /** Stores of a kind, nearest to [from] first when a position is known, else by title. */
    fun stores(type: String?, from: Pair<Double, Double>?): List<Pair<StoreSeed, Double?>> =
        seed.stores.filter { type == null || it.type == type }
            .map { it to from?.let { (lat, lon) -> distance(lat, lon, it.lat, it.lon) } }
            .sortedWith(compareBy({ it.second ?: 0.0 }, { it.first.title }))
}

/** Great-circle distance in metres. */
fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val r = 6_371_000.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
    return r * 2 * atan2(sqrt(a), sqrt(1 - a))
}

/** Decodes a geohash (the app's ESH-Client-GPS header) to the centre of its cell. */
fun decodeGeohash(hash: String): Pair<Double, Double>? {
    val base32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    val lat = doubleArrayOf(-90.0, 90.0)
    val lon = doubleArrayOf(-180.0, 180.0)
    var even = true
    for (c in hash.lowercase()) {
        val v = base32.indexOf(c).takeIf { it >= 0 } ?: return null
        for (bit in 4 downTo 0) {
            val range = if (even) lon else lat
            val mid = (range[0] + range[1]) / 2
            if (v shr bit and 1 == 1) range[0] = mid else range[1] = mid
            even = !even
        }
    }
    return (lat[0] + lat[1]) / 2 to (lon[0] + lon[1]) / 2
}
