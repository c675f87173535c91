/*
 * Builds a response from the raw HttpResponseData of a call, taking status, version, headers,
 * timings and coroutine context from it once at construction.
 */
package httpresponse

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpResponseData
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

class DefaultHttpResponse(override val call: HttpClientCall, responseData: HttpResponseData) : HttpResponseBase() {
    override val coroutineContext: CoroutineContext = responseData.callContext

    override val status: HttpStatusCode = responseData.statusCode

    override val version: HttpProtocolVersion = responseData.version

    override val headers: Headers = responseData.headers

    override val requestTime: GMTDate = responseData.requestTime

    override val responseTime: GMTDate = responseData.responseTime

    /**
     * Only a ByteReadChannel body is exposed as content; any other body type gives an empty
     * channel, so readers see no bytes rather than an error.
     */
    override val content: ByteReadChannel = when (val body = responseData.body) {
        is ByteReadChannel -> body
        else -> ByteReadChannel.Empty
    }
}
