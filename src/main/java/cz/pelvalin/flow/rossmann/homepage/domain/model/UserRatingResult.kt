/*
 * Three outcomes of a user rating: positive, negative or closed.
 */
package cz.pelvalin.flow.rossmann.homepage.domain.model

enum class UserRatingResult {
    POSITIVE,
    NEGATIVE,
    CLOSED,
}
