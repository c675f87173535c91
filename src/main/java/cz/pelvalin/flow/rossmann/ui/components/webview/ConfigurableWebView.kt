/*
 * Hosts an Android WebView inside Compose. The view is created once with JavaScript enabled, loads
 * the url and gets a ConfigurableWebViewClient, which reports loading state, decides URL overrides
 * and writes into shared Compose state whether the history allows going back. While both that flag
 * and backHandlerEnabled are true, a BackHandler captures system back and steps through the web
 * view's history instead of leaving the screen.
 */
package cz.pelvalin.flow.rossmann.ui.components.webview

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ConfigurableWebView(
    url: String,
    modifier: Modifier = Modifier,
    onLoadingChanged: (Boolean) -> Unit = {},
    shouldOverrideUrl: ((WebResourceRequest?) -> Boolean) = { false },
    backHandlerEnabled: Boolean = true,
) {
    // The client writes this on each page start; reading .value in the BackHandler argument makes
    // this composable recompose when the flag changes.
    val canGoBack = remember { mutableStateOf(false) }
    // Kept so the back handler can navigate inside the web view
    var webView: WebView? = null
    // The local is recreated as null on every composition, so update reassigns it to the existing
    // view after factory has run only once.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                webViewClient = ConfigurableWebViewClient(
                    onLoadingChanged = onLoadingChanged,
                    canGoBack = canGoBack,
                    shouldOverrideUrl = shouldOverrideUrl,
                )
                settings.javaScriptEnabled = true
                // The url is loaded only here in factory, so passing a different url on a later
                // composition does not reload the page.
                loadUrl(url)

                webView = this
            }
        },
        update = {
            webView = it
        }
    )

    // The flag reflects the history at the last page start, so it changes only when a new page
    // begins loading.
    BackHandler(enabled = backHandlerEnabled && canGoBack.value) {
        webView?.goBack()
    }
}
