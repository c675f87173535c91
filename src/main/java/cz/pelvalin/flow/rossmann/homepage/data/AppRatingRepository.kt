/*
 * Submits an app rating by building an AppRatingDTO from the user's result, the optional feedback
 * and the device build info. It posts the DTO through AppRatingApi and returns the API's result
 * unchanged. A per-instance flag records that a submission happened, and isRatingAllowed reports
 * that flag.
 */
package cz.pelvalin.flow.rossmann.homepage.data

import android.os.Build
import cz.pelvalin.flow.rossmann.homepage.domain.model.UserRatingResult
import app.homepage.AppRatingApi
import app.rating.RatingRepository
import app.util.AsyncResult

class AppRatingRepository(private val api: AppRatingApi): RatingRepository {
    /**
     * Held only in this instance's memory, so each new repository starts at false.
     */
    private var ratingSent = false

    private fun mapResult(result: UserRatingResult): AppRatingDTO.Result {
        return when(result) {
            UserRatingResult.POSITIVE -> AppRatingDTO.Result.POSITIVE
            UserRatingResult.NEGATIVE -> AppRatingDTO.Result.NEGATIVE
            // A dismissed prompt is reported as SKIPPED; with no else branch, a new
            // UserRatingResult value needs its own branch here.
            UserRatingResult.CLOSED -> AppRatingDTO.Result.SKIPPED
        }
    }

    override fun isRatingAllowed(): Boolean {
        return ratingSent
    }

    override suspend fun submitRating(
        result: UserRatingResult,
        feedback: String?
    ): AsyncResult<Unit> {
        val dto = AppRatingDTO(
            appVersion = "3.5.0",
            device = Build.MODEL,
            feedback = feedback,
            result = mapResult(result),
            systemVersion = Build.VERSION.RELEASE
        )

        val response = api.postAppRating(dto)

        // Mark rating as sent
        ratingSent = true

        return response
    }
}
