/*
 * Base pool in which dispose and recycle do nothing, so returned instances are dropped; close
 * delegates to dispose.
 */
package app.pool

abstract class AbstractPool<T : Any> : Pool<T> {
    override fun dispose() {}

    override fun recycle(instance: T) {}

    override fun close() {
        dispose()
    }
}
