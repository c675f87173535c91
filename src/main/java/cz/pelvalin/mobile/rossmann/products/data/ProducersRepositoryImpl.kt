/*
 * Loads producers from CatalogApi on the given dispatcher, which is IO by default. Every result
 * variant is mapped through mapToProducerInfo, so entries that lack required fields are left out.
 */
package cz.pelvalin.mobile.rossmann.products.data

import api.CatalogApi

import cz.pelvalin.mobile.rossmann.shopapi.prod.ProducerListingBodyDTO

import dto.ProducerInfoDTO

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import model.ProducerInfo

import repository.ProducersRepository

import result.ApiResult

class ProducersRepositoryImpl(
    private val catalogApi: CatalogApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ProducersRepository {

    override suspend fun loadProducers(codes: List<String>): ApiResult<List<ProducerInfo>?> = withContext(dispatcher) {
        // An empty code list sends a null body instead of an empty listing.
        val body = codes.takeIf { it.isNotEmpty() }?.let { ProducerListingBodyDTO(it) }
        // Error and Failure keep their message or throwable and still map any partial data they
        // carry. Absent data stays null, while a Success with no producers becomes an empty list.
        when (val result = catalogApi.getProducers(body)) {
            is ApiResult.Success -> ApiResult.success(
                result.data.producers.orEmpty().mapNotNull(ProducerInfoDTO::mapToProducerInfo),
            )
            is ApiResult.Error -> ApiResult.error(
                result.message,
                result.data?.let { data ->
                    data.producers.orEmpty().mapNotNull(ProducerInfoDTO::mapToProducerInfo)
                },
            )
            is ApiResult.Failure -> ApiResult.failure(
                result.throwable,
                result.data?.let { data ->
                    data.producers.orEmpty().mapNotNull(ProducerInfoDTO::mapToProducerInfo)
                },
            )
        }
    }
}
