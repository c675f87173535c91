// Stand-in for the club's content and app-service endpoints, seeded from seed/content.json:
// children's club articles unlocked by the signed-in member's youngest child's age, the Instagram
// feed paged by cursor, the store list, yoga modules and their videos, the splash data, push-token
// registration per account, a PDF to open (the info pages and leaflets are the site's own links), and a
// geoblock switch that answers every call with HTTP 451 (PUT /stub/geoblock {"on":true}, or -Dstub.geoblock=true).
package stub.server.content

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import stub.server.Request
import stub.server.Response
import stub.server.StubServer
import stub.server.club.accountOf
import stub.server.seed
import java.time.LocalDate

/** The content part's state, one per server. */
class ContentState(val seed: JsonObject) {
    @Volatile
    var geoblocked: Boolean = System.getProperty("stub.geoblock") == "true"

    /** Push tokens registered by each account (by login name). */
    val pushTokens: MutableMap<String, MutableSet<String>> = mutableMapOf()
}

val StubServer.content: ContentState get() = shared("content") { ContentState(seed("content.json", JsonObject::class.java)) }

fun StubServer.installContent() {
    filters += { req ->
        if (content.geoblocked && !req.path.startsWith("/stub/")) Response.error(451, "Unavailable For Legal Reasons") else null
    }
    route("PUT", "/stub/geoblock") { req ->
        content.geoblocked = req.json().asJsonObject["on"].asBoolean
        Response.empty()
    }
    route("GET", "/api/v1/splash/") { Response.json(content.seed["splash"]) }
    route("GET", "/api/v1/baby-module/articles") { req ->
        val account = accountOf(req) ?: return@route Response.error(401, "Unauthorized")
        val client = account.client
        val member = client["groups"]?.asJsonArray?.any { it.asString == "ROSSMANEK" } == true
        val youngest = client["babies"]?.asJsonArray?.mapNotNull { baby -> baby.asJsonObject["birth"]?.asJsonObject }
            ?.map { LocalDate.of(it["year"].asInt, it["month"].asInt, it["day"].asInt) }?.maxOrNull()
        if (!member || youngest == null) return@route Response.json(JsonArray())
        Response.json(content.seed["babyArticles"].asJsonArray.map { article(it.asJsonObject, youngest) })
    }
    route("GET", "/api/v1/public/instagram/media/") { req ->
        val media = content.seed["instagram"].asJsonArray
        val from = req.query["after"]?.toIntOrNull() ?: 0
        val limit = req.query["limit"]?.toIntOrNull() ?: 45
        val page = (from until minOf(from + limit, media.size())).map { media[it] }
        val next = from + page.size
        Response.json(mapOf("data" to page, "after" to if (next < media.size()) next.toString() else null))
    }
    route("GET", "/api/v1/public/stores/") { Response.json(content.seed["stores"]) }
    route("GET", "/api/v2/modules/{moduleId}") { req ->
        module(req.params["moduleId"])?.let { Response.json(moduleDetail(it)) } ?: Response.error(404, "No such module")
    }
    route("GET", "/api/v2/modules/{moduleId}/categories/{categoryId}/videos/{videoId}") { req ->
        val module = module(req.params["moduleId"]) ?: return@route Response.error(404, "No such module")
        val category = module["categories"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == req.params["categoryId"] }
        val video = category?.get("videos")?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it["id"].asString == req.params["videoId"] }
            ?: return@route Response.error(404, "No such video")
        Response.json(videoDetail(module, video))
    }
    route("POST", "/api/v1/pushToken/") { req -> pushToken(req) { tokens, token -> tokens += token } }
    route("DELETE", "/api/v1/pushToken/") { req -> pushToken(req) { tokens, token -> tokens -= token } }
    route("GET", "/dokumenty/{name}") { req -> Response.bytes(200, pdf(req.params["name"].orEmpty()), "application/pdf") }
}

private fun StubServer.pushToken(req: Request, change: (MutableSet<String>, String) -> Unit): Response {
    val account = accountOf(req) ?: return Response.error(401, "Unauthorized")
    val token = req.json().asJsonObject["token"]?.asString ?: return Response.error(400, "No token")
    synchronized(content.pushTokens) { change(content.pushTokens.getOrPut(account.username) { mutableSetOf() }, token) }
    return Response.json(mapOf("token" to token, "platform" to "ANDROID"))
}

/** An article as the app reads it: unlocked (with its page URL) once the child reached its age. */
private fun article(seed: JsonObject, birth: LocalDate): JsonObject {
    val from = seed["unlocked_from"].asString
    val date = if (from.startsWith("_W")) birth.minusWeeks(40L - from.removePrefix("_W").toLong())
    else birth.plusMonths(from.removeSuffix("M").toLong())
    return JsonObject().apply {
        listOf("title", "perex", "main_image", "unlocked_from").forEach { add(it, seed[it]) }
        addProperty("unlocked_date", date.toString())
        if (!date.isAfter(LocalDate.now())) addProperty("url", "https://www.drugstore.example/nativemobapp/vernostni-programy/rossmanek/${seed["path"].asString}")
        else add("url", JsonNull.INSTANCE)
    }
}

private fun StubServer.module(id: String?): JsonObject? =
    content.seed["yogaModules"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

private fun related(module: JsonObject, topVideo: JsonObject?) = JsonObject().apply {
    val categories = JsonArray()
    module["categories"].asJsonArray.map { it.asJsonObject }.forEach { category ->
        val videos = JsonArray()
        category["videos"].asJsonArray.forEach { video -> videos.add(video.asJsonObject.deepCopy().also { it.add("categoryId", category["id"]) }) }
        categories.add(category.deepCopy().also { it.add("videos", videos) })
    }
    add("relatedCategories", categories)
    add("relatedProdCategories", module["relatedProdCategories"])
    topVideo?.let { add("topVideo", it) }
}

private fun moduleDetail(module: JsonObject) = module.deepCopy().apply {
    remove("categories"); remove("relatedProdCategories")
    val first = module["categories"].asJsonArray.firstOrNull()?.asJsonObject
    val top = first?.get("videos")?.asJsonArray?.firstOrNull()?.asJsonObject?.deepCopy()?.apply { add("categoryId", first["id"]) }
    add("relatedContent", related(module, top))
}

private fun videoDetail(module: JsonObject, video: JsonObject) = JsonObject().apply {
    listOf("backgroundColor", "textColor", "toolbar", "validFrom", "validTo").forEach { add(it, module[it]) }
    listOf("id", "title", "perex", "order", "banner", "youtubeVideoCode").forEach { add(it, video[it]) }
    add("relatedContent", related(module, null))
}

/** A one-page PDF whose page shows the document's name. */
private fun pdf(name: String): String {
    val text = "BT /F1 18 Tf 40 760 Td (${name.replace(Regex("[()\\\\]"), "")}) Tj ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString()
}
