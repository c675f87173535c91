/*
 * Two kinds of API access: one authenticated and one public.
 */
package cz.pelvalin.mobile.rossmann.rest.api.di

enum class ApiType() {
    AUTHENTICATED, PUBLIC
}
