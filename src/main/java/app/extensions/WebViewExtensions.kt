/*
 * WebView helpers that load an HTML string as data rather than from a URL. The styled variant
 * enables JavaScript and replaces the WebViewClient. After each page finishes loading, that client
 * appends a style element holding the given CSS to the document head.
 */
package app.extensions

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

internal fun WebView.loadHtmlData(
    data: String?,
    mimeType: String?,
    encoding: String?,
) {
    // Null data loads nothing and leaves the current page as it is.
    data?.let {
        this.loadDataWithBaseURL(null, it, mimeType, encoding, null)
    }
}

@SuppressLint("SetJavaScriptEnabled")
internal fun WebView.loadHtmlWithStyle(
    htmlData: String?,
    styleCss: String = "",
    mimeType: String = "text/html; charset=utf-8",
    encoding: String = "UTF-8",
) {
    // evaluateJavascript needs JavaScript enabled to inject the style.
    settings.javaScriptEnabled = true

    webViewClient =
        object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?,
            ) {
                // JSONObject.quote escapes the CSS into a quoted JavaScript string literal, so
                // quotes or newlines in styleCss do not break the script.
                evaluateJavascript(
                    """
                var style = document.createElement('style');
                style.innerHTML = ${JSONObject.quote(styleCss)};
                document.head.appendChild(style);
            """.trimIndent(),
                    null,
                )
                super.onPageFinished(view, url)
            }
        }

    loadHtmlData(htmlData, mimeType, encoding)
}
