package common

/**
 * Outcome of loading data: the data, an error answer with its message, or a thrown exception. The
 * last two carry whatever data was there before.
 */
sealed class Resource<out T> {
    abstract val data: T?

    data class Success<out T>(override val data: T) : Resource<T>()

    data class Error<out T>(val message: String?, override val data: T? = null) : Resource<T>()

    data class Exception<out T>(val throwable: Throwable, override val data: T? = null) : Resource<T>()

    companion object {
        fun <T> success(data: T): Resource<T> = Success(data)

        fun <T> error(message: String?, data: T? = null): Resource<T> = Error(message, data)

        fun <T> exception(throwable: Throwable, data: T? = null): Resource<T> = Exception(throwable, data)
    }
}
