/*
 * Implements the error callbacks by showing a short Toast with a localized string through the
 * application context, and ignores the code and message passed in. Network unavailable, internal
 * server error, service unavailable and unauthorized each get their own string. General errors,
 * failures, unknown errors and other errors all share the general string. The class is abstract,
 * so it must be subclassed before it can be used.
 */
package app.error

import android.content.Context
import android.widget.Toast
import cz.pelvalin.mobile.rossmann.R

/**
 * Provides user-friendly information about encountered errors to be displayed in [Toast]s.
 */
abstract class ToastErrorHandler(private val applicationContext: Context) : ErrorCallback {

    override fun onNetworkUnavailable(code: Int, message: String?) =
        Toast.makeText(
            applicationContext, R.string.error_network_unavailable, Toast.LENGTH_SHORT
        ).show()

    override fun onGeneralError(code: Int, message: String?) =
        Toast.makeText(
            applicationContext, R.string.error_general, Toast.LENGTH_SHORT
        ).show()

    /**
     * Shows the same general string as onGeneralError, so the user sees no difference between an
     * error and a failure.
     */
    override fun onGeneralFailure(code: Int, message: String?) =
        Toast.makeText(
            applicationContext, R.string.error_general, Toast.LENGTH_SHORT
        ).show()

    /**
     * Returns false for every code and message; because this is an override, subclasses may
     * override it again.
     */
    override fun handlesError(code: Int, message: String?): Boolean = false

    override fun onInternalServerError(code: Int, message: String?) =
        Toast.makeText(
            applicationContext, R.string.error_internal_server_error, Toast.LENGTH_SHORT
        ).show()


    override fun onUnknownError(code: Int, message: String?) =
        Toast.makeText(
            applicationContext, R.string.error_general, Toast.LENGTH_SHORT
        ).show()


    override fun onOtherError(code: Int, message: String?) =
        Toast.makeText(
            applicationContext, R.string.error_general, Toast.LENGTH_SHORT
        ).show()


    override fun onServiceUnavailable(code: Int, message: String?) =
        Toast.makeText(
            applicationContext, R.string.error_service_unavailable, Toast.LENGTH_SHORT
        ).show()

    override fun onUnauthorized(code: Int, message: String?) =
        Toast.makeText(
            applicationContext, R.string.error_unauthorized, Toast.LENGTH_SHORT
        ).show()

}
