/*
 * Wraps a status code with an optional body, message and cache flag, and the status alone decides
 * the state. Status 0 means idle, -1 no connection, -2 loading, 200 to 299 success, and 400 to 599
 * an error. Any negative status also counts as an error. The Factory builds results, and the two
 * observer types route LiveData changes to callbacks by status. The two observers check statuses
 * in different orders, so the same loading result reaches different callbacks.
 */
package app.result

import androidx.lifecycle.Observer

class Result<out T> private constructor(
    val status: Int,
    val body: T? = null,
    val message: String? = null,
    val cached: Boolean? = null
) {

    /**
     * Because negative statuses count, loading (-2) and noConnection (-1) both report isError
     * true.
     */
    val isError: Boolean
        get() = Factory.isErrorStatus(status)

    val isIdle: Boolean
        get() = Factory.isIdleStatus(status)

    val isSuccess: Boolean
        get() = Factory.isSuccessStatus(status)

    // Names the club screens read the status, body and cache flag by.
    val code: Int
        get() = status

    val data: T?
        get() = body

    val isCached: Boolean
        get() = cached == true

    companion object Factory {

        /**
         * The body is not taken from the original; it defaults to null, so a copy that passes no
         * body loses it even though status, message and cache flag carry over.
         */
        fun <T, K> copy(original: Result<T>, status: Int = original.status, body: K? = null, message: String? = original.message, cached: Boolean? = original.cached): Result<K> {
            return create(status, body, message, cached)
        }

        fun <T> create(status: Int, body: T? = null, message: String? = null, cached: Boolean? = null): Result<T> {
            return Result(status, body, message, cached)
        }

        fun <T> copyOf(original: Result<T>): Result<T> {
            return create(original.status, original.body, original.message, original.cached)
        }

        fun <T> idle(): Result<T> {
            return Result(0)
        }

        fun <T> noConnection(message: String? = null): Result<T> {
            return Result(-1, message = message)
        }

        fun <T> loading(message: String? = null): Result<T> {
            return Result(-2, message = message)
        }

        /**
         * Negative statuses pass the check as well, so error(-1) succeeds, while error(302)
         * throws.
         */
        fun <T> error(status: Int, message: String? = null): Result<T> {
            if (!Factory.isErrorStatus(status)) {
                throw IllegalArgumentException("Status $status is not 4xx or 5xx")
            }
            return Result(status, message = message)
        }

        /**
         * Uses status 0, the idle status, so isIdle is true and isSuccess is false for a result
         * carrying a body.
         */
        fun <T> withBody(body: T, cached: Boolean? = null): Result<T> {
            return Result(0, body, cached = cached)
        }

        fun isErrorStatus(status: Int): Boolean {
            return status < 0 || status in 400..599
        }

        fun isIdleStatus(status: Int): Boolean {
            return status == 0
        }

        fun isSuccessStatus(status: Int): Boolean {
            return status in 200..299
        }

        /**
         * Always marks the result as not cached.
         */
        fun <T> successWithStatus(status: Int, body: T?): Result<T> {
            if (status !in 200..299) {
                throw IllegalArgumentException("Status $status is not 2xx")
            }
            return Result(status, body, cached = false)
        }

        /**
         * Always uses status 200, whatever the body.
         */
        fun <T> success(body: T? = null, cached: Boolean? = null): Result<T> {
            return Result(200, body, cached = cached)
        }
    }

    abstract class ResultObserver<T> : Observer<Result<T>> {

        /**
         * Called on status 0
         */
        abstract fun onIdle()

        /**
         * Called on status 2xx
         */
        abstract fun onSuccess(body: T?)

        /**
         * Called on status 4xx, 5xx or < 0
         */
        abstract fun onError(status: Int, message: String?)

        /**
         * Called when a new unknown status is received.
         * Should not happen.
         */
        fun onUnknown(result: Result<T>) {
            // It is unknown for now, just ignore it.
        }

        /**
         * Success is checked before error, and error before idle, so a loading result (-2) reaches
         * onError with status -2. A status such as 100 or 302 matches no branch and goes to
         * onUnknown.
         */
        override fun onChanged(value: Result<T>) {
            when {
                value.isSuccess -> onSuccess(value.body)
                value.isError -> onError(value.status, value.message)
                value.isIdle -> onIdle()
                else -> onUnknown(value)
            }
        }

    }

    /**
     * Observer the club screens use: an idle or loading result calls onLoading, a 2xx result
     * onSuccess with its body, any other error status onError.
     */
    interface ResourceListener<T> : Observer<Result<T>> {

        fun onSuccess(data: T?)

        fun onError(code: Int, message: String?) {}

        fun onLoading() {}

        /**
         * Idle and loading are checked before error, so -2 calls onLoading while -1 and 4xx or 5xx
         * call onError. A status such as 302 matches no branch and is dropped silently.
         */
        override fun onChanged(value: Result<T>) {
            when {
                value.isSuccess -> onSuccess(value.body)
                // -2 is the status loading() gives.
                value.isIdle || value.status == -2 -> onLoading()
                value.isError -> onError(value.status, value.message)
            }
        }
    }

}
