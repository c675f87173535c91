/*
 * Defines a closed hierarchy of outgoing body content with four ways to supply the body: no body,
 * a readable channel, a suspending writer into a channel, or a complete byte array.
 */
package content

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import lm.a_2
import lm.k_2

public sealed class OutgoingContent {

    /**
     * Null unless a subclass overrides it.
     */
    public open val contentLength: Long? get() = null

    public open val contentType: a_2? get() = null

    /**
     * Each read calls k_2.a.a() again; no value is cached.
     */
    public open val headers: k_2
        get() = k_2.a.a()

    public abstract class NoBodyContent : OutgoingContent() {}

    public abstract class ChannelContent : OutgoingContent() {
        public abstract fun readChannel(): ByteReadChannel
    }

    public abstract class WriteContent : OutgoingContent() {
        public abstract suspend fun writeTo(channel: ByteWriteChannel)
    }

    public abstract class BytesContent : OutgoingContent() {
        public abstract fun bytes(): ByteArray
    }

}
