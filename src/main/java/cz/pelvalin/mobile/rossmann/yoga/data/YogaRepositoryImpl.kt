/*
 * Loads a yoga module's detail and a single video's detail from YogaApi on the injected
 * dispatcher, mapping each response body into a domain model wrapped in AsyncResult. Both methods
 * follow the same shape: execute the request synchronously, return success only when the response
 * is successful and has a body, failure with the HTTP message otherwise, and error for anything
 * thrown.
 */
package cz.pelvalin.mobile.rossmann.yoga.data

import app.card.CardRepository
import app.yoga.dto.YogaApi
import app.yoga.dto.mapYogaDetail
import app.yoga.dto.mapYogaVideoDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.util.AsyncResult
import yoga.YogaDetail
import yoga.YogaVideoDetail

class YogaRepositoryImpl(
    private val api: YogaApi,
    private val dispatcher: CoroutineDispatcher
) : CardRepository {
    override suspend fun getCard(moduleId: String): AsyncResult<YogaDetail> = withContext(dispatcher) {
        return@withContext try {
            val response = api.getModule(moduleId).execute()
            val body = response.body()
            if (response.isSuccessful && body != null) AsyncResult.success(body.mapYogaDetail()) else AsyncResult.failure(response.message())
        } catch (t: Throwable) {
            AsyncResult.error(t)
        }
    }

    override suspend fun getTransaction(
        moduleId: String,
        videoId: String,
        categoryId: String?
    ): AsyncResult<YogaVideoDetail> = withContext(dispatcher) {
        return@withContext try {
            // A null categoryId throws at !!, and the catch below returns that as
            // AsyncResult.error.
            val response = api.getVideoDetail(moduleId, videoId, categoryId!!).execute()
            val body = response.body()
            if (response.isSuccessful && body != null) AsyncResult.success(body.mapYogaVideoDetail()) else AsyncResult.failure(response.message())
        } catch (t: Throwable) {
            AsyncResult.error(t)
        }
    }
}
