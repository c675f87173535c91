/*
 * Ktor pool of heap ByteBuffers that all have one fixed size. clearInstance resets position to
 * zero and limit to capacity, and restores big-endian order.
 */
package app.pool

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer
import java.nio.ByteOrder

class HeapBufferPool(
    capacity: Int,
    private val bufferSize: Int
) : DefaultPool<ByteBuffer>(capacity) {
    override fun produceInstance(): ByteBuffer = ByteBuffer.allocate(bufferSize)
    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    /**
     * check throws IllegalStateException for a buffer whose capacity differs from bufferSize or
     * that is direct.
     */
    override fun q(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(!instance.isDirect)
    }
}
