/*
 * Adapts a Ktor ByteReadChannel into an OkHttp request body. The channel is created only when
 * OkHttp writes the body. It then streams through an InputStream and an Okio source into the sink.
 */
package app.network.ktor

import io.ktor.client.engine.okhttp.StreamAdapterIOException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

class ByteReadChannelRequestBody : RequestBody {

    private val contentLength: Long?
    private val channelProvider: () -> ByteReadChannel

    constructor(
        contentLength: Long?,
        channelProvider: () -> ByteReadChannel
    ) {
        this.contentLength = contentLength
        this.channelProvider = channelProvider
    }

    /**
     * A null length becomes -1, which OkHttp treats as an unknown content length.
     */
    override fun contentLength(): Long = contentLength ?: -1L

    override fun contentType(): MediaType? = null

    /**
     * Marks the body one-shot, so OkHttp will not write it a second time, for example on a retry.
     */
    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        try {
            channelProvider().toInputStream().source().use {
                sink.writeAll(it)
            }
        } catch (exception: IOException) {
            throw exception
        } catch (cause: Throwable) {
            throw StreamAdapterIOException(
                cause
            )
        }
    }
}
