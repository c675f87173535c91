package club.ellazo

import cz.pelvalin.mobile.rossmann.club.models.Promotion
import app.util.AsyncResult

/**
 * Interface for fetching csr project content.
 */
interface ProjectApi {

    /**
     * Fetches the project item.
     */
    suspend fun fetchResult(forceRefresh: Boolean): AsyncResult<Promotion>
}
