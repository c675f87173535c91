/*
 * Serves a fixed byte array as body content; bytes() returns that same array, and its size is the
 * content length.
 */
package content

import lm.a_2
import lm.u_2

public class ByteArrayContent(
    private val bytes: ByteArray,
    override val contentType: a_2? = null,
    private val status: u_2? = null
) : OutgoingContent.BytesContent() {
    override val contentLength: Long get() = bytes.size.toLong()
    override fun bytes(): ByteArray = bytes
}
