package cz.pelvalin.mobile.rossmann.rest.retrofit.auth

import java.io.IOException

/**
 * Identifies that refresh token is invalid.
 */
class InvalidRefreshTokenException : IOException()
