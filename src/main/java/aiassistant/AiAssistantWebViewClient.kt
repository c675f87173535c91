package aiassistant

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import cz.pelvalin.mobile.rossmann.actions.Router

/**
 * Keeps the assistant's own pages in the web view; a link to the app's web (one the deep-link
 * router maps) opens the app's screen through [navigate] instead.
 */
class AiAssistantWebViewClient(
    private val actions: Router<Uri?>,
    private val navigate: (Uri) -> Unit,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val link = actions.resolve(request?.url ?: return false) ?: return false
        navigate(link)
        return true
    }
}
