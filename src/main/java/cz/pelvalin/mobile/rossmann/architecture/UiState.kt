package cz.pelvalin.mobile.rossmann.architecture

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import result.ApiResult

/**
 * What a screen shows: loading, a loaded state with nothing in it, the data, or a failure. Screens
 * of different ages name the failure kinds Failure / ErrorMessage / Message / Exception (one kind)
 * and Error (the other), and fill in a message, a cause or a code, so both kinds carry all three.
 */
sealed class UiState<out T> {
    open val data: T? get() = null

    val value: T? get() = data

    object Loading : UiState<Nothing>()

    /**
     * Loaded, with nothing to show. Each picture or text is a resource id, 0 when the screen keeps
     * the one its layout shows. Empty is its only kind, so screens may test for either name.
     */
    sealed class SuccessEmpty<out T> : UiState<T>() {
        abstract val icon: Int
        abstract val title: Int
        abstract val description: Int
        abstract val actionText: Int
        val iconRes: Int get() = icon
        val retryDrawableRes: Int get() = icon
        val titleRes: Int get() = title
        val descriptionRes: Int get() = description
        val subtitleRes: Int get() = description
        val message: Int get() = description
        val actionTextRes: Int get() = actionText
        val retryTextRes: Int get() = actionText
        val buttonText: Int get() = actionText
        val hasIcon: Boolean get() = icon != 0
        val hasRetryDrawable: Boolean get() = hasIcon
        val isOverrideIcon: Boolean get() = hasIcon
        val hasTitle: Boolean get() = title != 0
        val isOverrideTitle: Boolean get() = hasTitle
        val hasDescription: Boolean get() = description != 0
        val hasSubtitle: Boolean get() = hasDescription
        val hasMessage: Boolean get() = hasDescription
        val isOverrideDescription: Boolean get() = hasDescription
        val hasActionText: Boolean get() = actionText != 0
        val hasRetryText: Boolean get() = hasActionText
        val hasButtonText: Boolean get() = hasActionText
        val isOverrideActionText: Boolean get() = hasActionText
    }

    data class Empty(
        @DrawableRes override val icon: Int = 0,
        @StringRes override val title: Int = 0,
        @StringRes override val description: Int = 0,
        @StringRes override val actionText: Int = 0
    ) : SuccessEmpty<Nothing>()

    data class Success<out T>(override val data: T) : UiState<T>()

    // Failure, ErrorMessage and Message have Exception as their only kind.
    sealed class Failure<out T> : UiState<T>() {
        abstract val message: String?
        abstract val throwable: Throwable
        abstract val code: Int?
        val error: Throwable get() = throwable
        val exception: Throwable get() = throwable
        val reason: String? get() = message
    }

    sealed class ErrorMessage<out T> : Failure<T>()

    sealed class Message<out T> : ErrorMessage<T>()

    class Exception<out T> private constructor(
        override val message: String?,
        cause: Throwable?,
        override val data: T?,
        override val code: Int?
    ) : Message<T>() {
        override val throwable: Throwable = cause ?: RuntimeException(message)

        constructor(throwable: Throwable, data: T?) : this(throwable.message, throwable, data, null)
        constructor(throwable: Throwable, message: String?) : this(message, throwable, null, null)
        constructor(message: String?, data: T?) : this(message, null, data, null)
    }

    class Error<out T> private constructor(
        val message: String?,
        cause: Throwable?,
        override val data: T?,
        val code: Int?
    ) : UiState<T>() {
        val throwable: Throwable = cause ?: RuntimeException(message)
        val error: Throwable get() = throwable
        val exception: Throwable get() = throwable

        constructor(throwable: Throwable, data: T?) : this(throwable.message, throwable, data, null)
        constructor(message: String?, data: T?) : this(message, null, data, null)
        constructor(code: Int?, message: String?) : this(message, null, null, code)
    }

    companion object {
        // Reset before a load; shown as loading.
        val Idle: UiState<Nothing> get() = Loading

        fun <T> Failure(message: String?, data: T?): UiState<T> = Exception(message, data)

        fun <T> ErrorMessage(message: String?, data: T?): UiState<T> = Exception(message, data)

        fun <T> Message(message: String?, data: T?): UiState<T> = Exception(message, data)
    }
}

/**
 * Each result kind becomes the state of the same kind, keeping its data, message and cause.
 */
fun <T> ApiResult<T>.toUiState(): UiState<T> = when (this) {
    is ApiResult.ApiResultSuccess -> UiState.Success(value)
    is ApiResult.ApiResultError -> UiState.Error(throwable, value)
    is ApiResult.ApiResultException -> UiState.Exception(throwable, value)
}
