/*
 * Passes a value stored under a key in a SavedStateHandle to a callback, then removes the value so
 * it is delivered at most once.
 */
package navigation

import androidx.lifecycle.SavedStateHandle

class NavResultObserver<T>(
    private val key: String,
    private val callback: (T) -> Unit
) {

    fun deliverResult(handle: SavedStateHandle) {
        if (handle.contains(key)) {
            val result = handle.get<T>(key)
            result?.let(callback)
            // Removal also happens when the stored value is null, in which case the callback is
            // skipped.
            handle.remove<T>(key)
        }
    }
}
