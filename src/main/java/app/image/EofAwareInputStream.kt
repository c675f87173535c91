/*
 * Wraps a stream and passes reads, skips and close straight through. available() reports a fixed
 * large count until any read returns -1, and reports 0 from then on.
 */
package app.image

import java.io.InputStream

internal class EofAwareInputStream(private val upstream: InputStream) : InputStream() {
    private var remaining = 1073741824

    override fun read(): Int {
        return recordReadResult(upstream.read())
    }

    override fun read(b: ByteArray?): Int {
        return recordReadResult(upstream.read(b))
    }

    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        return recordReadResult(upstream.read(b, off, len))
    }

    /**
     * Skipping does not change what available() reports, even when the skip reaches the end.
     */
    override fun skip(n: Long): Long {
        return upstream.skip(n)
    }

    override fun available(): Int {
        return remaining
    }

    override fun close() {
        upstream.close()
    }

    /**
     * Every read overload routes its result through here, and once set to 0, remaining is never
     * raised again.
     */
    private fun recordReadResult(result: Int): Int {
        if (result == -1) {
            remaining = 0
        }
        return result
    }
}
