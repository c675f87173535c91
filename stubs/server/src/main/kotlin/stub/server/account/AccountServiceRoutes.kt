// Stand-in for the club API's account services: registration of a new member (with validation and a
// taken e-mail refused), password reset requests, e-mail and password change, account removal and
// the push-token registry; the anonymous start: a new member with a generated card number for a
// device (POST api/v2/public/cardnumber), signed in by the token endpoint's anonymous grant. Members live in the shared AccountStore of club/AccountRoutes.kt.
package stub.server.account

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stub.server.Request
import stub.server.Response
import stub.server.StubServer
import stub.server.club.Account
import stub.server.club.accountOf
import stub.server.club.accounts
import java.util.UUID

/** What the account services remember besides the members: resets asked for and push tokens. */
class AccountServices {
    val resetRequests = mutableListOf<String>()
    val pushTokens = mutableMapOf<String, MutableSet<String>>()
    /** The twelve digits of the next card number; the thirteenth is its EAN-13 check digit, as on the club's cards. */
    private var nextCard = 290000010000L
    @Synchronized
    fun newCard(): String = (nextCard++).toString().let { digits ->
        digits + (10 - digits.mapIndexed { i, c -> (c - '0') * (if (i % 2 == 0) 1 else 3) }.sum() % 10) % 10
    }
    /** Card numbers of the anonymous members, each with the push token of the device it was made for. */
    val anonymousCards = mutableMapOf<String, String>()
}

val StubServer.accountServices: AccountServices get() = shared("account.services") { AccountServices() }

private val emailRegex = Regex("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

fun StubServer.installAccountService() {
    route("POST", "/api/v1/public/client/") { req -> register(req) }
    route("POST", "/api/v1/public/client/resetpassword") { req ->
        val email = req.json().asJsonObject["email"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        if (accounts.find(email) == null) clientError(404, "client.notfound", "Účet s tímto e-mailem neexistuje.")
        else { synchronized(accountServices) { accountServices.resetRequests += email.lowercase() }; Response.empty(200) }
    }
    route("POST", "/api/v1/client/email") { req ->
        val account = accountOf(req) ?: return@route unauthorized()
        val email = req.json().asJsonObject["email"]?.asString.orEmpty()
        when {
            !emailRegex.matches(email) -> clientError(400, "client.email.invalid", "Neplatný e-mail.")
            accounts.find(email)?.let { it != account } == true -> clientError(409, "client.exists", "E-mail už používá jiný účet.")
            else -> { contact(account).addProperty("newEmail", email); Response.empty(200) }
        }
    }
    route("PUT", "/api/v1/client/password") { req ->
        val account = accountOf(req) ?: return@route unauthorized()
        val body = req.json().asJsonObject
        if (body["oldPassword"]?.asString != account.password) clientError(409, "client.password.mismatch", "Současné heslo není správné.")
        else { account.password = body["newPassword"].asString; Response.empty(200) }
    }
    route("DELETE", "/api/v1/client/remove") { req ->
        val account = accountOf(req) ?: return@route unauthorized()
        if (req.json().asJsonObject["oldPassword"]?.asString != account.password) clientError(409, "client.password.mismatch", "Nesprávné heslo.")
        else { accounts.remove(account); synchronized(accountServices) { accountServices.pushTokens.remove(account.username) }; Response.empty(200) }
    }
    route("POST", "/api/v2/public/cardnumber") { req -> anonymousMember(req) }
    route("POST", "/api/v1/pushToken/") { req -> pushToken(req, add = true) }
    route("DELETE", "/api/v1/pushToken/") { req -> pushToken(req, add = false) }
}

private fun StubServer.pushToken(req: Request, add: Boolean): Response {
    val account = accountOf(req) ?: return unauthorized()
    val token = req.json().asJsonObject["token"]?.asString ?: return clientError(400, "token.missing", "Chybí token.")
    synchronized(accountServices) {
        val tokens = accountServices.pushTokens.getOrPut(account.username) { mutableSetOf() }
        if (add) tokens += token else tokens -= token
    }
    return Response.empty(200)
}

/** A new member from the client profile the app sends; its e-mail is the login name. */
private fun StubServer.register(req: Request): Response {
    val client = req.json().asJsonObject
    val email = client.getAsJsonObject("contact")?.get("email")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
    val password = client["password"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
    val missing = listOfNotNull(
        ("client.data.email" to "Zadejte platný e-mail.").takeIf { !emailRegex.matches(email) },
        ("client.data.password" to "Zadejte heslo.").takeIf { password.isBlank() },
        ("client.data.firstname" to "Vyplňte jméno.").takeIf { client["firstname"]?.isJsonNull != false },
        ("client.data.surname" to "Vyplňte příjmení.").takeIf { client["surname"]?.isJsonNull != false },
    )
    if (missing.isNotEmpty()) return clientError(400, "client.data.missing", "Chybí údaje.", missing)
    val profile = client.deepCopy().apply {
        remove("password")
        val card = accountServices.newCard()
        addProperty("id", "c-$card")
        addProperty("cardNumber", card)
        add("points", JsonObject().apply { addProperty("account", 0); addProperty("blocked", 0); addProperty("balance", 0) })
        if (!has("babies") || get("babies").isJsonNull) add("babies", JsonArray())
    }
    return if (accounts.add(Account(email, password, profile))) Response.json(profile, 201)
    else clientError(409, "client.exists", "Tento e-mail je už registrovaný.")
}

/** A new anonymous member: the next free card number, no personal data, bound to the device's push token. */
private fun StubServer.anonymousMember(req: Request): Response {
    val body = req.json().asJsonObject
    val token = body["firebaseToken"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
    if (token.isBlank()) return clientError(400, "client.data.missing", "Chybí token zařízení.")
    val card = accountServices.newCard()
    val profile = JsonObject().apply {
        addProperty("id", "c-$card")
        addProperty("cardNumber", card)
        add("points", JsonObject().apply { addProperty("account", 0); addProperty("blocked", 0); addProperty("balance", 0) })
        add("babies", JsonArray())
    }
    accounts.add(Account(card, UUID.randomUUID().toString(), profile))
    synchronized(accountServices) {
        accountServices.anonymousCards[card] = token
        if (body["pushNotifications"]?.asBoolean == true) accountServices.pushTokens.getOrPut(card) { mutableSetOf() } += token
    }
    return Response.json(mapOf("id" to "c-$card", "cardNumber" to mapOf("value" to card), "firebaseToken" to token))
}

/** The anonymous member of a card number, when the push token is the one the card was made for. */
fun StubServer.anonymousMember(card: String, token: String): Account? =
    accounts.find(card)?.takeIf { synchronized(accountServices) { accountServices.anonymousCards[card] } == token }

private fun contact(account: Account): JsonObject =
    account.client.getAsJsonObject("contact") ?: JsonObject().also { account.client.add("contact", it) }

private fun clientError(status: Int, code: String, message: String, actions: List<Pair<String, String>> = emptyList()) = Response.json(
    mapOf("errorCode" to code, "userMessage" to message, "actions" to actions.map { mapOf("actKey" to it.first, "actTitle" to it.second) }), status,
)

private fun unauthorized() = Response(401, """{"error":"invalid_token"}""", headers = mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\""))
