/*
 * Reads the access token from AppPreferences on each call, and may return null.
 */
package cz.pelvalin.mobile.rossmann.di

import app.storage.AppPreferences

object AccessTokenSupplier : () -> String? {
    override fun invoke(): String? {
        return AppPreferences.getAccessToken()
    }
}
