/*
 * Turns an online payment into a redirect URI. Its redirect method decides between a repository
 * call and building the URL locally.
 */
package app.checkout

import app.pricing.OnlinePayment
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.orders.model.RedirectMethod
import io.ktor.http.formUrlEncode

class RedirectUseCase(
    private val repository: PaymentRedirectRepository
) {
    suspend operator fun invoke(onlinePayment: OnlinePayment): AsyncResult<UriString> {
        return when (onlinePayment.redirectMethod) {
            // For POST, the url and params go to the repository, and its result is returned as is.
            RedirectMethod.POST -> {
                repository.submitRedirect(
                    onlinePayment.redirectUrl, onlinePayment.redirectParams
                )
            }

            RedirectMethod.GET -> {
                val url = onlinePayment.redirectUrl
                val params = onlinePayment.redirectParams
                // GET always succeeds here because the params are form-encoded onto the url, so
                // a=1 and b=2 give url?a=1&b=2.
                AsyncResult.success(
                    UriString(
                        "$url?${params.toList().formUrlEncode()}"
                    )
                )
            }
        }
    }
}
