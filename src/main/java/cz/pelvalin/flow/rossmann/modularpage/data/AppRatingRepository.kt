/*
 * Builds a rating report from the user's choice and feedback, a fixed app version and the device
 * model and OS release, posts it through the API, and remembers in memory that a rating was sent.
 */
package cz.pelvalin.flow.rossmann.modularpage.data

import android.os.Build
import cz.pelvalin.flow.rossmann.modularpage.data.entity.AppRatingDTO
import cz.pelvalin.flow.rossmann.modularpage.domain.AppRatingSource
import resource.Resource
import cz.pelvalin.flow.rossmann.modularpage.model.UserRatingResult

internal class AppRatingRepository(
    private val api: AppRatingApi,
) : AppRatingSource {

    /**
     * Starts false and lives only in this instance, so it resets whenever the repository is
     * recreated.
     */
    private var ratingSent: Boolean = false

    override fun getRatingSent(): Boolean = ratingSent

    override suspend fun sendRating(result: UserRatingResult, feedback: String): Resource<Unit> {
        val dto = AppRatingDTO(
            appVersion = "4.5.0",
            device = Build.MODEL,
            feedback = feedback,
            result = result.toDtoResult(),
            systemVersion = Build.VERSION.RELEASE,
        )
        // The flag becomes true whenever postRating returns, whatever the Resource holds, but
        // stays unchanged if the call throws.
        return api.postRating(dto).also {
            ratingSent = true
        }
    }

    private fun UserRatingResult.toDtoResult(): AppRatingDTO.Result =
        when (this) {
            UserRatingResult.POSITIVE -> AppRatingDTO.Result.POSITIVE
            UserRatingResult.NEGATIVE -> AppRatingDTO.Result.NEGATIVE
            // Closing the prompt is reported as SKIPPED.
            UserRatingResult.CLOSED -> AppRatingDTO.Result.SKIPPED
        }
}
