/*
 * An email entry keyed by an item id; both may be null.
 */
package user.profile

data class EmailAddress(
        val itemId: String? = null,
        val email: String? = null
)
