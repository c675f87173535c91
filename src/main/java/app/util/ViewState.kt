package app.util

import androidx.annotation.StringRes

/**
 * Covariant T lets Empty, a ViewState<Nothing>, stand for any ViewState<T>.
 */
sealed class ViewState<out T> {
    data class Success<T>(
        val value: T
    ) : ViewState<T>()

    /**
     * Every field defaults to null or false, so SuccessEmpty() carries no value and no texts.
     */
    data class SuccessEmpty<out T>(
        val value: T? = null,
        @StringRes val icon: Int? = null,
        @StringRes val title: Int? = null,
        @StringRes val description: Int? = null,
        @StringRes val actionText: Int? = null,
        val overrideIcon: Boolean = false,
        val overrideTitle: Boolean = false,
        val overrideDescription: Boolean = false,
        val overrideActionText: Boolean = false
    ) : ViewState<T>()

    // Nothing loaded yet. Newer screens call it Loading; Empty is its only kind.
    sealed class Loading : ViewState<Nothing>()

    object Empty : Loading()

    // soft errors with an optional message
    data class Failure<T>(val message: String?, val value: T?) : ViewState<T>()

    // standard exceptions
    data class Error<T>(val throwable: Throwable, val value: T?) : ViewState<T>()

    companion object {
        // Names older view models build the states by.
        fun <T> Content(value: T): ViewState<T> = Success(value)

        fun <T> NoData(): ViewState<T> = SuccessEmpty()

        fun <T> NoContent(): ViewState<T> = SuccessEmpty()
    }
}
