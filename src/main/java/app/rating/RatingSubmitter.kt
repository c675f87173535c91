/*
 * Sends a rating through the repository; storeId defaults to null, so callers may omit the store.
 */
package app.rating

import cz.pelvalin.flow.rossmann.homepage.domain.model.UserRatingResult

class RatingSubmitter(
    private val repository: RatingRepository
) {

    suspend operator fun invoke(
        rating: UserRatingResult,
        storeId: String? = null
    ) = repository.submitRating(rating, storeId)
}
