/*
 * Closes a coroutine dispatcher only when it is an ExecutorCoroutineDispatcher or Closeable; any
 * other dispatcher is left untouched.
 */
package client2

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

fun close2(dispatcher: CoroutineDispatcher) {
    closeDispatcher(dispatcher)
}

private fun closeDispatcher(dispatcher: CoroutineDispatcher) {
    // Every Throwable from closing is swallowed, so callers never see a failure.
    try {
        when (dispatcher) {
            is ExecutorCoroutineDispatcher -> {
                dispatcher.close()
            }
            is Closeable -> {
                dispatcher.close()
            }
        }
    } catch (e: Throwable) {
        // Failures while closing are ignored
    }
}
