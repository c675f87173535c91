// Stand-in for the club's login servers (OAuth `oauth/token` and the Keycloak-style realm endpoints)
// and the club profile API: accounts with passwords seeded from seed/accounts.json, password and
// refresh grants with client basic auth (and the anonymous grant of a device's generated card), bearer access tokens and refresh tokens that expire, logout, and
// GET/PUT api/v1/client/, and leaving the children's club (PUT api/v1/client/babyprogram/remove: the
// member leaves its group, the children stay). Other parts find the signed-in account through accountOf(request).
package stub.server.club

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stub.server.Request
import stub.server.Response
import stub.server.StubServer
import stub.server.account.anonymousMember
import stub.server.seed
import java.util.Base64
import java.util.UUID

/** A club member: login name, password and the client profile the club API serves. */
class Account(val username: String, var password: String, var client: JsonObject)

/** The accounts and the tokens issued to them, one store per server. */
class AccountStore(accounts: List<Account>) {
    /** The credentials the app's clients authenticate with on the token endpoints. */
    val clientId = "<client-id>"
    val clientSecret = "<client-secret>"

    /** How long an access token is accepted (the setting stub.accessTokenSeconds, else 5 min); tests shorten it to make the app refresh. */
    @Volatile
    var accessTokenLifetimeMillis: Long = (System.getProperty("stub.accessTokenSeconds")?.toLongOrNull() ?: 300) * 1000L

    /** How long a refresh token is accepted (the setting stub.refreshTokenSeconds, else 30 days); later it is refused as OAuth refuses it. */
    @Volatile
    var refreshTokenLifetimeMillis: Long = (System.getProperty("stub.refreshTokenSeconds")?.toLongOrNull() ?: 2_592_000) * 1000L

    private class Session(val account: Account, val refreshToken: String, val expiresAt: Long)
    private class Grant(val account: Account, val expiresAt: Long)

    private val byName = accounts.associateBy { it.username.lowercase() }.toMutableMap()
    private val sessions = mutableMapOf<String, Session>()
    private val refreshTokens = mutableMapOf<String, Grant>()

    val all: Collection<Account> get() = byName.values

    fun find(username: String): Account? = byName[username.lowercase()]

    fun login(username: String, password: String): Account? = find(username)?.takeIf { it.password == password }

    /** Adds a new member; false when the login name is taken. */
    @Synchronized
    fun add(account: Account): Boolean = byName.putIfAbsent(account.username.lowercase(), account) == null

    /** Removes a member with every session of theirs. */
    @Synchronized
    fun remove(account: Account) {
        byName.remove(account.username.lowercase())
        sessions.values.removeIf { it.account == account }
        refreshTokens.values.removeIf { it.account == account }
    }

    /** A new access and refresh token pair in the OAuth token response shape. */
    @Synchronized
    fun issue(account: Account): Map<String, Any> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[access] = Session(account, refresh, System.currentTimeMillis() + accessTokenLifetimeMillis)
        refreshTokens[refresh] = Grant(account, System.currentTimeMillis() + refreshTokenLifetimeMillis)
        return mapOf(
            "access_token" to access,
            "refresh_token" to refresh,
            "token_type" to "bearer",
            "expires_in" to accessTokenLifetimeMillis / 1000,
        )
    }

    /** Trades a refresh token for a new pair; the old refresh token and its access tokens end. */
    @Synchronized
    fun refresh(refreshToken: String): Map<String, Any>? {
        val account = end(refreshToken) ?: return null
        return issue(account)
    }

    /** Ends the session of a refresh token; null when the token is unknown or has expired. */
    @Synchronized
    fun end(refreshToken: String): Account? {
        val grant = refreshTokens.remove(refreshToken) ?: return null
        sessions.values.removeIf { it.refreshToken == refreshToken }
        return grant.account.takeIf { System.currentTimeMillis() < grant.expiresAt }
    }

    /** The account a bearer token belongs to, while the token is still valid. */
    @Synchronized
    fun accountOf(accessToken: String?): Account? {
        val session = sessions[accessToken ?: return null] ?: return null
        if (System.currentTimeMillis() >= session.expiresAt) {
            sessions.remove(accessToken)
            return null
        }
        return session.account
    }
}

