// Stand-in for the club's content and app-service endpoints: a geoblock switch that answers every
// call with HTTP 451 (PUT /stub/geoblock {"on":true}, or the system property stub.geoblock=true).
package stub.server.content

import stub.server.Response
import stub.server.StubServer

/** The content part's state, one per server. */
class ContentState {
    @Volatile
    var geoblocked: Boolean = System.getProperty("stub.geoblock") == "true"
}

val StubServer.content: ContentState get() = shared("content") { ContentState() }

fun StubServer.installContent() {
    filters += { req ->
        if (content.geoblocked && !req.path.startsWith("/stub/")) Response.error(451, "Unavailable For Legal Reasons") else null
    }
    route("PUT", "/stub/geoblock") { req ->
        content.geoblocked = req.json().asJsonObject["on"].asBoolean
        Response.empty()
    }
}
