/*
 * Loads the services catalog over HTTP and wraps the decoded body in a success result.
 */
package cz.pelvalin.mobile.rossmann.products.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.path
import catalog.ServicesApi
import result.ApiResult
import logging.ErrorLogger

class ServicesApiImpl(private val httpClient: HttpClient) : ServicesApi {
    override suspend fun getServices(): ApiResult<ServicesDTO> {
        return try {
            val response = httpClient.get {
                url { path("catalog/services") }
            }
            val services = response.body<ServicesDTO>()

            ApiResult.success(services)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            ApiResult.exception(e)
        }
    }
}
