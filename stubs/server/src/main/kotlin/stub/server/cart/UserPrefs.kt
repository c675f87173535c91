// Stand-in for the e-shop's user profile and saved delivery preferences (shop API user/profile,
// user/profile/prefs/delivery, the selected store of each delivery in catalog/deliveries) and for the
// store search of the full-text endpoint (search/fulltext with the STORE type). Preferences are kept
// per signed-in account (bearer token), or once for the anonymous customer.
package stub.server.cart

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stub.server.Request
import stub.server.Response
import stub.server.StubServer
import stub.server.club.accountOf

/** One customer's delivery preferences and the addresses and e-mails they were given with. */
class DeliveryPrefs {
    var service: String? = null
    /** Delivery service id → the store or pick-up point chosen for it. */
    val stores = mutableMapOf<String, String>()
    val addresses = mutableListOf<JsonObject>()
    val emails = mutableListOf<JsonObject>()
    val parameters = mutableMapOf<String, String>()
}

internal fun StubServer.installUserPrefs(carts: Carts, json: (Request) -> CartJson) {
    val prefs = shared("cart.deliveryPrefs") { mutableMapOf<String, DeliveryPrefs>() }
    fun prefsOf(r: Request) = synchronized(prefs) { prefs.getOrPut(accountOf(r)?.username.orEmpty()) { DeliveryPrefs() } }

    fun preferences(r: Request, p: DeliveryPrefs) = JsonObject().apply {
        val j = json(r)
        add("stores", JsonArray().apply { p.stores.values.mapNotNull { carts.store(it) }.forEach { add(j.store(it, null)) } })
        add("services", JsonArray().apply { carts.delivery(p.service)?.let { add(j.service(it, p.stores[it.id])) } })
        add("parameters", JsonObject().apply { p.parameters.forEach { (k, v) -> addProperty(k, v) } })
    }

    route("GET", "/shopapi/catalog/deliveries") { r ->
        val p = prefsOf(r)
        Response(200, JsonArray().apply { carts.seed.deliveries.forEach { add(json(r).service(it, p.stores[it.id])) } }.toString())
    }
    route("GET", "/shopapi/user/profile") { r ->
        val p = prefsOf(r)
        Response(200, JsonObject().apply {
            add("addresses", JsonArray().apply { p.addresses.forEach(::add) })
            add("emails", JsonArray().apply { p.emails.forEach(::add) })
            add("preferences", preferences(r, p))
        }.toString())
    }
    // A store delivery: each store goes to the delivery of its kind. A home delivery: the address
    // and e-mails are kept and named in the parameters.
    route("POST", "/shopapi/user/profile/prefs/delivery") { r ->
        val body = r.json().obj()
        val p = prefsOf(r)
        synchronized(p) {
            p.service = body.getAsJsonArray("serviceIds")?.firstOrNull()?.asString ?: p.service
            body.getAsJsonArray("storeIds")?.forEach { e ->
                val store = carts.store(e.asString) ?: return@route Response.error(400, "Unknown store ${e.asString}")
                carts.seed.deliveries.firstOrNull { it.storeType == store.type }?.let { p.stores[it.id] = store.id }
            }
            fun keep(key: String, address: JsonObject?) = address?.let {
                val id = "A${p.addresses.size + 1}"
                p.addresses += it.deepCopy().apply { addProperty("itemId", id) }
                p.parameters[key] = id
            }
            fun keepEmail(key: String, email: String?) = email?.let {
                val id = "E${p.emails.size + 1}"
                p.emails += JsonObject().apply { addProperty("itemId", id); addProperty("email", it) }
                p.parameters[key] = id
            }
            keep("deliveryAddressHD", body.get("deliveryAddressHD")?.obj()?.takeIf { it.size() > 0 })
            keep("billingAddressHD", body.get("billingAddressHD")?.obj()?.takeIf { it.size() > 0 })
            keepEmail("deliveryEmailHD", body.str("deliveryEmailHD"))
            keepEmail("billingEmailHD", body.str("billingEmailHD"))
            body.str("userCommentHD")?.let { p.parameters["userCommentHD"] = it }
        }
        Response(200, preferences(r, p).toString())
    }
    // Store search by text: the store listing of the asked delivery, as full-text hits.
    filters += filter@{ r ->
        if (r.method != "POST" || r.path != "/shopapi/search/fulltext") return@filter null
        val input = r.json().obj()
        if (input.getAsJsonArray("types")?.any { it.asString == "STORE" } != true) return@filter null
        val listing = JsonParser.parseString(json(r).storeListing(input.obj("filter"), input.str("query")).body).asJsonObject
        listing.add("result", JsonArray().apply {
            listing.getAsJsonArray("result").forEach { add(JsonObject().apply { addProperty("type", "STORE"); add("entity", it) }) }
        })
        Response(200, listing.toString())
    }
}
