/*
 * Handles phone-number login: requests a code, exchanges it for access and refresh tokens kept in
 * TokenStorage, and registers or checks the device ID. Each path that stores tokens or reads a
 * device status also writes a UserRole to SharedPrefs, so later role checks depend on these calls
 * having run. The expected order is requestAuthCode, then exchangeCodeForTokens with the received
 * code and its verifier, then registerDevice or isDeviceIdRegistered.
 */
package cz.pelvalin.flow.rossmann.auth.data

import android.os.Build

import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import cz.pelvalin.mobile.rossmann.rest.api.data.UserStatus

import result.ApiResult

import api.AuthApi
import api.DeviceIdApi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import repository.AuthRepository

import storage.TokenStorage

import userrole.toUserRole

/**
 * Implementace [AuthRepository].
 */
internal class AuthRepositoryImpl (
    private val authApi: AuthApi,
    private val deviceIdApi: DeviceIdApi,
    private val dispatcher: CoroutineDispatcher,
    private val tokenStorage: TokenStorage
) : AuthRepository {

    /**
     * Returns the API result unchanged; nothing is stored until the code is exchanged.
     */
    override suspend fun requestAuthCode(phoneNumber: String): ApiResult<Unit> {
        return authApi.requestAuthCode(phoneNumber)
    }

    override suspend fun exchangeCodeForTokens(
        code: String,
        verifier: String
    ): ApiResult<Unit> = withContext(dispatcher) {
        // Runs on the injected dispatcher, unlike the other methods. On Error or Failure, any
        // token payload still attached is saved and the role set to PERMANENT_USER before the
        // error is passed on, so a partial result still logs the user in.
        when (val result = authApi.exchangeCodeForTokens(code, verifier)) {
            is ApiResult.Success -> {
                with(result.data) {
                    tokenStorage.saveAccessToken(accessToken)
                    tokenStorage.saveRefreshToken(refreshToken)
                }
                SharedPrefs.setUserRole(UserRole.PERMANENT_USER)
                ApiResult.success(Unit)
            }

            is ApiResult.Error -> {
                ApiResult.error(
                    message = result.message,
                    data = result.data?.let {
                        tokenStorage.saveAccessToken(it.accessToken)
                        tokenStorage.saveRefreshToken(it.refreshToken)
                        SharedPrefs.setUserRole(UserRole.PERMANENT_USER)
                    }
                )
            }

            is ApiResult.Failure -> {
                ApiResult.failure(
                    throwable = result.throwable,
                    data = result.data?.let {
                        tokenStorage.saveAccessToken(it.accessToken)
                        tokenStorage.saveRefreshToken(it.refreshToken)
                        SharedPrefs.setUserRole(UserRole.PERMANENT_USER)
                    }
                )
            }
        }
    }

    override suspend fun registerDevice(token: String?): ApiResult<Unit> {
        // Below API 26, or with a null token, no request is sent and success is returned; for
        // example, a null token on API 33 gives success(Unit), the same as a completed
        // registration.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && token != null) {
            val deviceId = tokenStorage.deviceId()
            deviceIdApi.register(token = token, deviceId = deviceId)
        } else {
            ApiResult.success(Unit)
        }
    }

    override suspend fun isDeviceIdRegistered(deviceId: String?): Boolean {
        // Bez podpory (API < 26) nebo bez ID se zařízení bere jako registrované.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || deviceId == null) {
            SharedPrefs.setUserRole(UserRole.PERMANENT_USER)
            return true
        }

        val response = deviceIdApi.getStatus(deviceId = deviceId)
        return if (response is ApiResult.Success) {
            // The role follows whatever status the server reports, even when it is not REGISTERED.
            // A non-success response leaves the stored role unchanged and yields false.
            SharedPrefs.setUserRole(response.data.status.toUserRole())
            response.data.status == UserStatus.REGISTERED
        } else {
            false
        }
    }

}
