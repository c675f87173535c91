/*
 * Answers whether rating is allowed, asking the repository on every call.
 */
package app.rating

class RatingAvailability(
    private val repository: RatingRepository
) {

    operator fun invoke(): Boolean =
        repository.isRatingAllowed()
}
