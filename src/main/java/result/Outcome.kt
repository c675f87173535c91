package result

/**
 * Result of a single step that either gives a value or fails with what was thrown.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()

    data class Error(val throwable: Throwable) : Outcome<Nothing>()

    companion object {
        fun <T> success(value: T): Outcome<T> = Success(value)

        fun error(throwable: Throwable): Outcome<Nothing> = Error(throwable)
    }
}
