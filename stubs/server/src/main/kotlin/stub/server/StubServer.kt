// Stand-in for the app's backends: the club REST API, the OAuth/login server, the shop API and the
// payment gateway's redirect, served on loopback from one port. Each part of the app registers its
// endpoints in Routes.kt; state lives in memory and is seeded from the JSON files in /seed.
package stub.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

val gson: Gson = GsonBuilder().serializeNulls().create()

class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    /** Header names in lower case. */
    val headers: Map<String, String>,
    val body: String,
    val params: Map<String, String>,
) {
    fun json(): JsonElement = JsonParser.parseString(body.ifBlank { "null" })
    fun <T> bodyAs(type: Class<T>): T = gson.fromJson(body, type)
    /** A form-urlencoded body. */
    fun form(): Map<String, String> = parseQuery(body)
    val bearer: String? get() = headers["authorization"]?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)
}

class Response(
    val status: Int,
    val body: String = "",
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
    /** What is sent: the body's text, or a binary body (a picture). */
    val bytes: ByteArray = body.toByteArray(),
) {
    companion object {
        fun json(value: Any?, status: Int = 200) = Response(status, gson.toJson(value))
        fun empty(status: Int = 204) = Response(status)
        fun error(status: Int, message: String) = json(mapOf("status" to status, "message" to message), status)
        fun html(body: String, status: Int = 200) = Response(status, body, "text/html; charset=utf-8")
        fun redirect(location: String) = Response(302, headers = mapOf("Location" to location))
        fun bytes(status: Int, body: String, contentType: String) = Response(status, body, contentType)
    }
}

class StubServer(port: Int = 0) {
    private class Route(val method: String, val parts: List<String>, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()
    /** Run before the routes; the first non-null answer is sent instead (e.g. the geoblock switch). */
    val filters = mutableListOf<(Request) -> Response?>()
    private val shared = mutableMapOf<String, Any>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The base URL to give the app (setting `backend.url`). */
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    /** `pattern` is a path such as `/api/v1/client/promotions/{id}/activate`; trailing slashes don't count. */
    fun route(method: String, pattern: String, handler: (Request) -> Response) {
        routes += Route(method.uppercase(), split(pattern), handler)
    }

    /** State that several parts share (accounts, orders ...), made once per server. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> shared(key: String, create: () -> T): T = synchronized(shared) { shared.getOrPut(key, create) as T }

    fun start(): StubServer {
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val parts = split(uri.rawPath)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val response = try {
            val request = Request(exchange.requestMethod, uri.rawPath, parseQuery(uri.rawQuery), headers, body, emptyMap())
            filters.firstNotNullOfOrNull { it(request) } ?: routes.firstNotNullOfOrNull { route ->
                match(route, exchange.requestMethod, parts)?.let { params ->
                    route.handler(Request(exchange.requestMethod, uri.rawPath, parseQuery(uri.rawQuery), headers, body, params))
                }
            } ?: Response.error(404, "No stub for ${exchange.requestMethod} ${uri.rawPath}")
        } catch (e: Exception) {
            Response.error(500, e.toString())
        }
        response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        // Answers name the stand-in's pictures by path (/img/...): the app gets them at the address it called.
        val bytes = if (!response.contentType.startsWith("application/json")) response.bytes
        else response.body.replace("\"/img/", "\"http://${headers["host"] ?: "127.0.0.1"}/img/").toByteArray()
        if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun match(route: Route, method: String, parts: List<String>): Map<String, String>? {
        if (route.method != method.uppercase() || route.parts.size != parts.size) return null
        val params = mutableMapOf<String, String>()
        for ((p, v) in route.parts.zip(parts)) {
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = decode(v)
            else if (!p.equals(v, ignoreCase = false)) return null
        }
        return params
    }

    private fun split(path: String) = path.split('/').filter { it.isNotEmpty() }
}

private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

fun parseQuery(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
    }

/** Reads a seed file from /seed on the class path. */
fun <T> seed(name: String, type: Class<T>): T =
    StubServer::class.java.getResourceAsStream("/seed/$name")!!.reader().use { gson.fromJson(it, type) }

/** Runs the stand-in on its own: `java -cp ... stub.server.StubServerKt [port]`. */
fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 8080).installAll().start()
    println("stub server on ${server.url}")
    Thread.currentThread().join()
}
