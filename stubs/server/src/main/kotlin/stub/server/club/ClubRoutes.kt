// Stand-in for the club API of the home, coupons and charity screens: the client's registered
// promotions (filter, detail, activate and deactivate against the points balance), the ordered
// banner bundle, the homepage modules (`GET /api/v2/homepage`, CLS dismiss), the app rating and the
// charity campaign with its projects and point donations (the campaign runs between its seeded dates; the
// stand-in's time is the setting `stub.now` or the clock). State is per server and per account
// (the accounts and their points are AccountRoutes' AccountStore); seeded from seed/club.json.
package stub.server.club

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stub.server.Request
import stub.server.Response
import stub.server.StubServer
import stub.server.seed
import java.time.Instant

/** Seed-only fields that choose who is offered a promotion; never sent to the app. */
private val offerFields = listOf("group", "birthdayOf", "active")

class ClubStore(private val seed: JsonObject) {
    val promotions: List<JsonObject> = seed.getAsJsonArray("promotions").map { it.asJsonObject }
    val banners: JsonObject get() = seed.getAsJsonObject("banners")
    val homepage: JsonObject get() = seed.getAsJsonObject("homepage")
    val campaign: JsonObject get() = seed.getAsJsonObject("csr").getAsJsonObject("campaign")
    val projects: List<JsonObject> = seed.getAsJsonObject("csr").getAsJsonArray("projects").map { it.asJsonObject.deepCopy() }

    private val activeByAccount = mutableMapOf<String, MutableSet<String>>()
    private val clsDismissed = mutableSetOf<String>()
    val ratings = mutableListOf<Pair<String, JsonObject>>()

    /** Ids of the account's active promotions; the ones the seed marks active start so. */
    fun active(account: Account): MutableSet<String> = activeByAccount.getOrPut(account.username) {
        offered(account).filter { it["active"]?.asBoolean == true }.map { it["id"].asString }.toMutableSet()
    }

    /** The promotions the account is offered: a group one only to members, a birthday one to whom it celebrates. */
    fun offered(account: Account): List<JsonObject> = promotions.filter { p ->
        val groups = account.client.getAsJsonArray("groups")?.map { it.asString }.orEmpty()
        val group = p["group"]?.asString
        val babies = account.client.getAsJsonArray("babies")?.size() ?: 0
        (group == null || group in groups) && when (p["birthdayOf"]?.asString) {
            "client" -> account.client.has("birth")
            "child" -> babies > 0
            else -> true
        }
    }

    /** A promotion as the app reads it (RegisteredPromotion), with the account's activation. */
    fun render(account: Account, p: JsonObject): JsonObject = p.deepCopy().apply {
        offerFields.forEach { remove(it) }
        addProperty("active", p["id"].asString in active(account))
    }

    fun isClsDismissed(account: Account) = account.username in clsDismissed
    fun dismissCls(account: Account) = clsDismissed.add(account.username)
    fun hasRated(account: Account) = ratings.any { it.first == account.username }
}

val StubServer.club: ClubStore get() = shared("club.data") { ClubStore(seed("club.json", JsonObject::class.java)) }

/** The client's points (account = total, blocked = held by active coupons, balance = spendable). */
private fun Account.points(): JsonObject = client.getAsJsonObject("points")
    ?: JsonObject().also { it.addProperty("account", 0); it.addProperty("blocked", 0); it.addProperty("balance", 0); client.add("points", it) }

