/*
 * Turns the services API result into a domain result. Each ApiResult variant is rebuilt as the
 * same kind, with any payload cast to ServicesDTO and converted by ServicesMapper, so callers keep
 * the success, error or failure distinction.
 */
package cz.pelvalin.mobile.rossmann.products.data

import he.ServicesApi
import he.ServicesMapper
import ie.ServicesRepository
import re.Services
import result.ApiResult

class ServicesRepositoryImpl(
    private val servicesApi: ServicesApi
) : ServicesRepository {
    override suspend fun getServices(): ApiResult<Services> {
        // Map the DTO payload to the domain model, keeping the result kind
        return when (val result = servicesApi.getServices()) {
            is ApiResult.Success -> ApiResult.success(ServicesMapper.map(result.data as ServicesDTO))
            is ApiResult.Error -> ApiResult.error(
                result.message,
                result.data?.let { ServicesMapper.map(it as ServicesDTO) }
            )
            is ApiResult.Failure -> ApiResult.failure(
                result.throwable,
                result.data?.let { ServicesMapper.map(it as ServicesDTO) }
            )
        }
    }
}
