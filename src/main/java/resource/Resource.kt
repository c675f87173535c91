package resource

/**
 * Outcome of loading data: the data, an error answer with its message, or a thrown failure. The
 * last two carry whatever data was there before.
 */
sealed class Resource<out T> {
    abstract val data: T?

    data class Success<out T>(override val data: T) : Resource<T>()

    data class Error<out T>(val message: String?, override val data: T? = null) : Resource<T>()

    // Failure has Exception as its only kind, so callers may test for either name.
    sealed class Failure<out T> : Resource<T>() {
        abstract val throwable: Throwable
    }

    data class Exception<out T>(override val throwable: Throwable, override val data: T? = null) : Failure<T>()

    companion object {
        fun <T> success(data: T): Resource<T> = Success(data)

        fun <T> error(message: String?, data: T? = null): Resource<T> = Error(message, data)

        fun <T> failure(throwable: Throwable, data: T? = null): Resource<T> = Exception(throwable, data)

        fun <T> exception(throwable: Throwable, data: T? = null): Resource<T> = Exception(throwable, data)
    }
}
