/*
 * Names the single sign-on providers the sign-in sheet can offer.
 */
package cz.pelvalin.flow.rossmann.auth.domain

enum class AuthSsoProvider {
    FACEBOOK, GOOGLE
}
