/*
 * Holds store search text and an availability flag; text of three or more characters is valid, so
 * "ab" is not.
 */
package app.storelist

data class SearchQuery(val value: String, val onlyAvailable: Boolean) {

    val isValid: Boolean
        get() = value.length >= 3

}
