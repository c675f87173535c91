package app.error

/**
 * Receives a failed request by its kind; the code and message are the response's. handlesError
 * tells whether the screen deals with this error itself.
 */
interface ErrorCallback {
    fun handlesError(code: Int, message: String?): Boolean

    fun onNetworkUnavailable(code: Int, message: String?)

    fun onUnauthorized(code: Int, message: String?)

    fun onInternalServerError(code: Int, message: String?)

    fun onServiceUnavailable(code: Int, message: String?)

    fun onGeneralError(code: Int, message: String?)

    fun onGeneralFailure(code: Int, message: String?)

    fun onUnknownError(code: Int, message: String?)

    fun onOtherError(code: Int, message: String?)
}
