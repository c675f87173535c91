/*
 * Intercepts web view navigations and reports one to the callback when its URL contains the return
 * URL and carries an orderId query parameter; such loads are consumed, and all others proceed in
 * the web view. The deprecated string overload and the request overload both route to the same
 * check.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.payment.presentation

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PaymentReturnWebViewClient(
    private val callback: PaymentReturnCallback,
    private val returnUrl: String
) : WebViewClient() {

    interface PaymentReturnCallback {
        fun onPaymentFinished(url: String)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleReturnUrl(Uri.parse(url))
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return handleReturnUrl(request?.url)
    }

    private fun handleReturnUrl(uri: Uri?): Boolean {
        val urlString = uri.toString()
        if (urlString.contains(returnUrl) && uri?.getQueryParameter("orderId") != null) {
            callback.onPaymentFinished(urlString)
            return true
        }
        return false
    }
}
