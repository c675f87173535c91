/*
 * Contract for borrowing, recycling and disposing of instances; closing a pool disposes of it.
 */
package app.pool

import java.io.Closeable

interface Pool<T : Any> : Closeable {
    public fun borrow(): T

    public fun recycle(instance: T)

    public fun dispose()

    override fun close() {
        dispose()
    }
}
