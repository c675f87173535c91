/*
 * Remote rating source that offers a sync and a homepage summary fetch.
 */
package app.rating

import app.home.HomepageData
import app.util.AsyncResult

interface RatingRemoteSource {

    suspend fun sync(): AsyncResult<Unit>

    suspend fun fetchSummary(): AsyncResult<HomepageData>
}
