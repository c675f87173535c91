/*
 * Declares what every response exposes: its call, status, protocol version, request and response
 * times and body channel, besides headers from HttpMessage and a coroutine context from
 * CoroutineScope.
 */
package httpresponse

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.request
import io.ktor.http.HttpMessage
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CoroutineScope

abstract class HttpResponseBase : HttpMessage, CoroutineScope {
    abstract val call: HttpClientCall

    abstract val status: HttpStatusCode

    abstract val version: HttpProtocolVersion

    abstract val requestTime: GMTDate

    abstract val responseTime: GMTDate

    abstract val content: ByteReadChannel

    /**
     * The text form reads the request URL through the call, then adds the status.
     */
    override fun toString(): String = "HttpResponse[${call.request.url}, $status]"
}
