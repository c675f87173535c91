/*
 * Exposes an AnalyticsWebInterface to this WebView's page scripts under that same name.
 */
package app.analytics2

import android.webkit.WebView
import cz.pelvalin.flow.analytics.webview.AnalyticsWebInterface

fun WebView.addAnalyticsInterface() {
    addJavascriptInterface(AnalyticsWebInterface(), "AnalyticsWebInterface")
}
