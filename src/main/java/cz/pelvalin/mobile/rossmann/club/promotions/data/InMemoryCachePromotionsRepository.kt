/*
 * Serves promotions from one in-memory copy and calls the bundle API on the given dispatcher only
 * when no copy exists or a refresh is forced. The response is mapped into a Promotion for every
 * outcome, including partial data carried by failures and errors. Only a success replaces the
 * cache.
 */
package cz.pelvalin.mobile.rossmann.club.promotions.data

import app.network.api.BundleApi
import cz.pelvalin.mobile.rossmann.club.models.BannersDTO
import cz.pelvalin.mobile.rossmann.club.models.Promotion
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import club.dravanix.toResult
import club.ellazo.ProjectApi
import app.util.AsyncResult

class InMemoryCachePromotionsRepository(
    private val api: BundleApi,
    private val dispatcher: CoroutineDispatcher,
) : ProjectApi {

    /**
     * Stays null until the first successful fetch, and failures never overwrite it, so a later
     * call without forceRefresh still returns the last good value.
     */
    private var cachedPromotions: Promotion? = null

    override suspend fun fetchResult(forceRefresh: Boolean): AsyncResult<Promotion> {
        return withContext(dispatcher) {
            // Copying the property to a local keeps the smart cast to non-null valid across the
            // check and the success value.
            val cachedPromotions = cachedPromotions
            if (!forceRefresh && cachedPromotions != null) {
                AsyncResult.success(value = cachedPromotions)
            } else {
                try {
                    val result: AsyncResult<Promotion> = when (val response = api.getOrderedBundles().toResult()) {
                        is AsyncResult.Success -> AsyncResult.success(value = response.value.toPromotions())
                        is AsyncResult.Failure -> AsyncResult.failure(response.message, response.data?.toPromotions())
                        is AsyncResult.Error -> AsyncResult.error(response.throwable, response.data?.toPromotions())
                    }
                    if (result is AsyncResult.Success) {
                        this@InMemoryCachePromotionsRepository.cachedPromotions = result.value
                    }
                    result
                } catch (e: IOException) {
                    AsyncResult.error(e)
                }
            }
        }
    }

    // region - Internal API

    private fun BannersDTO.toPromotions(): Promotion = Promotion(
        items = promotions?.items,
        actualCampaign = actualCampaign?.item,
        leaflets = leaflets?.items,
        externalLink = externalLinks?.items,
        modules = modules?.items
    )

    // endregion
}
