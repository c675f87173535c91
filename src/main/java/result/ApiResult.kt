package result

/**
 * Outcome of an API call: the data, or one of two kinds of failure, each keeping whatever data came
 * with it. Callers name the failure kinds Error / ApiResultError and Failure / Exception /
 * ApiResultException, and some fill in the server's message where others fill in the thrown cause,
 * so both kinds carry a message and a throwable (made from the message when nothing was thrown).
 */
sealed class ApiResult<out T> {
    abstract val value: T?

    open val data: T? get() = value

    sealed class ApiResultSuccess<out T> : ApiResult<T>() {
        abstract override val value: T
        override val data: T get() = value
    }

    data class Success<out T>(override val value: T) : ApiResultSuccess<T>()

    sealed class ApiResultError<out T> : ApiResult<T>() {
        abstract val message: String?
        abstract val throwable: Throwable
        val error: Throwable get() = throwable
    }

    data class Error<out T>(
        override val message: String?,
        override val throwable: Throwable,
        override val value: T? = null
    ) : ApiResultError<T>()

    sealed class ApiResultException<out T> : ApiResult<T>() {
        abstract val message: String?
        abstract val throwable: Throwable
        val exception: Throwable get() = throwable
    }

    // Failure has Exception as its only kind, so callers may test for either name.
    sealed class Failure<out T> : ApiResultException<T>()

    data class Exception<out T>(
        override val message: String?,
        override val throwable: Throwable,
        override val value: T? = null
    ) : Failure<T>()

    companion object {
        fun <T> success(value: T): ApiResult<T> = Success(value)

        fun <T> error(message: String?, data: T? = null): ApiResult<T> = Error(message, RuntimeException(message), data)

        fun <T> error(throwable: Throwable, data: T? = null): ApiResult<T> = Error(throwable.message, throwable, data)

        // The error the API answered with, told by its message.
        fun <T> apiError(message: String? = null, data: T? = null): ApiResult<T> = error(message, data)

        fun <T> failure(throwable: Throwable, data: T? = null): ApiResult<T> = Exception(throwable.message, throwable, data)

        fun <T> failure(message: String?, data: T? = null): ApiResult<T> = Exception(message, RuntimeException(message), data)

        fun <T> exception(message: String? = null, data: T? = null): ApiResult<T> = failure(message, data)

        fun <T> exception(throwable: Throwable, data: T? = null): ApiResult<T> = failure(throwable, data)
    }
}
