/*
 * Ktor pool of direct ByteBuffers that all have one fixed size; new buffers are allocated
 * off-heap. clearInstance resets position to zero and limit to capacity, and restores big-endian
 * order.
 */
package app.pool

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DirectBufferPool(
    capacity: Int,
    private val bufferSize: Int
) : DefaultPool<ByteBuffer>(capacity) {
    override fun produceInstance(): ByteBuffer = ByteBuffer.allocateDirect(bufferSize)
    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    /**
     * check throws IllegalStateException for a buffer whose capacity differs from bufferSize or
     * that is not direct.
     */
    override fun q(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(instance.isDirect)
    }
}
