package cz.pelvalin.mobile.rossmann.analytics.model

/**
 * Definition of authentication methods available in the application.
 *
 * @param value Name of the authentication method.
 */
enum class AuthenticationMethod(val value: String) {
    /**
     * EMAIL maps to the hyphenated "e-mail", not to its constant name.
     */
    EMAIL("e-mail"),
    FACEBOOK("facebook"),
    GOOGLE("google")
}
