/*
 * Key with an optional value, sent as a user property.
 */
package app.analytics

data class UserProperty(
    val key: String,
    val value: String?
)
