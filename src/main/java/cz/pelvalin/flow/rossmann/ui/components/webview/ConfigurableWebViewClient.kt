/*
 * Bridges WebView callbacks to Compose callers. Page start and finish switch the loading callback
 * on and off, page start also copies the view's back-history flag into the shared MutableState,
 * and each override decision is delegated to the supplied predicate, where true stops the WebView
 * from loading the request itself.
 */
package cz.pelvalin.flow.rossmann.ui.components.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

internal class ConfigurableWebViewClient(
    private val onLoadingChanged: (Boolean) -> Unit,
    private val canGoBack: MutableState<Boolean>,
    private val shouldOverrideUrl: ((WebResourceRequest?) -> Boolean)
): WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        onLoadingChanged(false)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        onLoadingChanged(true)
        canGoBack.value = view.canGoBack()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrl(request)
    }
}