val StubServer.accounts: AccountStore
    get() = shared("club.accounts") {
        AccountStore(seed("accounts.json", JsonArray::class.java).map { it.asJsonObject }.map {
            Account(it["username"].asString, it["password"].asString, it["client"].asJsonObject)
        })
    }

/** The account signed in with the request's bearer token, or null. */
fun StubServer.accountOf(req: Request): Account? = accounts.accountOf(req.bearer)

/** Fields of the profile the client cannot change with PUT api/v1/client/. */
private val serverFields = setOf("id", "cardNumber", "points", "expiringPoints", "password")

fun StubServer.installAccounts() {
    route("POST", "/oauth/token") { tokenGrant(it) }
    route("POST", "/realms/ROSS-clients/protocol/openid-connect/token") { tokenGrant(it) }
    route("POST", "/realms/ROSS-Clients/protocol/openid-connect/logout") { req ->
        clientAuthFailure(req) ?: run {
            if (accounts.end(req.form()["refresh_token"].orEmpty()) == null) invalidGrant("Invalid refresh token")
            else Response.empty()
        }
    }
    route("GET", "/api/v1/client/") { req ->
        accountOf(req)?.let { Response.json(it.client) } ?: invalidToken()
    }
    route("PUT", "/api/v1/client/") { req ->
        val account = accountOf(req) ?: return@route invalidToken()
        val client = account.client.deepCopy()
        req.json().asJsonObject.entrySet().filter { it.key !in serverFields }.forEach { (key, value) -> client.add(key, value) }
        account.client = client
        Response.json(client)
    }
    route("PUT", "/api/v1/client/babyprogram/remove") { req ->
        val account = accountOf(req) ?: return@route invalidToken()
        val client = account.client.deepCopy()
        client.getAsJsonArray("groups")?.removeAll { it.asString == "ROSSMANEK" }
        account.client = client
        Response.json(client)
    }
}

private fun StubServer.tokenGrant(req: Request): Response {
    clientAuthFailure(req)?.let { return it }
    val form = req.form()
    return when (form["grant_type"]) {
        "password" -> accounts.login(form["username"].orEmpty(), form["password"].orEmpty())
            ?.let { Response.json(accounts.issue(it)) }
            ?: invalidGrant("Bad credentials", "Nesprávný e-mail nebo heslo.")
        "anonymous" -> anonymousMember(form["device_id"].orEmpty(), form["registration_id"].orEmpty())
            ?.let { Response.json(accounts.issue(it)) } ?: invalidGrant("Unknown device")
        "refresh_token" -> accounts.refresh(form["refresh_token"].orEmpty())?.let { Response.json(it) }
            ?: invalidGrant("Invalid refresh token")
        else -> Response.json(mapOf("error" to "unsupported_grant_type"), 400)
    }
}

/** Null when the request carries the app's client credentials as HTTP basic auth. */
private fun StubServer.clientAuthFailure(req: Request): Response? {
    val header = req.headers["authorization"]
        ?: return Response(401, """{"error":"unauthorized"}""", headers = mapOf("WWW-Authenticate" to "Basic realm=\"club\""))
    val expected = "Basic " + Base64.getEncoder().encodeToString("${accounts.clientId}:${accounts.clientSecret}".toByteArray())
    return if (header == expected) null else Response.json(mapOf("error" to "invalid_client"), 401)
}

private fun invalidGrant(description: String, clientMessage: String? = null) = Response.json(
    mapOf("error" to "invalid_grant", "error_description" to description, "client_message" to clientMessage), 400,
)

private fun invalidToken() = Response(
    401, """{"error":"invalid_token"}""", headers = mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\""),
)
