/*
 * Registers a user through RegistrationApi, using the stored token when there is one, and reduces
 * the result to Unit for callers. A reply that the server marks as unsuccessful becomes an error,
 * even though the HTTP call itself succeeded.
 */
package cz.pelvalin.flow.rossmann.auth.data

import result.ApiResult
import j7.RegistrationApi
import l7.RegistrationRepository
import storage.TokenStorage

class RegistrationRepositoryImpl(
    private val api: RegistrationApi,
    private val tokenStorage: TokenStorage,
) : RegistrationRepository {

    override suspend fun register(
        login: String,
        password: String,
    ): ApiResult<Unit> {
        // A null token is passed through as is, so the request then goes out without a bearer
        // header.
        val token = tokenStorage.getToken()
        val result = api.postRegister(
            login = login,
            password = password,
            token = token,
        )
        // Only an explicit false counts as rejection here. A success flag of null or true falls
        // through and is returned as success, while false gives an error with a null message.
        if (result is ApiResult.Success && result.data.success == false) {
            return ApiResult.error(null)
        }
        // Response data is reduced to Unit, kept only when present
        return when (result) {
            is ApiResult.Success ->
                ApiResult.success(Unit)

            is ApiResult.Error ->
                ApiResult.error(
                    message = result.message,
                    data = result.data?.let {},
                )

            is ApiResult.Failure ->
                ApiResult.failure(
                    throwable = result.throwable,
                    data = result.data?.let {},
                )
        }
    }
}
