package cz.pelvalin.mobile.rossmann.di

/**
 * Information about type of authentication needed for api endpoints.
 */
enum class ApiType {

    /**
     * Endpoints that require an authenticated user.
     */
    AUTHENTICATED,

    /**
     * Endpoints callable without authentication.
     */
    PUBLIC
}
