package app.util

sealed class AsyncResult<out T> {
    data class Success<out T>(override val value: T) : AsyncResult<T>() {
        override val data: T get() = value

        override fun unwrap(): T {
            return value
        }
    }

    // Failure is the only kind of Exception, so callers may test for either name.
    sealed class Exception<out T> : AsyncResult<T>() {
        abstract val throwable: Throwable
    }

    // soft errors with an optional message; a failure made from an exception keeps it as cause
    data class Failure<out T>(val message: String?, override val value: T?, val cause: Throwable? = null) : Exception<T>() {
        override val throwable: Throwable get() = cause ?: RuntimeException(message)

        override fun unwrap(): T? {
            return value
        }
    }

    // standard exceptions
    data class Error<out T>(val throwable: Throwable, override val value: T?) : AsyncResult<T>() {
        val message: String? get() = throwable.message

        override fun unwrap(): T? {
            return value
        }
    }

    /**
     * Only Success always yields its value; Failure and Error may yield null.
     */
    abstract fun unwrap(): T?

    abstract val value: T?

    // Callers read the value under both names.
    open val data: T? get() = value

    companion object {
        fun <T> success(value: T): Success<T> = Success(value)

        // With both defaults, the result carries neither message nor value.
        fun<T> failure(
            message: String? = null,
            value: T? = null
        ): Failure<T> = Failure(message, value)

        fun<T> error(
            throwable: Throwable,
            value: T? = null,
        ): Error<T> = Error(throwable, value)

        fun <T> error(message: String?, value: T? = null): Error<T> = Error(RuntimeException(message), value)

        fun <T> exception(throwable: Throwable, value: T? = null): Failure<T> = Failure(throwable.message, value, throwable)

        fun <T> failureWithData(message: String?, value: T?): Failure<T> = Failure(message, value)

        fun <T> errorWithData(throwable: Throwable, value: T?): Error<T> = Error(throwable, value)
    }
}
