/*
 * Triggers the remote source's sync and returns its AsyncResult unchanged.
 */
package app.rating

class RatingFetchUseCase(
    private val repository: RatingRemoteSource
) {

    suspend operator fun invoke() = repository.sync()
}
