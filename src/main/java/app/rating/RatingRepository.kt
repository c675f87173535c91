/*
 * Contract for sending a rating with an optional store ID and for checking whether rating is
 * allowed.
 */
package app.rating

import app.util.AsyncResult
import cz.pelvalin.flow.rossmann.homepage.domain.model.UserRatingResult

interface RatingRepository {

    suspend fun submitRating(
        rating: UserRatingResult,
        storeId: String?
    ): AsyncResult<Unit>

    fun isRatingAllowed(): Boolean
}
