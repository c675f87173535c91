/*
 * Returns SharedPrefs' access token, read afresh on every call.
 */
package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs

internal object BearerTokenProvider : () -> String {

    override fun invoke(): String = SharedPrefs.getAccessToken()
}
