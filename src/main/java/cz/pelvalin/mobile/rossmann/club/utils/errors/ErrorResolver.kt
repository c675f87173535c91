/*
 * Routes an error code and message to a callback. The callback may first claim the error through
 * handlesError; otherwise the code selects one of its handler methods, which then receives the
 * same code and message.
 */
package cz.pelvalin.mobile.rossmann.club.utils.errors

import app.error.ErrorCallback

object ErrorResolver {

    fun resolve(uiErrorResolver: ErrorCallback, code: Int, message: String?) {

        if (uiErrorResolver.handlesError(code, message)) return

        // Codes without a branch, such as 418, reach onGeneralError, which also serves -1.
        val handle: (Int, String?) -> Unit = when (code) {

            -2 -> uiErrorResolver::onNetworkUnavailable
            401 -> uiErrorResolver::onUnauthorized
            400 -> uiErrorResolver::onOtherError
            404 -> uiErrorResolver::onGeneralFailure
            409 -> uiErrorResolver::onUnknownError
            500 -> uiErrorResolver::onInternalServerError
            503 -> uiErrorResolver::onServiceUnavailable
            -1 -> uiErrorResolver::onGeneralError
            else -> uiErrorResolver::onGeneralError
        }

        handle(code, message)
    }
}
