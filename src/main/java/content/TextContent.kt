/*
 * Turns a string into byte-array body content, encoding it once at construction so that bytes()
 * and contentLength always agree.
 */
package content

import lm.a
import lm.a_2
import lm.u_2
import ym.g

public class TextContent(
    private val text: String,
    override val contentType: a_2,
    private val status: u_2? = null
) : OutgoingContent.BytesContent() {

    // Encoded with the content type's charset, falling back to UTF-8
    private val bytes: ByteArray = (contentType.a() ?: Charsets.UTF_8).let { charset ->
        if (charset == Charsets.UTF_8) {
            // UTF-8 uses the standard library encoding directly instead of a charset encoder.
            text.encodeToByteArray()
        } else {
            charset.newEncoder().g(text, 0, text.length)
        }
    }

    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun bytes(): ByteArray {
        return bytes
    }

    /**
     * Shows at most the first 30 characters of the text.
     */
    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
