package app.http

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

/**
 * Replays a response whose body is already held in memory in responseBody.
 */
internal class RecordedHttpCall(
    client: HttpClient,
    request: gm.b_2,
    response: im.c_2,
    responseBody: ByteArray
) : HttpClientCall(client) {

    private val responseBody: ByteArray

    init {
        this.responseBody = responseBody

        // Both the request and the response are wrapped so that they report this call rather than
        // the original one.
        j(HttpRequestWrapper(this, request))

        k(RecordedHttpResponse(this, responseBody, response))
    }

    // the body is held in memory, so it may be received more than once
    override fun c(): Boolean = true

    /**
     * A channel is built from the stored bytes on every call.
     */
    override suspend fun g(): ByteReadChannel = io.ktor.utils.io.c_2.a(responseBody)
}
