/*
 * Keeps native-app pages and the publitas host inside the WebView, turns links on allowed hosts
 * into in-app deep-link navigation when the router resolves them, and sends every other url to an
 * external activity. It reports each page start through startLoading. On each page finish it
 * reports whether an HTTP or SSL error was seen since the previous finish, then resets hasError.
 */
package cz.pelvalin.mobile.rossmann.utils.webview

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.NavDeepLinkRequest
import common.BuildConfig
import cz.pelvalin.mobile.rossmann.deeplinks.allowedHosts
import cz.pelvalin.mobile.rossmann.deeplinks.createAppLinkRouter

class NativeAppWebViewClient(
    onDeeplinkNavigation: (request: NavDeepLinkRequest) -> Unit = {},
    onStartLoading: (url: String?) -> Unit = {},
    onPageFinished: (success: Boolean) -> Unit = {}
) : WebViewClient() {

    init {
        // This static call applies to every WebView in the process and runs again on each
        // construction.
        WebView.setWebContentsDebuggingEnabled(!BuildConfig.isProduction)
    }

    private val deeplinkNavigation = onDeeplinkNavigation
    private val startLoading = onStartLoading
    private val pageFinished = onPageFinished

    companion object {

        private fun Uri?.hasNativeAppSegment() = this?.pathSegments?.getOrNull(0) == "nativemobapp"
        private fun Uri?.isPublitasHost() = this?.host == "view.publitas.com"

        // Inserts the "nativemobapp" segment after the host unless the url already has it
        fun toNativeAppUrl(uri: Uri) =
            if (uri.hasNativeAppSegment() || uri.isPublitasHost()) {
                uri.toString()
            } else {
                val host = uri.host!!
                uri.toString().replaceFirst(host, "$host/nativemobapp")
            }
    }

    // A null uri becomes the text "null", which is not a network url.
    private fun isNetworkUrl(url: Uri?) = URLUtil.isNetworkUrl("$url")

    private fun Uri.hasAllowedHost(): Boolean {
        val host = host ?: return false
        return allowedHosts.any { host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true) }
    }

    private var hasError = false

    private fun handleUrl(webView: WebView?, url: Uri?): Boolean {
        if (isNetworkUrl(url) && (url.hasNativeAppSegment() || url.isPublitasHost())) {
            // Returning false lets the WebView load the url itself.
            return false
        }

        if (url != null && url.hasAllowedHost()) {
            // Without a context the load is cancelled and nothing opens; when the router cannot
            // resolve the url, it falls through to the external open below.
            createAppLinkRouter(webView?.context ?: return true) { null }.resolve(url)?.let { deeplinkUrl ->
                deeplinkNavigation(NavDeepLinkRequest(deeplinkUrl, null, null))
                return true
            }
            openExternally(webView, url)
            return true
        }
        // Non-network schemes and disallowed hosts both end up here.
        openExternally(webView, url)
        return true
    }

    private fun openExternally(webView: WebView?, url: Uri?) {
        try {
            // If no activity handles the intent, the exception is swallowed, so the url is neither
            // loaded nor opened.
            webView?.context?.startActivity(Intent(Intent.ACTION_VIEW, url))
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Only the HTTP and SSL error callbacks set hasError; onReceivedError leaves it unchanged.
        pageFinished(!hasError)
        hasError = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        startLoading(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        hasError = true
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        hasError = true
        // Cancelling stops the load instead of proceeding past the certificate error.
        handler?.cancel()
    }

    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        super.onSafeBrowsingHit(view, request, threatType, callback)
    }

    // Both overloads route through handleUrl, so the same rules apply on every API level.
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = handleUrl(view, Uri.parse(url))

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = handleUrl(view, request?.url)
}