private fun JsonObject.int(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: 0

private fun Account.movePoints(accountDelta: Int, blockedDelta: Int) {
    val points = points()
    points.addProperty("account", points.int("account") + accountDelta)
    points.addProperty("blocked", points.int("blocked") + blockedDelta)
    points.addProperty("balance", points.int("account") - points.int("blocked"))
}

fun StubServer.installClub() {
    route("POST", "/api/v1/client/promotions/filter") { req -> signedIn(req) { account ->
        val filter = req.json().takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val types = filter.getAsJsonArray("promotionTypes")?.map { it.asString }
        val isActive = filter["isActive"]?.takeIf { !it.isJsonNull }?.asBoolean
        val list = club.offered(account).map { club.render(account, it) }.filter { p ->
            val pTypes = p.getAsJsonArray("promotionTypes")?.map { it.asString }.orEmpty()
            (types == null || pTypes.any { it in types }) && (isActive == null || p["active"].asBoolean == isActive)
        }
        Response.json(list)
    } }
    route("GET", "/api/v1/client/promotions/{id}") { req -> promotion(req) { account, p -> Response.json(club.render(account, p)) } }
    route("PUT", "/api/v1/client/promotions/{id}/activate") { req -> promotion(req) { account, p ->
        val id = p["id"].asString
        val cost = p.int("points")
        when {
            id in club.active(account) -> Response.error(409, "Kupon je již aktivní.")
            account.points().int("balance") < cost -> Response.error(400, "Na aktivaci kuponu nemáte dostatek bodů.")
            else -> {
                account.movePoints(0, cost)
                club.active(account).add(id)
                Response.json(club.render(account, p))
            }
        }
    } }
    route("PUT", "/api/v1/client/promotions/{id}/deactivate") { req -> promotion(req) { account, p ->
        val id = p["id"].asString
        val cost = p.int("points")
        when {
            id !in club.active(account) -> Response.error(409, "Kupon není aktivní.")
            cost == 0 -> Response.error(409, "Tento kupon nelze deaktivovat.")
            else -> {
                club.active(account).remove(id)
                account.movePoints(0, -cost)
                Response.json(mapOf("points" to account.points(), "promotion" to club.render(account, p)))
            }
        }
    } }
    route("GET", "/api/v1/promotions/bundle/ordered") { Response.json(club.banners) }

    route("GET", "/api/v2/homepage") { req -> signedIn(req) { account -> Response.json(homepage(account)) } }
    route("DELETE", "/api/v2/homepage/cls") { req -> signedIn(req) { account ->
        club.dismissCls(account)
        Response.empty(200)
    } }
    route("POST", "/api/v1/apprating/") { req -> signedIn(req) { account ->
        val rating = req.json().asJsonObject
        val result = rating["result"]?.asString
        if (result !in listOf("POSITIVE", "NEGATIVE", "SKIPPED")) return@signedIn Response.error(400, "Neznámý výsledek hodnocení.")
        club.ratings += account.username to rating
        Response.empty(200)
    } }

    route("GET", "/api/v1/csr/campaign/actual") { Response.json(club.actualCampaign()) }
    route("GET", "/api/v1/csr/campaign/{aid}/projects") { req ->
        if (req.params["aid"] != club.campaign["aid"].asString) Response.error(404, "Kampaň nenalezena.") else Response.json(club.projectsWithRatio())
    }
    route("GET", "/api/v1/csr/project/{aid}") { req ->
        club.projects.firstOrNull { it["aid"].asString == req.params["aid"] }?.let { Response.json(it) }
            ?: Response.error(404, "Projekt nenalezen.")
    }
    route("POST", "/api/v1/csr/point/donate") { req -> signedIn(req) { account -> donate(account, req.json().asJsonObject) } }
}

/**
 * The campaign running at the stand-in's time (setting `stub.now`, an ISO instant; the clock otherwise); once it has
 * ended, no campaign and the recapitulation of the ended one: its projects and the points they received.
 */
private fun ClubStore.actualCampaign(): Map<String, Any?> {
    val now = System.getProperty("stub.now")?.takeIf { it.isNotBlank() }?.let(Instant::parse) ?: Instant.now()
    val running = now >= Instant.parse(campaign["validFrom"].asString) && now <= Instant.parse(campaign["validTo"].asString)
    val ended = now > Instant.parse(campaign["validTo"].asString)
    val recap = if (ended) mapOf("projects" to projectsWithRatio(), "totalAmount" to projects.sumOf { it.int("receivedAmount") }) else null
    return mapOf("campaignData" to campaign.takeIf { running }, "recapitulationData" to recap)
}

/** The projects, each with its share of the points donated in the campaign (campaignRatio, in %). */
private fun ClubStore.projectsWithRatio(): List<JsonObject> {
    val total = projects.sumOf { it.int("receivedAmount") }
    return projects.map { p -> p.deepCopy().apply { addProperty("campaignRatio", if (total == 0) 0 else p.int("receivedAmount") * 100 / total) } }
}

/** Splits the donor's points over the chosen projects; the whole sum must be covered by the balance. */
private fun StubServer.donate(account: Account, body: JsonObject): Response = synchronized(account) {
    if (body["donor"]?.asString != account.client["cardNumber"]?.asString) return Response.error(400, "Dárce nesouhlasí s přihlášeným členem.")
    val parts = body.getAsJsonArray("projects")?.map { it.asJsonObject }.orEmpty()
    val projects = parts.map { part -> club.projects.firstOrNull { it["aid"].asString == part["projectId"]?.asString } }
    val points = parts.map { it.int("points") }
    if (parts.isEmpty() || projects.any { it == null }) return Response.error(400, "Neznámý projekt.")
    if (points.any { it <= 0 }) return Response.error(400, "Darovat lze jen kladný počet bodů.")
    if (points.sum() > account.points().int("balance")) return Response.error(409, "Nemáte dostatek bodů.")
    synchronized(club) { projects.zip(points).forEach { (p, n) -> p!!.addProperty("receivedAmount", p.int("receivedAmount") + n) } }
    account.movePoints(-points.sum(), 0)
    return Response.empty(200)
}

/** The homepage modules (HomepageDataDTO) made from the account and the seeded content. */
private fun StubServer.homepage(account: Account): JsonObject {
    val seed = club.homepage
    val modules = JsonArray()
    fun module(type: String, fill: JsonObject.() -> Unit) = modules.add(JsonObject().apply {
        addProperty("type", type); addProperty("order", modules.size()); fill()
    })
    module("CUSTOMER") {
        addProperty("customerCard", account.client["cardNumber"].asString)
        addProperty("customerPoints", account.points().int("balance"))
        add("groups", account.client["groups"] ?: JsonArray())
    }
    module("BANNER") { add("banners", club.banners) }
    module("GENERIC") { add("buttons", seed["buttons"]) }
    if (!club.hasRated(account)) module("APP_RATING") {}
    if (!club.isClsDismissed(account)) module("CLS") { add("url", seed["clsUrl"]) }
    module("CATEGORIES") { seed.getAsJsonObject("categories").entrySet().forEach { (k, v) -> add(k, v) } }
    module("PRODUCTS") { seed.getAsJsonObject("products").entrySet().forEach { (k, v) -> add(k, v) } }
    return JsonObject().apply {
        addProperty("welcomeText", seed["welcomeText"].asString.replace("{firstname}", account.client["firstname"]?.asString.orEmpty()))
        add("messages", seed["messages"])
        add("modules", modules)
    }
}

private fun StubServer.signedIn(req: Request, handle: (Account) -> Response): Response {
    val account = accountOf(req) ?: return Response(
        401, """{"error":"invalid_token"}""", headers = mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\""),
    )
    return synchronized(account) { handle(account) }
}

private fun StubServer.promotion(req: Request, handle: (Account, JsonObject) -> Response): Response = signedIn(req) { account ->
    club.offered(account).firstOrNull { it["id"].asString == req.params["id"] }?.let { handle(account, it) }
        ?: Response.error(404, "Kupon nenalezen.")
}
